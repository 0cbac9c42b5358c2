/*
 * Checks the cards of the signed-in home feed: which cards appear with the default config, how the
 * gallery card turns its pages, and that pulling to refresh refetches. It also checks how config
 * changes alter or remove cards. Tests that change the config edit the server's stored config for
 * app 848 before calling signedInHome. Text is collected by scrolling through every card, because
 * a RecyclerView only binds the cards near the visible position.
 */
package meldatro.emaxio.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import meldatro.emaxio.AppTest;
import org.junit.Test;

public class HomeFeedTest extends AppTest {
    /**
     * Returns a nested object of app 848's stored eventConfig; in Gson this is the child itself,
     * so changing it changes the stored config.
     */
    private JsonObject eventConfig(String key) {
        return server.store.eventAppConfig(848).getAsJsonObject("eventConfig").getAsJsonObject(key);
    }

    private RecyclerView feed() {
        return (RecyclerView) phone.find("recycler_view_home_feed");
    }

    /** Scrolls the feed card by card, as a person would, and returns all text seen. */
    private String seenWhileScrolling() {
        StringBuilder seen = new StringBuilder();
        // Makes one pass per card, scrolling each into place and giving it 500 ms before its text
        // is added; with six cards this collects six screens of text.
        for (int i = 0; i < feed().getAdapter().getItemCount(); i++) {
            feed().scrollToPosition(i);
            phone.pass(500);
            seen.append(phone.screenText());
        }
        // Returns to the top, so the caller's next scroll starts from the first card.
        feed().scrollToPosition(0);
        phone.pass(500);
        return seen.toString();
    }

    @Test
    public void signedInHomeShowsEveryCardAndPullingRefetches() throws Exception {
        signedInHome();
        phone.pass(1500);
        // The default config gives six cards, and the text list below spans all of them, so a
        // missing card fails with its own text.
        assertEquals(6, feed().getAdapter().getItemCount());
        String seen = seenWhileScrolling();
        for (String text : new String[]{"Example Conference 2017", "Buy Tickets", "Registration desk opens at 8:30.",
                "1 Speakers", "1 Attendees", "1 Exhibitors", "Gallery", "120", "people are attending", "Agenda",
                "Leaderboard", "Floor Plan"}) {
            assertTrue(text + " not shown", seen.contains(text));
        }
        // Position 4 is scrolled into view so that the gallery's ViewPager is in the tree.
        feed().scrollToPosition(4);
        phone.pass(500);
        ViewPager gallery = (ViewPager) phone.find("swiping_view_pager");
        assertEquals(2, gallery.getAdapter().getCount());
        int turns = 0;
        for (int i = 0; i < 120; i++) { // 6 s in steps of 50 ms: the gallery's duration is 3 s a picture
            int page = gallery.getCurrentItem();
            phone.pass(0);
            turns += gallery.getCurrentItem() == page ? 0 : 1;
        }
        // Six seconds at three seconds a picture gives exactly two page changes, each counted when
        // the current page differs from the one read just before.
        assertEquals(2, turns);
        assertTrue(phone.find("fab").isShown());

        // Edits the first stored update in place and then refreshes from the top; the old text
        // must be gone, which shows the cards were refetched rather than kept.
        server.store.list("eventUpdates").get(0).getAsJsonObject().addProperty("description", "Doors open at 9.");
        feed().scrollToPosition(0);
        phone.refresh().pass(1000);
        String after = seenWhileScrolling();
        assertTrue(after.contains("Doors open at 9."));
        assertFalse(after.contains("Registration desk opens at 8:30."));
    }

    @Test
    public void cardRules() {
        // Builds a feed config of three cards whose key and type share one name; only two are
        // expected, since one key is not a card the app knows.
        JsonArray cards = new JsonArray();
        for (String key : new String[]{"eventCard", "sponsorWallCard", "attendeeRegistrationCountCard"}) {
            JsonObject card = new JsonObject();
            card.addProperty("key", key);
            card.addProperty("type", key);
            cards.add(card);
        }
        eventConfig("feed").add("homeFeedData", cards);
        // With gamification set to no, the fab must be absent or hidden at the end.
        eventConfig("gamification").addProperty("enabledGamifications", "no");
        // Removing the count text leaves the count card with a number but no words, so the number
        // 120 must not appear.
        eventConfig("enableTicket").remove("attendeeCountText");
        signedInHome();
        phone.pass(1500);
        assertEquals(2, feed().getAdapter().getItemCount()); // the unknown key adds nothing
        String seen = seenWhileScrolling();
        assertTrue(seen.contains("Example Conference 2017"));
        assertFalse(seen.contains("120")); // a count without its text shows nothing
        assertFalse(phone.find("fab") != null && phone.find("fab").isShown());
    }

    @Test
    public void eventTheServerDoesNotKnowShowsNoCards() {
        // Removing the first stored event means the server no longer knows the app's event, so
        // neither the feed list nor the progress bar may be present.
        server.store.list("events").remove(0);
        signedInHome();
        phone.pass(1500);
        assertNull(phone.find("recycler_view_home_feed"));
        assertFalse(phone.find("progress_bar") != null);
    }
}
