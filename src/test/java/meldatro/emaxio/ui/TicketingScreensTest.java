/*
 * Reaches the signed-in home screen with its feed loaded, then checks three screens: HomeActivity
 * started over the feed, the app-update dialog raised by a broadcast, and the ticket help dialog
 * fragment. The feed must be loaded first, because the home title and dates shown come from it.
 */
package meldatro.emaxio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.meldatro.meldatro_ticketing_sdk_ui.tickets.ui.HelpScreenDialogForTicketDeatailFragment;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.feed.HomeFeedManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home event screen, the app-update prompt and the ticket help overlay. */
public class TicketingScreensTest extends AppTest {

    /** Signed in and home, with the home feed loaded. */
    private FeedActivity home() {
        FeedActivity feed = signedInHome();
        // Polls every 50 ms, for up to 3000 ms of simulated time, until both the feed response and
        // its event details are set. The outer null check must come first.
        assertTrue(phone.until(() -> HomeFeedManager.getInstance().mFeedResponseDto != null
                && HomeFeedManager.getInstance().mFeedResponseDto.eventDetails != null, 3000));
        return feed;
    }

    @Test
    public void homeShowsTheFeedEvent() {
        FeedActivity feed = home();
        // Pushes HomeActivity straight onto the phone's stack, pausing the feed below it.
        phone.start(new Intent(feed, HomeActivity.class));
        HomeActivity homeScreen = phone.waitFor(HomeActivity.class, 2000);
        phone.pass(300);
        assertEquals("Example Conference 2017", String.valueOf(homeScreen.getSupportActionBar().getTitle()));
        String shown = phone.screenText();
        // Passing the screen text as the message shows what was actually on screen if the check
        // fails.
        assertTrue(shown, shown.contains("20 Nov 2017 - 21 Nov 2017") && shown.contains("Buy Tickets"));
    }

    @Test
    public void appUpdatePromptReloadsOnOkAndCloseOnCancel() {
        FeedActivity feed = home();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.meldatro.emaxio")); // as a config data push does
        phone.pass(200);
        assertTrue(phone.screenText(), phone.screenText().contains("App Update"));
        // Cancel must close the prompt without relaunching, so no dialog is left open.
        phone.tap("Cancel");
        assertNull(phone.openDialog());

        // A second broadcast is needed because the first prompt is already closed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.meldatro.emaxio"));
        phone.pass(200);
        phone.tap("Ok");
        assertNull(phone.openDialog());
        // Ok relaunches through the splash screen, which (signed in) goes on to a fresh home feed.
        assertTrue(phone.describeTop(), phone.until(() -> phone.top() instanceof SplashScreenActivity
                || (phone.top() instanceof FeedActivity && phone.top() != feed), 3000));
    }

    @Test
    public void ticketHelpOverlayClosesOnATap() {
        FeedActivity feed = home();
        // Shows the overlay on the feed's fragment manager directly, under the tag "help".
        new HelpScreenDialogForTicketDeatailFragment().show(feed.getFragmentManager(), "help");
        phone.pass(200);
        assertTrue(phone.screenText().contains("Tap anywhere to close"));
        // The tap finds the view by its text and climbs to a clickable parent, or to the list row
        // if one holds it.
        phone.tap("Tap anywhere to close");
        assertNull(phone.openDialog());
    }
}
