/*
 * Shows the detail screen for one meeting request. It takes the request from the launching intent,
 * puts a MeetingDetailFragment built from it into fragment_container, and makes the toolbar's home
 * button act as a back press.
 */
package meldatro.emaxio.meetingRequest.ui

import android.os.Bundle
import android.view.MenuItem

import com.normelor.utils.FragmentHelper

import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto

class MeetingDetailActivity : EmaxioBaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Expects the request that MeetingListAdapter stores under MEETING_OBJECT_KEY; the cast
        // throws if the extra is absent.
        val meetingRequest = intent.extras[MEETING_OBJECT_KEY] as MeetingRequestDto

        FragmentHelper.replaceContentFragment(
            this, R.id.fragment_container,
            MeetingDetailFragment.newInstance(meetingRequest)
        )

        showBackButton(true)
        setToolBarTitle("Meeting Requests")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
