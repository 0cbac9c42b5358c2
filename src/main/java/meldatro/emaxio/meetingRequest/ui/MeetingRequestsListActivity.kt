package meldatro.emaxio.meetingRequest.ui

import android.os.Bundle
import android.view.MenuItem
import com.normelor.utils.FragmentHelper
import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R

/**
 * Hosts the meeting request list. It reads the meeting id and the notification flag from the
 * launching intent, puts a MeetingRequestsListFragment built from them into
 * R.id.fragment_container, and sets the toolbar title and back button.
 */
class MeetingRequestsListActivity : EmaxioBaseActivityNew() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val meetingId = intent.getStringExtra("meeting_id_key") ?: ""
        // Defaults to false when the launching intent has no such extra.
        val isItFromNOtification = intent.getBooleanExtra("is_from_notification", false)
        FragmentHelper.replaceContentFragment(this@MeetingRequestsListActivity,
                R.id.fragment_container,
                MeetingRequestsListFragment.Companion.newInstance(meetingId, isItFromNOtification))
        showBackButton(true)
        setToolBarTitle("Meeting Requests")

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            // The toolbar's up arrow behaves like the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
