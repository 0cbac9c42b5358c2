/*
 * Shows one event's details in this activity's fragment container and turns the detail fragment's
 * callbacks into navigation. "Show more" opens ShowMoreDetailsActivity with the text and name,
 * buying tickets opens MultipleEventsListingActivity in multi-ticketing mode, and the event name
 * becomes the toolbar title. The other EventsDetailFragmentListener callbacks have empty bodies,
 * so those actions do nothing on this screen.
 */
package meldatro.emaxio;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;

import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.EventsDetailPagerFragment;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.ShowMoreDetailsActivity;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.ui.ExternalEventDetailFragment;
import meldatro.emaxio.ui.MultipleEventsListingActivity;

/**
 * Event details of the home feed's event (extra "eventId"); "show more" opens the full
 * description and buying tickets goes to the ticketed events list.
 */
public class EventsActivity extends EmaxioBaseActivityNew implements EventsDetailPagerFragment.EventsDetailFragmentListener {

    private static final String TAG = EventsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        // The "eventId" extra is only logged here; ExternalEventDetailFragment.newInstance() gets
        // no arguments from this activity.
        Log.d(TAG, "eventId " + getIntent().getStringExtra("eventId"));
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ExternalEventDetailFragment.newInstance(), ExternalEventDetailFragment.TAG);
    }

    @Override
    public void onShowMoreTextClicked(String textDescription, String name) {
        Intent intent = new Intent(this, ShowMoreDetailsActivity.class);
        intent.putExtra("description", textDescription);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    @Override
    public void onBuyTicketsExternalEventClicked(String title) {
        Intent intent = new Intent(this, MultipleEventsListingActivity.class);
        // The flag is stored as the String "true", not as a boolean, so it has to be read with
        // getStringExtra; getBooleanExtra would return its default instead.
        intent.putExtra("multi_ticketing", "true");
        startActivitySafely(intent);
    }

    @Override
    public void onSetEventName(Spanned eventName) {
        // toString drops any styling spans, because the toolbar title is set from plain text.
        setToolBarTitle(eventName.toString());
    }

    @Override
    public void onTopicsListItemClick(String topic) {
    }

    @Override
    public void onInvitesButtonClick(String event, String url) {
    }

    @Override
    public void onGetTicketsButton(String event, String title, String date, String time, String currency) {
    }

    @Override
    public void onGetRespForm(String eventId) {
    }

    @Override
    public void isEventFavorited(boolean isfavorite) {
    }

    @Override
    public void enableDialer(String orgMobNumber) {
    }

    @Override
    public void onEnquiryButtonClicked(String eventId) {
    }
}
