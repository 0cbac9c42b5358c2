/*
 * Opens the meeting request form for one account. It reads accountId from the launching intent,
 * logs it, and puts a MeetingRequestFormFragment for that account into fragment_container under a
 * toolbar with a back button.
 */
package meldatro.emaxio.meetingRequest.ui

import android.os.Bundle
import android.view.MenuItem

import com.normelor.utils.FragmentHelper
import com.normelor.utils.Log

import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R

class MeetingRequestFormActivity : EmaxioBaseActivityNew() {

    val TAG = MeetingRequestFormActivity::class.java.simpleName!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras must be present; if accountId is missing, getString returns null and that
        // null is passed to the fragment.
        val accountId = intent.extras.getString("accountId")
        Log.d(TAG, "$accountId")

        showBackButton(true)
        setToolBarTitle("Meeting Request")
        FragmentHelper.replaceContentFragment(
            this, R.id.fragment_container,
            MeetingRequestFormFragment.newInstance(accountId)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
