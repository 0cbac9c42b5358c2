/*
 * Shows three pages of meeting requests taken from one response: received, confirmed and sent.
 * instantiateItem inflates each page from meeting_list_layout, fills it from the matching list and
 * adds it to the container. The page view itself is returned as the page key, which
 * isViewFromObject compares and destroyItem removes. Each page either lists its requests with a
 * MeetingListAdapter or, when its list is empty, hides the list and shows a message.
 */
package meldatro.emaxio.meetingRequest.ui

import android.support.v4.view.PagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.normelor.common.EmaxioCustomTextView
import meldatro.emaxio.R
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto
import meldatro.emaxio.meetingRequest.dto.MeetingRequestResponseDto

public const val PACELABLE_KEY = "parcalble"

class MeetingRequestPagerAdapter(val meetingList: MeetingRequestResponseDto) : PagerAdapter() {

    /**
     * The key returned by instantiateItem is the page view itself, so comparing the two is enough.
     */
    override fun isViewFromObject(view: View?, item: Any?): Boolean {
        return view == item
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any?) {
        container.removeView(view as View)
    }

    /**
     * Fixed at three to match the titles and the list branches in instantiateItem.
     */
    override fun getCount(): Int {
        return 3
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Inbox"
            1 -> "Confirmed"
            else -> "Sent"
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.meeting_list_layout, container, false)
        view.findViewById<RecyclerView>(R.id.meetingRecyclerView).layoutManager = LinearLayoutManager(container.context)
        var listData: List<MeetingRequestDto>
        // Position 0 shows received requests, 1 confirmed, and any other position sent.
        if (position == 0) {
            listData = meetingList.recieved
        } else if (position == 1) {
            listData = meetingList.confirmed
        } else {
            listData = meetingList.sent
        }
        displayData(view, listData, position)
        // The adapter itself must add the page view to the container, or the pager shows nothing
        // for this page.
        container.addView(view)
        return view
    }

    private fun displayData(view: View?, listData: List<MeetingRequestDto>, pagerPosition: Int) {
        // All three positions get the same handling, and a position outside 0..2 leaves the page
        // as inflated.
        when (pagerPosition) {
            0 -> {
                handleErrorCase(listData, view)
            }

            1 -> {
                handleErrorCase(listData, view)
            }
            2 -> {
                handleErrorCase(listData, view)
            }
        }
    }

    private fun handleErrorCase(listData: List<MeetingRequestDto>, view: View?) {
        // The progress bar is hidden in both branches because the data is already loaded when the
        // adapter is built.
        if (!listData.isEmpty()) {
            view?.findViewById<EmaxioCustomTextView>(R.id.errorText)?.visibility = View.GONE
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.meetingRecyclerView)?.adapter = MeetingListAdapter(listData)
        } else {
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            view?.findViewById<EmaxioCustomTextView>(R.id.errorText)?.visibility = View.VISIBLE
            view?.findViewById<EmaxioCustomTextView>(R.id.errorText)?.text = view?.context?.getString(R.string.meeting_request_error_message)
            view?.findViewById<RecyclerView>(R.id.meetingRecyclerView)?.visibility = View.GONE
        }
    }
}
