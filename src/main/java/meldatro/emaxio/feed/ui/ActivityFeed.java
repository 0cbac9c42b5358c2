/*
 * Shows the activity feed fragment under a back-enabled toolbar and, when the fragment reports a
 * session click, opens that session's detail screen. The "appid" extra read at creation is passed
 * on with the session id, so the launching intent must carry it for the detail screen to receive
 * it.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.ui.ActivityFeedFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;

public class ActivityFeed extends EmaxioBaseActivityNew implements ActivityFeedFragment.FragmentCallbacks {

    private String mAppId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new ActivityFeedFragment());
        setToolBarTitle("Activity Feed");
        showBackButton(true);
        // Null if the intent has no "appid" extra, and then passed on to the detail screen as
        // null.
        mAppId = getIntent().getStringExtra("appid");
    }

    @Override
    public void onSessionListClick(String sessionId) {
        Intent intent = new Intent(getApplicationContext(), SessionDetailActivity.class);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("appid", mAppId);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
