/*
 * Shows the "Session Questions" screen. It reads the "appid" and "session_id" extras and passes
 * them to SessionBasedQuestionsListFragment.newInstance.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class SessionBasedQuestionsListActivity extends EmaxioBaseActivityNew{
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarTitle("Session Questions");
        showBackButton(true);
        String appId = getIntent().getStringExtra("appid");
        String sessionId = getIntent().getStringExtra("session_id");
        // A missing extra is passed on as null. Each onCreate replaces the container's content
        // with a new fragment.
        FragmentHelper.replaceContentFragment(this,R.id.fragment_container, SessionBasedQuestionsListFragment.newInstance(appId,sessionId));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        boolean retValue;

        // The toolbar's home arrow is treated as a back press.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            retValue = true;
        }
        else
            retValue = super.onOptionsItemSelected(item);

        return retValue;

    }
}
