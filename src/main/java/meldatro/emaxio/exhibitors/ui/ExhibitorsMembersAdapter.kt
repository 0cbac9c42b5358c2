package meldatro.emaxio.exhibitors.ui

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.normelor.utils.ImageCacheManager

import meldatro.emaxio.R
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity
import meldatro.emaxio.exhibitors.io.dto.Participants
import meldatro.emaxio.util.CircularNetworkImageView
import meldatro.emaxio.util.EcUtility

import org.jetbrains.anko.find

/**
 * An adapter class implemented to support recycler view for the exhibitor members list
 */
class ExhibitorsMembersAdapter(val participants: List<Participants>) : RecyclerView.Adapter<ExhibitorsMembersAdapter.ViewHolder>() {


    //Binds data to the view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position comes from RecyclerView and stays within participants.size as reported by
        // getItemCount().
        holder.bindMember(participants.get(position))
    }

    //Inflate the associating XML layout file
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_exhibitors_member_layout, parent, false)
        return ViewHolder(view)
    }

    //Returns the size of the data set to be displayed
    override fun getItemCount() = participants.size

    /**
     * Static class for holding the reference to view layout
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //Binds the member data to the item views
        fun bindMember(participant: Participants) {
            itemView.find<TextView>(R.id.memberTitle).text = participant.name
            // The placeholder is set before the URL so that it shows while loading and also when
            // the image is missing or fails.
            itemView.find<CircularNetworkImageView>(R.id.memberImage).setDefaultImageResId(EcUtility.getRandomProfileResource(itemView.context))
            // Setting a new URL on a recycled view replaces any earlier request, so a stale photo
            // is not kept.
            itemView.find<CircularNetworkImageView>(R.id.memberImage).setImageUrl(participant.image,ImageCacheManager.getInstance(itemView.context).imageLoader)

            //Set Click Listener
            itemView.setOnClickListener {
                // The opened profile is identified only by the "account_id" extra, which carries
                // the participant id.
                val intent = Intent(itemView.context, ViewProfileActivity::class.java)
                intent.putExtra("account_id", participant.id)
                itemView.context.startActivity(intent)
            }
        }
    }
}
