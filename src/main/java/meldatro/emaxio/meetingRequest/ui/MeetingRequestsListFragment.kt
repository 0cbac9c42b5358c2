/*
 * Loads the user's meeting requests each time the screen resumes and shows them in a tabbed pager.
 * onCreate reads the newInstance arguments first, so meetingId and isFromNotification are set
 * before onResume calls refresh. refresh cancels any earlier fetch and sends the stored access
 * token through ApiManager. On the main thread it fills the pager from the response, and it may
 * open one meeting in MeetingDetailActivity. onPause disposes the subscription, so a response
 * arriving after the pause is dropped.
 */
package meldatro.emaxio.meetingRequest.ui

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.normelor.common.BaseFragment

import meldatro.emaxio.R
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.net.RequestDto
import meldatro.emaxio.util.EcPreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Top-level, so it is visible across the package; it is used only as the tag for the fetch error
 * log here.
 */
const val LOG_TAG = "MeetingRequestsListFragment"

class MeetingRequestsListFragment : BaseFragment() {


    /**
     * Set in extractArguments during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var meetingId:String
    var isFromNotification:Boolean=false
    /**
     * The in-flight fetch, kept so refresh and onPause can cancel it; null when none is pending.
     */
    private var meetingRequestsDisposable: Disposable? = null
    override fun refresh() {
        // Cancels a previous fetch so two responses cannot both set the pager adapter.
        meetingRequestsDisposable?.dispose()
        val apimanager=ApiManager()
        val accessToken= EcPreferencesManager.getInstance(context).accessToken
        // ApiManager already subscribes on the io scheduler; observeOn moves the callbacks to the
        // main thread because they touch views.
        meetingRequestsDisposable=apimanager.fetchMeetingRequests(RequestDto(accessToken)).observeOn(AndroidSchedulers.mainThread()).doOnTerminate ({
            // Hides the spinner on both success and error; errors are logged by the
            // subscribe error handler.
            view!!.findViewById<ProgressBar>(R.id.meetingListProgressbar).visibility=View.GONE
        }).subscribe({
            response->
            var adapter=MeetingRequestPagerAdapter(response)
            // The tabs are linked only when the inflated layout contains them.
            if(view!!.findViewById<TabLayout>(R.id.tabs)!=null)
            {
                view!!.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.meetingListPager))
            }

            view!!.findViewById<ViewPager>(R.id.meetingListPager).adapter=adapter

            // Opened from a notification: look the meeting up in confirmed, then sent, then received and show its details
            if(isFromNotification)
            {
                // Cleared at once so later refreshes, including the one on returning from the
                // detail screen, do not open it again.
                isFromNotification=false
                var meeting:MeetingRequestDto?=null

                // Each loop keeps the last match, so a duplicated id resolves to the later entry.
                // If confirmed has no match but sent has one, the sent entry is used and received
                // is not searched.
                var arr=response.confirmed.filter { meetingId.equals(it.id) }

                for(m in arr)
                    meeting=m
                if(meeting==null)
                {
                    arr=response.sent.filter { meetingId.equals(it.id) }
                    for(m in arr)
                        meeting=m
                }
                if(meeting==null)
                {
                    arr=response.recieved.filter { meetingId.equals(it.id) }
                    for(m in arr)
                        meeting=m
                }
                // If no list holds meetingId, meeting stays null and the activity is still started
                // with a null extra.
                val intent=Intent(context, MeetingDetailActivity::class.java)
                intent.putExtra("meeting object",meeting)
                context!!.startActivity(intent)
            }
        }, { error ->
            Log.e(LOG_TAG, "Failed to fetch meeting requests", error)
        })
    }

    companion object {

        /**
         * The bundle keys must match those read in extractArguments.
         */
        fun newInstance(meetingId:String,isFromNotification:Boolean): MeetingRequestsListFragment {
            val fragment = MeetingRequestsListFragment()
            val args = Bundle()
            args.putString("meeting_id_key",meetingId)
            args.putBoolean("is_from_notification",isFromNotification)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractArguments()
    }

    private fun extractArguments() {
        // Needs arguments to be set, as newInstance does; otherwise the !! throws.
        isFromNotification= arguments!!.getBoolean("is_from_notification")
        meetingId=arguments!!.getString("meeting_id_key")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_meeting_list_layout,container,false)
    }

    override fun onResume() {
        super.onResume()
        // Every resume triggers a new fetch.
        refresh()
    }

    override fun onPause() {
        // Nulling the field lets the next refresh start without a stale handle.
        meetingRequestsDisposable?.dispose()
        meetingRequestsDisposable = null
        super.onPause()
    }
}
