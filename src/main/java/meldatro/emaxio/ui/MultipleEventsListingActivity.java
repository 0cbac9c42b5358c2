/*
 * Lets the user choose among several events or registration links; it is started with
 * "multi_ticketing" and "toolbarTitle" extras. onCreate shows MultipleRegisterCallToActionFragment
 * when multi_ticketing is "true" and EventsListFragment otherwise, and the activity implements the
 * callbacks of both. Choosing an event from the list stores its id in preferences and restarts at
 * SplashScreenActivity in a cleared task. Choosing a ticketed event adds a detail entry to the
 * events SDK's map and starts its buy-ticket flow. A call-to-action tap opens its URL, and back,
 * from the toolbar or the device, restarts at the splash screen.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.EventsDetailDto;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.events.io.EventsListDto;
import meldatro.emaxio.events.ui.EventsListFragment;
import meldatro.emaxio.util.EcPreferencesManager;

public class MultipleEventsListingActivity extends EmaxioBaseActivityNew implements EventsListFragment.onEventSelected, EventsListFragment.FragmentCallbacks, MultipleRegisterCallToActionFragment.FragmentCallbacks {
    public static final String TAG = MultipleEventsListingActivity.class.getSimpleName();

    /**
     * The raw "multi_ticketing" extra; it is null when absent, and anything other than "true"
     * selects the events list.
     */
    private String multiEventTicketingStatus;
    private String mScreenName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multiEventTicketingStatus = getIntent().getStringExtra("multi_ticketing");
        mScreenName = getIntent().getStringExtra("toolbarTitle");
        showBackButton(true);
        // An empty or missing "toolbarTitle" extra falls back to the fixed "Switch Event" title.
        if (!TextUtils.isEmpty(mScreenName)) {
            setToolBarTitle(mScreenName);
        } else {
            setToolBarTitle("Switch Event");
        }

        Fragment fragment = null;
        // Registering ("multi_ticketing" "true") lists the call-to-action entries, switching event lists the app's events.
        switch ("true".equals(multiEventTicketingStatus) ? "registration_multiple_call_to_action" : "multiple_events_screen") {
            case "registration_multiple_call_to_action":
                fragment = MultipleRegisterCallToActionFragment.newInstance();
                break;
            case "multiple_events_screen":
                // The status is passed on as received, so it may be null here.
                fragment = EventsListFragment.newInstance(multiEventTicketingStatus);
                break;
        }
        // The switch value can only be one of the two labels, so fragment is always set by this
        // point.
        if (fragment != null) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, fragment);
        }
    }


    @Override
    public void onEventListSelected(EventsListDto.Events data, int eventPositionSelected) {
        Log.d(TAG, "Selected EventId==== " + data.eventId);
        // The id is cleared first and then set; the value left in preferences is data.eventId.
        EcPreferencesManager.getInstance(getApplicationContext()).seteventId("");
        EcPreferencesManager.getInstance(getApplicationContext()).seteventId(data.eventId);

        Intent intent = new Intent(this, SplashScreenActivity.class);
        startActivitySafely(intent);
    }

    @Override
    public void startActivitySafely(Intent intent) {
        // NEW_TASK with CLEAR_TASK removes every activity in the task before the splash screen
        // starts, so back from there cannot return here. NO_ANIMATION and
        // overridePendingTransition(0, 0) suppress the transition on both sides.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onEventSelected(EventAppConfig.AppConfig.MultiEventTickets multiEventTickets) {
        // Only when multi-event ticketing is enabled
        if ("true".equals(multiEventTicketingStatus)) {
            // The detail entry goes into eventsDetailDtoMap before the buy callback, so code that
            // looks the event up by id, as HomeActivity.onGetTicketsButton does, finds it.
            EventsDetailDto eventsDetailDto = new EventsDetailDto();
            eventsDetailDto.events = new Event();
            eventsDetailDto.events.setId(multiEventTickets.eventId);
            eventsDetailDto.events.setCurrency(multiEventTickets.currency);
            eventsDetailDto.events.isAttendeeFormEnabled = multiEventTickets.isAttendeeFormEnabled;
            eventsDetailDto.events.setEventSessionType(multiEventTickets.eventSessionType);
            eventsDetailDto.events.setTitle(multiEventTickets.name);
            eventsDetailDto.events.setLargeImage(multiEventTickets.listingImage);
            eventsDetailDto.events.url = multiEventTickets.eventUrl;
            eventsDetailDto.events.setTextDescription(multiEventTickets.eventTextDescription);
            eventsDetailDto.events.setCity(multiEventTickets.city);
            EventsManger.getInstance().eventsDetailDtoMap.put(multiEventTickets.eventId, eventsDetailDto);

            // The ticket data repeats the id, session type, currency and attendee-form flag that
            // were just stored in the detail entry.
            BuyTicketDataDto buyTicketDataDto = new BuyTicketDataDto();
            buyTicketDataDto.eventId = multiEventTickets.eventId;
            Log.d(TAG, ":- EventId-==" + buyTicketDataDto.eventId);

            buyTicketDataDto.eventSessionType = multiEventTickets.eventSessionType;
            buyTicketDataDto.currency = multiEventTickets.currency;
            buyTicketDataDto.isAttendeeFormEnabled = multiEventTickets.isAttendeeFormEnabled;
            EventsManger.getInstance().mEventListingCallBackListener.onBuyTicketButtonClicked(this, buyTicketDataDto);
        }
    }


    @Override
    public void onCallToActionTextClick(String redirectUrl) {
        // Uri.parse accepts any string; startActivity throws ActivityNotFoundException when no
        // installed app handles the URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow goes through onBackPressed, so both back paths behave the same
        // way.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        startActivitySafely(intent);
    }
}
