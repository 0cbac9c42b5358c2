/*
 * Tests of the event screens reached from the home feed: details with map and full description,
 * the buy/register list of call-to-action links, buying from the multi-event list, switching event
 * and event updates from a notification. Expected values come from event 202146 and app config 848
 * seeded in server.store. One test removes enableTicket from that config before sign-in so no buy
 * button shows. Row clicks go through click, which returns the next started Intent without taking
 * it off the queue, so the test can inspect it and the app can still follow it.
 */
package meldatro.emaxio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.MapActivity;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.ShowMoreDetailsActivity;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.EventsActivity;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.events.ui.EventsListFragment;
import meldatro.emaxio.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The event's details from the home feed, the buy/register call-to-action list and switching event. */
public class EventsTest extends AppTest {

    /** Taps the shown text (or its clickable row) and returns what was started, before the phone follows it. */
    private Intent click(String target) {
        // Walks up from the found view to its first clickable ancestor, because text inside a row
        // is often not clickable itself.
        View v = phone.find(target);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // peek leaves the Intent queued, unlike getNextStartedActivity, and the application's
        // shadow sees Intents started from any activity.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void viewDetailsShowsTheEventAndItsMapAndFullDescription() {
        signedInHome();
        // The event card's view_details button appears only once the feed has loaded.
        assertTrue(phone.until(() -> phone.find("view_details") != null, 3000));
        phone.tap("view_details").waitFor(EventsActivity.class, 2000); // the home feed's event card
        phone.pass(300);
        String shown = phone.screenText();
        assertTrue(shown, shown.contains("Example Conference 2017"));
        assertTrue(shown, shown.contains("20 Nov 2017 - 21 Nov 2017"));
        assertTrue(shown, shown.contains("9:00 AM"));
        // The venue name and address are joined with " , " in the shown text.
        assertTrue(shown, shown.contains("Example Convention Centre , 1 Example Road"));

        phone.tap("map_image_view");
        MapActivity map = phone.waitFor(MapActivity.class, 2000);
        // Latitude is compared within 1e-6; the default 0 makes a missing extra fail.
        assertEquals(12.9716, map.getIntent().getDoubleExtra("latitude", 0), 1e-6);
        assertEquals("Example Convention Centre", map.getIntent().getStringExtra("venue_name"));
        phone.back().waitFor(EventsActivity.class, 1000);

        phone.tap("show_more_text").waitFor(ShowMoreDetailsActivity.class, 2000);
        assertTrue(phone.screenText().contains("Two days of talks and workshops."));
        phone.back().waitFor(EventsActivity.class, 1000);

        // With tickets enabled, the buy button opens the listing of registration actions.
        phone.tap("buy_tickets_external").waitFor(MultipleEventsListingActivity.class, 2000);
        assertTrue(phone.screenText().contains("Register as a delegate"));
    }

    @Test
    public void anEventConfigWithoutTicketsShowsTheEventWithNoBuyButton() {
        // The key is removed from the stored config before sign-in, so the app loads a config that
        // lacks it.
        server.store.eventAppConfig(848).getAsJsonObject("eventConfig").remove("enableTicket");
        signedInHome();
        assertTrue(phone.until(() -> phone.find("view_details") != null, 3000));
        phone.tap("view_details").waitFor(EventsActivity.class, 2000);
        phone.pass(300);
        assertTrue(phone.screenText().contains("Example Conference 2017"));
        assertNull(phone.find("buy_tickets_external"));
    }

    @Test
    public void buyListsTheCallToActionsAndOneOpensItsPage() {
        FeedActivity feed = signedInHome();
        phone.start(new Intent(feed, MultipleEventsListingActivity.class).putExtra("multi_ticketing", "true"));
        phone.waitFor(MultipleEventsListingActivity.class, 2000);
        String shown = phone.screenText();
        assertTrue(shown, shown.contains("Register as a delegate") && shown.contains("Register as a speaker"));
        // Each call-to-action opens its page URL as ACTION_VIEW data.
        Intent opened = click("Register as a speaker");
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost:8089/pages/register-speaker.html", opened.getDataString());
    }

    @Test
    public void aTicketOfTheMultiEventListCannotBeBoughtHere() {
        FeedActivity feed = signedInHome();
        phone.start(new Intent(feed, MultipleEventsListingActivity.class).putExtra("multi_ticketing", "true"));
        MultipleEventsListingActivity list = phone.waitFor(MultipleEventsListingActivity.class, 2000);
        list.getSupportFragmentManager().beginTransaction() // the list of events with tickets, as its fragment builds it
                .replace(R.id.fragment_container, EventsListFragment.newInstance("true")).commitNow();
        phone.pass(300).tap("Example Conference 2017");
        // Tapping the event gives a toast naming event 202146 instead of starting a purchase.
        assertEquals("Not paid: the ticket for event 202146 can't be bought here", phone.toast()); // the billing stand-in
    }

    @Test
    public void switchEventListsTheAppsEventsAndTheChosenOneRestartsTheApp() {
        FeedActivity feed = signedInHome();
        // The toolbar title "Switch Event" makes the listing show the app's events to choose from.
        phone.start(new Intent(feed, MultipleEventsListingActivity.class).putExtra("toolbarTitle", "Switch Event"));
        assertTrue(phone.until(() -> phone.screenText().contains("Example Conference 2017"), 3000));
        // The stored event id is changed first, so the assert below proves the click wrote 202146
        // back.
        EcPreferencesManager.getInstance(feed).seteventId("another");
        Intent restart = click("Example Conference 2017");
        assertEquals("202146", EcPreferencesManager.getInstance(feed).getEventId());
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so no older screen stays under the splash; the wait then
        // follows it back to the feed.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        phone.waitFor(FeedActivity.class, 6000);
    }

    @Test
    public void eventUpdatesFromANotificationListTheEventsUpdatesAndBackRestarts() {
        FeedActivity feed = signedInHome();
        // Opened with a notification source; back is expected to land on FeedActivity again, with
        // the same long wait the restart above uses.
        phone.start(new Intent(feed, EventUpdatesActivity.class).putExtra("event_id", "202146")
                .putExtra("source", "from_notification_receiver_screen"));
        assertTrue(phone.until(() -> phone.screenText().contains("Registration desk opens at 8:30."), 3000));
        phone.back().waitFor(FeedActivity.class, 6000);
    }
}
