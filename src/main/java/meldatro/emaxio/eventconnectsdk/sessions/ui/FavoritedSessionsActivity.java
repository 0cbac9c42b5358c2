/*
 * Shows the user's favorited sessions with the favorites tab of the bottom navigation checked, and
 * opens session details when a session is clicked. The fragment reports clicks through
 * MySessionsFragment.FragmentCallbacks, and the appid read from the launching intent is passed on
 * to the detail screen.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class FavoritedSessionsActivity extends EmaxioBaseActivityNew implements MySessionsFragment.FragmentCallbacks {
    public static final String TAG = FavoritedSessionsActivity.class.getSimpleName();
    private int mSelectedMenuItem;
    private String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // menu_key is expected to hold a menu item id. Without it, the value 0 is used, which does
        // not select the favorites tab.
        mSelectedMenuItem = getIntent().getIntExtra("menu_key", 0);
        handleBottomNavigationMenuClick();
        setToolBarTitle("Favorite Sessions");
        showBackButton(true);
        appId = getIntent().getStringExtra("appid");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, FavoritedSessionsFragment.newInstance());
    }

    private void handleBottomNavigationMenuClick() {
        // The favorites item is checked and renamed only when the passed id equals its item id.
        // mBottomNavigationView comes from the base activity and must already exist by this point.
        if (mSelectedMenuItem == mBottomNavigationView.getMenu().findItem(R.id.favorites).getItemId()) {
            Log.d(TAG, "same");
            mBottomNavigationView.getMenu().findItem(R.id.favorites).setChecked(true);
            mBottomNavigationView.getMenu().findItem(R.id.favorites).setTitle("Favorites");
        } else {
            Log.d(TAG, "not same");
        }
    }

    @Override
    public void onSessionClicked(String sessionId) {
        Intent intent = new Intent(getApplicationContext(), SessionDetailActivity.class);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("appid", appId);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The toolbar's home arrow, turned on by showBackButton, acts like the back button. All
        // other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
