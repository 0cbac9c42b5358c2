/*
 * Shows one meeting request and lets the user act on it. The request comes in through newInstance
 * as a parcelable argument. onViewCreated reads it back to fill the labels, image and dates, and
 * to decide which of the Confirm and Cancel buttons appear. Both buttons go through handleStatus,
 * which sends the new status to the server and, on success, updates the status label and buttons
 * in place. The same parsed start and end times feed the add-to-calendar intent, and the chat icon
 * opens a conversation with the request's account.
 */
package meldatro.emaxio.meetingRequest.ui

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import com.android.volley.toolbox.NetworkImageView
import com.beltabex.mobicomkit.uiwidgets.conversation.activity.ConversationActivity
import com.normelor.common.BaseFragment
import com.normelor.common.EmaxioCustomButton
import com.normelor.common.EmaxioCustomTextView
import com.normelor.utils.ImageCacheManager
import com.normelor.utils.Log
import com.normelor.utils.Utility

import meldatro.emaxio.R
import meldatro.emaxio.meetingRequest.SaveMeetingRequestResponseDto
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.net.SaveMeetingRequestDto
import meldatro.emaxio.util.EcPreferencesManager
import meldatro.emaxio.util.EcUtility

import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MeetingDetailFragment : BaseFragment() {

    companion object {
        /**
         * Use this instead of the constructor so the request stays in the arguments when the
         * fragment is re-created; onViewCreated reads it back under the same key.
         */
        fun newInstance(meetingRequestDto: MeetingRequestDto): MeetingDetailFragment {
            val fragment = MeetingDetailFragment()
            val args = Bundle()
            args.putParcelable(MEETING_OBJECT_KEY, meetingRequestDto)

            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_meeting_detail,
            container, false
        )
        return view
    }

    /**
     * Nothing is reloaded here; the screen is built once from its arguments.
     */
    override fun refresh() {

    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val meetingRequest: MeetingRequestDto = arguments.getParcelable(MEETING_OBJECT_KEY)
        // The random placeholder is set before the URL so it shows while the request's image
        // loads.
        this.view.findViewById<NetworkImageView>(R.id.meetingDetailImage)
            .setDefaultImageResId(EcUtility.getRandomProfileResource(context))
        this.view.findViewById<EmaxioCustomTextView>(R.id.meetingDetailMessage)
            .text = meetingRequest.message
        this.view.findViewById<NetworkImageView>(R.id.meetingDetailImage).setImageUrl(
            meetingRequest.image,
            ImageCacheManager.getInstance(context).imageLoader
        )
        this.view.findViewById<EmaxioCustomTextView>(R.id.meetingDetailTitle)
            .text = meetingRequest.name
        this.view.findViewById<EmaxioCustomTextView>(R.id.meetingDetailStatus)
            .text = meetingRequest.status
        this.view.findViewById<EmaxioCustomTextView>(R.id.meetingDetailLocation)
            .text = meetingRequest.location

        // The server sends times as yyyy-MM-dd HH:mm:ss. The display form shows the day, short
        // month, two-digit year, hour, minutes and AM/PM marker.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val displayFormat = SimpleDateFormat("dd MMM yy hh:mm a", Locale.US)

        var displayStartDate = ""
        var displayStartEndDate = ""
        // Both calendars start at the current time. If a date fails to parse, its calendar keeps
        // that time and its label stays empty, so the calendar event falls back to now.
        val calendar = Calendar.getInstance()
        try {
            val d = dateFormat.parse(meetingRequest.startDate)
            displayStartDate = displayFormat.format(d)
            calendar.time = d
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val endCalendar = Calendar.getInstance()
        try {
            val d = dateFormat.parse(meetingRequest.endDate)
            displayStartEndDate = displayFormat.format(d)
            endCalendar.time = d
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        Log.d("", "" + endCalendar.time)
        Log.d("", "" + calendar.time)
        this.view.findViewById<EmaxioCustomTextView>(R.id.meetingDetailStartTime)
            .text = displayStartDate
        this.view.findViewById<EmaxioCustomTextView>(R.id.meetingDetailEndTime)
            .text = displayStartEndDate

        // Both buttons start hidden, and the status then decides which reappear: approved shows
        // Cancel only, pending shows both, and anything else shows neither. The comparison is
        // exact and case-sensitive.
        this.view.findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel).visibility = View.GONE
        this.view.findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).visibility = View.GONE


        if(meetingRequest.status == "approved"){
            this.view.findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel).visibility = View.VISIBLE
        } else if(meetingRequest.status =="pending"){
            this.view.findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel).visibility = View.VISIBLE
            this.view.findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).visibility = View.VISIBLE
        }else{
            this.view.findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel).visibility = View.GONE
            this.view.findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).visibility = View.GONE
        }

        // This runs after the status rules, so a sender never sees Confirm, even on a pending
        // request.
        if(meetingRequest.type == "sender"){
            this.view.findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).visibility = View.GONE
        }

        // Both buttons capture the same request; only the status string sent differs.
        this.view.findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).setOnClickListener {
            handleStatus("approved", meetingRequest)
        }

        this.view.findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel)
            .setOnClickListener { handleStatus("cancelled", meetingRequest) }

        this.view.findViewById<ImageView>(R.id.meetingDetailChatIcon)
            .setOnClickListener {
                // Opens a conversation screen keyed by the request's accountId, with its name for
                // display.
                val intent = Intent(context, ConversationActivity::class.java)
                intent.putExtra("userId", meetingRequest.accountId)
                intent.putExtra("displayName", meetingRequest.name)
                intent.putExtra("takeOrder", true);

                context.startActivity(intent)
            }

        this.view.findViewById<ImageView>(R.id.meetingAddToCalendar)
            .setOnClickListener {
                // Hands an insert request to the device calendar app, using the times parsed
                // above; a date that failed to parse arrives here as the current time.
                val intent = Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.ALL_DAY, false)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.timeInMillis)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCalendar.timeInMillis)
                    .putExtra(CalendarContract.Events.TITLE, "Meeting with " + meetingRequest.name)
                    .putExtra(
                        CalendarContract.Events.DESCRIPTION,
                        meetingRequest.message
                    )
                    .putExtra(
                        CalendarContract.Events.EVENT_LOCATION,
                        meetingRequest.location
                    )

                startActivity(intent)
            }
    }

    /**
     * Sends the whole request back with the new status, approved or cancelled, and updates this
     * screen only after the server answers. Without a network it shows a toast and sends nothing.
     */
    fun handleStatus(status: String, meetingRequest: MeetingRequestDto) {
        if (Utility.isNetworkAvailable(context)) {
            val apiManger = ApiManager()
            // Argument order matters: access token, client key, a fixed numeric string, then the
            // request's account, times, message, location, id and the new status.
            val apiRequest = SaveMeetingRequestDto(
                EcPreferencesManager.getInstance(context).accessToken,
                "YOUR_CLIENT_KEY", 848.toString(), meetingRequest.accountId,
                meetingRequest.startDate, meetingRequest.endDate, meetingRequest.message,
                meetingRequest.location, meetingRequest.id, status
            )

            apiManger.saveMeetingRequest(apiRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable ->
                    throwable.printStackTrace()
                }
                .subscribe({ responseDto: SaveMeetingRequestResponseDto ->
                    Log.d("", status)
                    // Approval hides Confirm but keeps Cancel, so an approved meeting can still be
                    // cancelled, as onViewCreated shows for approved requests. Cancellation hides
                    // both buttons.
                    if (status == "approved") {
                        view.findViewById<EmaxioCustomTextView>(R.id.meetingDetailStatus)
                            .text = "Approved"
                        view.findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm)
                            .visibility = View.GONE

                    } else if (status == "cancelled") {
                        view.findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm)
                            .visibility = View.GONE
                        view.findViewById<EmaxioCustomTextView>(R.id.meetingDetailStatus)
                            .text = "Cancelled"
                        view.findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel)
                            .visibility = View.GONE
                    }
                }, {
                    context?.let {
                        Toast.makeText(it, "Could not update the meeting request", Toast.LENGTH_SHORT).show()
                    }
                })

        } else {
            Toast.makeText(context, "" + activity.resources.getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
