/*
 * Hosts the settings screen: it shows a back button and a title, puts a new SettingFragment in the
 * fragment container on each onCreate, and opens the feed on back or on the toolbar home button.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;

public class SettingActivity extends EmaxioBaseActivityNew  {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle("Settings");

        FragmentHelper.replaceContentFragment(SettingActivity.this,R.id.fragment_container,new SettingFragment());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow reuses the back path, so both open the feed the same way.
                onBackPressed();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back behaviour does not run; the feed
        // is started instead.
        Intent intent = new Intent(getApplicationContext(),FeedActivity.class);
        startActivitySafely(intent);
    }


}
