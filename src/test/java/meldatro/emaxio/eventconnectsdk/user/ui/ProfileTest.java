/*
 * Tests the profile screens for the signed-in account 5001. It covers viewing one's own profile
 * and another account's, editing with work experience and tags, and the rules that decide which
 * social link is kept and where a save leads. It also covers the check-in menu's QR image. The
 * helpers read and change that account in the fake server's accounts store and in the app
 * preferences. editProfile opens the edit screen with a source extra and waits until the stored
 * name has loaded into the form.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto.Attendee;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.user.UserManager;
import meldatro.emaxio.eventconnectsdk.user.io.dto.LinkedInResponse;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Profiles: view, edit and save, the check-in QR, signed in as Asha (5001). */
public class ProfileTest extends AppTest {
    /**
     * Reads the app preferences through the application context.
     */
    private EcPreferencesManager prefs() {
        return EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private JsonObject asha() {
        return server.store.find("accounts", "id", "5001");
    }

    private void editProfile(String source) {
        phone.start(new Intent(phone.top(), CreateUserProfileActivity.class).putExtra("source", source));
        // Waits until the full name field shows the stored name, so the form has loaded before
        // anything is typed. The result of until is not asserted here.
        phone.until(() -> "Asha Rao".equals(text("full_name")), 3000);
    }

    private String text(String id) {
        View v = phone.find(id);
        // Returns null for a missing view or for one that is not a TextView, so comparisons
        // against it simply fail.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void profilesOwnAndBySpeakerWithSessionsAndLinks() {
        signedInHome();
        phone.tap("profile").waitFor(ViewProfileActivity.class, 2000);
        phone.until(() -> phone.screenText().contains("Product Manager"), 3000);
        assertTrue(phone.screenText().contains("product"));
        assertNull(phone.find("engage_layout")); // no calling or meeting oneself
        // An attendee object for account 5003 is passed as the account_id extra, so another
        // person's profile opens with the engage buttons.
        Attendee meera = new Attendee("Meera Iyer", "Meera Iyer", "5003", "", "", "");
        phone.start(new Intent(phone.top(), ViewProfileActivity.class).putExtra("account_id", meera));
        phone.until(() -> phone.screenText().contains("Offline-first mobile apps"), 3000);
        assertEquals("Meera Iyer", ((AppCompatActivity) phone.top()).getSupportActionBar().getTitle());
        assertNotNull(phone.find("engage_layout"));
        phone.tap("call_btn");
        // That account has no phone number, so the call button shows a toast instead of starting a
        // call.
        assertEquals("Sorry, Contact number is unavailable", phone.toast());
        phone.tap("https://example.org");
        // A link in the profile opens in the in-app web screen, with the link as its url extra.
        assertEquals("https://example.org", phone.waitFor(TermsAndConditionsActivity.class, 2000).getIntent().getStringExtra("url"));
        // The profile is opened again because the link tap left it for the web screen.
        phone.start(new Intent(phone.top(), ViewProfileActivity.class).putExtra("account_id", meera));
        phone.until(() -> phone.screenText().contains("Opening keynote"), 3000);
        phone.tap("Opening keynote");
        // Tapping a listed session opens its detail with that session's id.
        assertEquals("101", phone.waitFor(SessionDetailActivity.class, 2000).getIntent().getStringExtra("session_id"));
    }

    @Test
    public void editedProfileIsSavedAndShown() {
        signedInHome();
        editProfile("navigation_drawer"); // as the drawer's edit-profile icon opens it
        assertNotNull(phone.find("facebook_view"));
        phone.tap("linkedin_view"); // no LinkedIn session here
        assertEquals("Link LinkedIn", text("linkedin_view"));
        assertNull(phone.openDialog()); // the sign-in error closes "Please wait..."
        phone.tap("add_exp_btn").type("designation_edt_txt", "Lead").type("company_edt_txt", "Example Labs").tap("add_experiance");
        // Editing the added entry rewrites it in place, as the later check for a size of one
        // confirms.
        phone.tap("edit_btn").type("designation_edt_txt", "Head of Product").tap("add_experiance");
        assertTrue(phone.screenText().contains("Head of Product"));
        phone.until(() -> "Asha Rao".equals(text("full_name")), 3000); // the form reloads on return
        phone.type("full_name", "Asha R. Rao").type("summary", "Runs the product team.");
        // Tapping the tag selects it; it is stored as tag id "1".
        phone.tap("Design");
        phone.tap("create_profile_btn");
        phone.waitFor(ViewProfileActivity.class, 3000);
        assertEquals("Asha R. Rao", asha().get("name").getAsString());
        JsonArray work = asha().getAsJsonArray("workExperience");
        assertEquals(1, work.size()); // the edited entry, not a copy of it
        assertEquals("Head of Product", work.get(0).getAsJsonObject().get("designation").getAsString());
        assertEquals("[\"1\"]", asha().get("eventTags").toString());
        // A save sets both profile-status flags in preferences.
        assertTrue(prefs().profileCreatedSuccessfully() && prefs().getUserProfileCreationStatus());
        phone.until(() -> phone.screenText().contains("Runs the product team."), 3000);
        assertTrue(phone.screenText().contains("Head of Product") && phone.screenText().contains("Design"));
    }

    @Test
    public void profileSavingRules() {
        signedInHome();
        editProfile("social_login");
        // Adding an experience with both fields empty shows both inline errors; back then leaves
        // the add step.
        phone.tap("add_exp_btn").tap("add_experiance");
        assertTrue(phone.screenText().contains("Please enter your designation"));
        assertTrue(phone.screenText().contains("Please enter your company name"));
        phone.back();
        // after a social sign-in the fresh LinkedIn account wins over the one kept on the server
        asha().addProperty("linkedinId", "li-old");
        asha().addProperty("linkedInProfileUrl", "https://www.linkedin.com/in/old");
        LinkedInResponse linkedIn = new LinkedInResponse();
        linkedIn.id = "li-new";
        linkedIn.firstName = "Asha";
        linkedIn.lastName = "Rao";
        linkedIn.publicProfileUrl = "https://www.linkedin.com/in/new";
        // The fresh sign-in result is placed on the UserManager singleton, where the edit screen
        // picks it up.
        UserManager.getInstance().linkedInResponse = linkedIn;
        editProfile("social_login");
        phone.tap("create_profile_btn").waitFor(ViewProfileActivity.class, 3000);
        assertEquals("li-new", asha().get("linkedinId").getAsString());
        // otherwise the server's stays; from sign-in the save goes on to the feed
        editProfile("login_screen");
        // From login_screen the form shows the link as already made, using the id kept on the
        // server by the previous save.
        assertEquals("LinkedIn Linked", text("linkedin_view"));
        // A save started from the sign-in screen goes on to the feed instead of the profile view.
        phone.tap("create_profile_btn").waitFor(FeedActivity.class, 3000);
        assertEquals("li-new", asha().get("linkedinId").getAsString());
        // An access token that the server does not know makes the next save fail.
        prefs().setAccessToken("tok-unknown");
        editProfile("other");
        phone.tap("create_profile_btn").pass(1000);
        assertTrue(phone.top() instanceof CreateUserProfileActivity); // refused: nothing saved, the form stays
    }

    @Test
    public void checkInMenuShowsTheQrOfTheUsersToken() throws Exception {
        // Adds a CheckIn entry to app 848's side panel before signing in, so the home feed shows
        // its menu card.
        JsonObject checkIn = new JsonObject();
        checkIn.addProperty("key", "CheckIn");
        checkIn.addProperty("type", "CheckIn");
        server.store.eventAppConfig(848).getAsJsonArray("sidePanel").add(checkIn);
        signedInHome();
        assertTrue(phone.until(() -> phone.find("Check In") != null, 3000)); // the menu card comes with the home feed
        phone.tap("Check In");
        // The tapped card places CheckInImageFragment in the feed's fragment container rather than
        // starting a new screen.
        Fragment shown = ((AppCompatActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof CheckInImageFragment);
        String qr = qr((NetworkImageView) phone.find("checkin_image")); // the chart host's QR of the check-in data
        // The QR data must carry the user's access token and a check-in id built from the
        // association id.
        assertTrue(qr, qr.contains("\"accessToken\":\"tok-5001-asha\"") && qr.contains("\"id\":\"CHECKIN-202146\""));
        phone.back();
        // Back removes the fragment and leaves the feed on top with no check-in image.
        assertTrue(phone.top() instanceof FeedActivity);
        assertNull(phone.find("checkin_image"));
    }
}
