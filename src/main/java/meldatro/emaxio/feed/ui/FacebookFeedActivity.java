/*
 * Hosts a FacebookFeedFragment built from this activity's intent in the fragment container, with a
 * back button and the title "Facebook Feed" in the toolbar. Both the toolbar's home arrow and the
 * Back key go through onBackPressed.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class FacebookFeedActivity extends EmaxioBaseActivityNew{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle("Facebook Feed");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                FacebookFeedFragment.getInstance(getIntent()));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow; other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to FeedActivity, reusing an existing one if present, and finishes this screen.
        launchEmaxioHome();
    }
}
