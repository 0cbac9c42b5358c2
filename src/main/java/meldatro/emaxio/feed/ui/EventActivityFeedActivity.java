/*
 * Hosts the home feed fragment, built from the launching intent's "source_skip" extra and tagged
 * with this class's simple name. The activity is the fragment's callback target, but its four
 * callback methods have empty bodies, so image taps, detail and buy clicks and side-panel choices
 * cause no action here.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;

import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class EventActivityFeedActivity extends EmaxioBaseActivityNew implements HomeFeedFragment.FragmentCallbacks {

    private static final String TAG = EventActivityFeedActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, HomeFeedFragment.newInstance(getIntent().getStringExtra("source_skip")), TAG);

    }

    @Override
    public void onSwipeImageItemClick(String url) {

    }

    @Override
    public void onViewDetailsClicked(String eventId) {

    }

    @Override
    public void onBuyButtonClicked(String eventId) {

    }


    @Override
    public void onNavigationMenuItemClick(EmaxioSidePanel position) {

    }
}
