package meldatro.emaxio.exhibitors.ui

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.toolbox.NetworkImageView
import com.normelor.common.EmaxioCustomTextView
import com.normelor.utils.ImageCacheManager
import com.normelor.utils.ShowMoreShowLessTextViewUtil

import meldatro.emaxio.R
import meldatro.emaxio.exhibitors.io.dto.ExhibitorDetails
import meldatro.emaxio.exhibitors.io.dto.ExhibitorResponseDto

import org.jetbrains.anko.find

/**
 * An adapter class implemented to support recycler view for Exhibitors List screen
 */
class ExhibitorsListAdapter(val exhibitorsList: ExhibitorResponseDto) : RecyclerView.Adapter<ExhibitorsListAdapter.ViewHolder>() {

    //Binds data to the view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position is assumed to be below getItemCount(), so it indexes directly into the response
        // without a range check.
        holder.bindExhibitor(exhibitorsList.get(position))
    }

    //Inflate the associating XML layout file
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot is required because RecyclerView attaches the row itself,
        // and attaching here would add it twice.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_exhibitors_item, parent, false)
        return ViewHolder(view)
    }

    //Returns the size of the data set to be displayed
    override fun getItemCount() = exhibitorsList.size

    /**
     * Static class for holding the reference to view layout
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //Binds the exhibitor data to the item views
        fun bindExhibitor(exhibitor: ExhibitorDetails) {
            // Rows are recycled, so every field is set on each bind to clear values left over from
            // an earlier exhibitor.
            itemView.find<ShowMoreShowLessTextViewUtil>(R.id.exhibitorListDescription).setCompleteText(exhibitor.description)
            itemView.find<EmaxioCustomTextView>(R.id.exhibitorListTitle).text = exhibitor.title
            // Only the first image URL is shown; an exhibitor with an empty image list gets no URL,
            // which clears the image.
            itemView.find<NetworkImageView>(R.id.exhibitorListImage).setImageUrl(exhibitor.image.getOrNull(0),ImageCacheManager.getInstance(itemView.context).imageLoader)
            // The listener is replaced on every bind, so a recycled row always opens the exhibitor
            // it currently shows.
            itemView.setOnClickListener {
                //Initialize Intent for Exhibitor Details Activity
                val intent = Intent(itemView.context, ExhibitorsDetailActivity::class.java)
                //Pass the exhibitor id as an Intent extra
                intent.putExtra("exhibitor_id", exhibitor.id)
                //Start ExhibitorsDetailActivity
                itemView.context.startActivity(intent)
            }
        }
    }
}
