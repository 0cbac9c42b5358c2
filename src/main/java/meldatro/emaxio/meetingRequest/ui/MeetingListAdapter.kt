/*
 * Lists meeting requests in a RecyclerView. Each row is inflated from list_item_meeting_list and
 * filled by ViewHolder.bindMeetingList. That method shows the status, formatted start time, title
 * and profile image, and makes the row open MeetingDetailActivity with the same request under
 * MEETING_OBJECT_KEY. The list is held as given and is never changed here.
 */
package meldatro.emaxio.meetingRequest.ui

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.normelor.common.EmaxioCustomTextView
import com.normelor.utils.ImageCacheManager

import meldatro.emaxio.R
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto
import meldatro.emaxio.util.CircularNetworkImageView
import meldatro.emaxio.util.EcUtility
import meldatro.emaxio.util.inflate

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MeetingListAdapter(val meetingList: List<MeetingRequestDto>) :
    RecyclerView.Adapter<MeetingListAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are bound by position, so the order of the list passed in is the display order.
        holder.bindMeetingList(meetingList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.list_item_meeting_list)
        val viewHolder = ViewHolder(view)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return meetingList.size
    }

    class ViewHolder(val item: View) : RecyclerView.ViewHolder(item) {

        /**
         * This runs on every rebind, so all fields and the click listener are reset for the
         * recycled row instead of keeping those of a previous request.
         */
        fun bindMeetingList(meetingListRequest: MeetingRequestDto) {

            itemView.findViewById<EmaxioCustomTextView>(R.id.meetingStatus)
                .text = meetingListRequest.status

            itemView.findViewById<EmaxioCustomTextView>(R.id.meetingListTime)
                .text = displayFormattedDate(meetingListRequest.startDate)

            itemView.findViewById<EmaxioCustomTextView>(R.id.meetingListTitle)
                .text = "Meeting with " + meetingListRequest.name

            // A new random placeholder is picked on each bind and set before the URL, so it shows
            // while the image loads.
            itemView.findViewById<CircularNetworkImageView>(R.id.meetingListProfileImage)
                .setDefaultImageResId(EcUtility.getRandomProfileResource(itemView.context))

            itemView.findViewById<CircularNetworkImageView>(R.id.meetingListProfileImage)
                .setImageUrl(
                    meetingListRequest.image,
                    ImageCacheManager.getInstance(itemView.context).imageLoader
                )

            itemView.setOnClickListener {
                val intent = Intent(itemView.context, MeetingDetailActivity::class.java)
                intent.putExtra(MEETING_OBJECT_KEY, meetingListRequest)
                itemView.context.startActivity(intent)
            }
        }

        /**
         * This is the same conversion as the detail screen: yyyy-MM-dd HH:mm:ss becomes day, short
         * month, two-digit year, hour, minutes and AM/PM. A string that fails to parse yields an
         * empty label.
         */
        fun displayFormattedDate(dateString: String): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val displayFormat = SimpleDateFormat("dd MMM yy hh:mm a", Locale.US)

            var displayStartDate = ""
            val calendar = Calendar.getInstance()
            try {
                val d = dateFormat.parse(dateString)
                displayStartDate = displayFormat.format(d)
                calendar.time = d
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return displayStartDate
        }
    }
}
