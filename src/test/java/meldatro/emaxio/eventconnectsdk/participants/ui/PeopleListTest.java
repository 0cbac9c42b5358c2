/*
 * Checks the participant lists and the activity feed against seeded server data, after signing in
 * through AppTest's signedInHome. search sets the SearchView query without submitting it, so
 * filtering depends on the list reacting to text changes. rows reads the adapter's item count
 * rather than the rows drawn on screen. The search test also moves every participant and account
 * to another event id in the store, so the list loads empty, and then checks the not-found layout
 * and the search failure toast.
 */
package meldatro.emaxio.eventconnectsdk.participants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.ui.ViewPeopleJoinedActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.feed.ui.ParticipantsListActivity;
import org.junit.Test;

/** The people list with its search and the activity feed with the people who joined, signed in as Asha. */
public class PeopleListTest extends AppTest {
    private void search(String text) {
        ((SearchView) phone.find("search_view_participants")).setQuery(text, false);
        // A short pause lets the filter apply before rows is read.
        phone.pass(200);
    }

    private int rows() {
        return ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount();
    }

    @Test
    public void peopleListSearchedByNameOpensTheProfile() {
        signedInHome();
        phone.start(new Intent(phone.top(), ParticipantsListActivity.class));
        phone.until(() -> phone.screenText().contains("Meera Iyer"), 3000);
        assertFalse(phone.screenText().contains("Asha Rao")); // the user herself is left out
        search("MEE");
        // Matching ignores case, so "MEE" leaves exactly one row.
        assertEquals(1, rows());
        phone.tap("Meera Iyer").waitFor(ViewProfileActivity.class, 2000);
        phone.until(() -> phone.screenText().contains("Opening keynote"), 3000);
        // The opened profile shows the person's sessions and description.
        assertTrue(phone.screenText().contains("Talks about resilient mobile apps."));
    }

    @Test
    public void searchRules() {
        signedInHome();
        phone.start(new Intent(phone.top(), ParticipantsActivity.class));
        phone.until(() -> phone.screenText().contains("Meera Iyer"), 3000);
        // With no query, two rows are listed.
        assertEquals(2, rows());
        search("  booth");
        assertEquals(0, rows()); // the text is matched as typed
        search("BOOTH");
        // Upper case still matches, so only the leading spaces stopped the earlier search.
        assertEquals(1, rows());
        assertTrue(phone.screenText().contains("Acme Cloud booth"));
        search("");
        // Clearing the query restores the full list of two.
        assertEquals(2, rows());
        // an event with no one listed: "not found", and a search has nothing to search
        server.store.list("participants").getAsJsonArray().forEach(p -> p.getAsJsonObject().addProperty("eventId", "other"));
        // Both collections are moved, so neither one supplies anyone for this event.
        server.store.list("accounts").getAsJsonArray().forEach(p -> p.getAsJsonObject().addProperty("eventId", "other"));
        phone.start(new Intent(phone.top(), ParticipantsListActivity.class));
        phone.pass(1500);
        assertNotNull(phone.find("people_not_found_error_layout"));
        search("a");
        // With nothing loaded, a search gives the failure toast instead of filtering.
        assertEquals("Search failed, try again later", phone.toast());
    }

    @Test
    public void activityFeedSessionsAndThePeopleWhoJoined() {
        signedInHome();
        // The appid extra chooses which feed is loaded.
        phone.start(new Intent(phone.top(), ActivityFeed.class).putExtra("appid", "848"));
        phone.until(() -> phone.screenText().contains("Opening keynote"), 3000);
        assertTrue(phone.screenText().contains("+ 2 Number of People Attending"));
        phone.tap("Offline-first mobile apps");
        // Tapping a session opens its detail screen with the session's id as the session_id extra.
        assertEquals("102", phone.waitFor(SessionDetailActivity.class, 2000).getIntent().getStringExtra("session_id"));
        phone.back().waitFor(ActivityFeed.class, 2000);
        // The attendee count view opens the list of people who joined.
        phone.tap("no_joinee_tv");
        assertTrue(phone.screenText().contains("Meera Iyer"));
        phone.tap("Meera Iyer");
        assertEquals("5003", phone.waitFor(ViewProfileActivity.class, 2000).getIntent().getStringExtra("account_id"));
        phone.start(new Intent(phone.top(), ViewPeopleJoinedActivity.class));
        phone.pass(300);
        // openDialog being non-null shows that the joined people come up in a dialog when the
        // screen is started without extras.
        assertTrue(phone.openDialog() != null && phone.screenText().contains("Asha Rao"));
    }
}
