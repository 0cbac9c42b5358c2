/*
 * Hosts MySessionsFragment under a "My Sessions" toolbar and implements the fragment's callbacks.
 * When a session row is tapped, it opens SessionDetailActivity with that session's id and the
 * "appid" extra this activity received. The toolbar's home button acts as back.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class MySessionsActivity extends EmaxioBaseActivityNew implements MySessionsFragment.FragmentCallbacks{



    String appId;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("My Sessions");
        showBackButton(true);
        // Read once here and forwarded unchanged to the detail screen. It is null if the launching
        // intent had no "appid" extra.
        appId = getIntent().getStringExtra("appid");
        // Each onCreate puts a new fragment instance in the container.
        FragmentHelper.replaceContentFragment(this,R.id.fragment_container,new MySessionsFragment());
    }


    @Override public void onSessionClicked(String sessionId) {
        Intent intent = new Intent(getApplicationContext(), SessionDetailActivity.class);
        intent.putExtra("session_id",sessionId);
        intent.putExtra("appid",appId);
        startActivity(intent);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        // android.R.id.home is the toolbar's back arrow, and it is treated as a back press.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            retValue = true;
        }
        else
            retValue = super.onOptionsItemSelected(item);

        return retValue;
    }
}
