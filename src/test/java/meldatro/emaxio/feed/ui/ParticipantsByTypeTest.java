/*
 * Covers participants grouped by type: the list of types, the people of one type, search within a
 * type, and empty states. It also covers the home summary card that opens a type, and the copying
 * of attendees into the chat contact store. The open helper signs in as account 5001 and starts a
 * screen, optionally passing the type as both its key and its shown name. The profile opened from
 * a person carries that person's parcelled record rather than a plain id.
 */
package meldatro.emaxio.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.beltabex.mobicomkit.contact.AppContactService;
import com.beltabex.mobicommons.people.contact.Contact;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ParticipantsByTypeTest extends AppTest {
    /**
     * A null type starts the screen without either extra, as for the type list screen; with a
     * type, both extras get the same value.
     */
    private void open(Class<?> screen, String type) {
        signIn("tok-5001-asha", "5001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (type != null) {
            intent.putExtra("participants_type", type).putExtra("participants_representation_name", type);
        }
        phone.start(intent);
        phone.pass(1500);
    }

    @Test
    public void typeListToPeopleToProfile() {
        open(ParticipantsListByTypeActivity.class, null);
        String types = phone.screenText();
        assertTrue(types, types.contains("Speakers") && types.contains("Attendees") && types.contains("Exhibitors"));
        phone.tap("Speakers").waitFor(ParticipantsDetailActivity.class, 3000);
        phone.pass(1500);
        assertTrue(phone.screenText().contains("Meera Iyer"));
        // The second name must not be listed among the speakers, which shows the people are
        // filtered by type.
        assertFalse(phone.screenText().contains("Asha Rao"));
        phone.tap("Meera Iyer");
        ViewProfileActivity profile = phone.waitFor(ViewProfileActivity.class, 3000);
        // The extra named account_id holds a parcelled attendee record, not an id string; its
        // profileId, 5003, is what ties it to the account.
        ParticipantsDetailsResponseDto.Attendee shown = profile.getIntent().getParcelableExtra("account_id");
        assertEquals("5003", shown.profileId);
        assertEquals("Meera Iyer", shown.attendeeName);
    }

    @Test
    public void summaryCardOnHomeOpensTheType() {
        signedInHome();
        phone.pass(1500);
        RecyclerView feed = (RecyclerView) phone.find("recycler_view_home_feed");
        // Position 3 is scrolled into view so that the per-type count card can be tapped.
        feed.scrollToPosition(3);
        phone.pass(500);
        phone.tap("1 Exhibitors").waitFor(ParticipantsDetailActivity.class, 3000);
        phone.pass(1500);
        assertTrue(phone.screenText().contains("Acme Cloud booth"));
    }

    @Test
    public void searchFiltersByName() {
        // Copies the participant with attendeeId 7003 under a new id and name; deepCopy leaves the
        // original entry as it was, so the speakers type now holds two people for the search.
        JsonObject arjun = server.store.find("participants", "attendeeId", "7003").deepCopy();
        arjun.addProperty("attendeeId", "7005");
        arjun.addProperty("name", "Arjun Das");
        server.store.add("participants", arjun);
        open(ParticipantsDetailActivity.class, "Speakers");
        assertTrue(phone.screenText().contains("Arjun Das") && phone.screenText().contains("Meera Iyer"));
        // MEE in upper case still matches the name, so the search ignores case; clearing the text
        // restores the full list.
        phone.type("search_src_text", "MEE");
        assertTrue(phone.screenText().contains("Meera Iyer"));
        assertFalse(phone.screenText().contains("Arjun Das"));
        phone.type("search_src_text", "");
        assertTrue(phone.screenText().contains("Arjun Das"));
    }

    @Test
    public void emptyTypeAndEmptyTypeList() {
        // A type with no participants shows a message that names the type.
        open(ParticipantsDetailActivity.class, "Volunteers");
        assertTrue(phone.screenText().contains("No one here right now! Add Volunteers to see"));
        // Removes the first three stored types from the highest index down, so each index is still
        // valid when it is removed.
        server.store.list("participantTypes").getAsJsonArray().remove(2);
        server.store.list("participantTypes").getAsJsonArray().remove(1);
        server.store.list("participantTypes").getAsJsonArray().remove(0);
        open(ParticipantsListByTypeActivity.class, null);
        assertTrue(phone.screenText().contains("No participants found"));
    }

    @Test
    public void homeCopiesAttendeesIntoChatContacts() {
        signedInHome();
        // The result of until is not asserted here; if the copy has not finished, the exact list
        // check below fails instead.
        phone.until(() -> new AppContactService(phone.top()).getAllContactListExcludingLoggedInUser().size() == 2, 3000);
        List<String> names = new ArrayList<>();
        for (Contact c : new AppContactService(phone.top()).getAllContactListExcludingLoggedInUser()) {
            names.add(c.getUserId() + " " + c.getDisplayName());
        }
        assertEquals("[7004 Acme Cloud booth, 7003 Meera Iyer]", names.toString()); // the signed-in user is left out
    }
}
