/*
 * Drives the exhibitor screens from a signed-in home. It opens the list from the drawer, taps an
 * exhibitor into its detail screen, follows one social link, then follows a member into a profile.
 * Last, it starts the detail screen directly for a second exhibitor. Each step waits for the next
 * activity or for its text before asserting, so the checks see what each screen loaded after it
 * started.
 */
package meldatro.emaxio.exhibitors.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import org.junit.Test;
import org.robolectric.Shadows;

/** Exhibitors: the list from the side panel, an exhibitor's details, its members' profiles. */
public class ExhibitorsTest extends AppTest {

    @Test
    public void exhibitorListToDetailsToMemberProfile() {
        signedInHome();
        phone.pass(500);
        tapDrawer("exhibitors", null);
        phone.waitFor(ExhibitorsActivity.class, 2000);
        phone.until(() -> phone.screenText().contains("Globex"), 3000);
        assertTrue(phone.screenText().contains("Acme Cloud"));
        phone.tap("Acme Cloud");
        ExhibitorsDetailActivity detail = phone.waitFor(ExhibitorsDetailActivity.class, 2000);
        // The detail screen is keyed by the exhibitor id string carried in its intent, here 801
        // for the tapped entry.
        assertEquals("801", detail.getIntent().getStringExtra("exhibitor_id"));
        phone.until(() -> phone.screenText().contains("Meera Iyer"), 3000);
        assertTrue(phone.screenText().contains("Hosting for event apps."));
        assertNotNull(phone.find("exhibitorLinkedIn"));
        phone.find("exhibitorFacebook").performClick(); // opens the browser, outside the app
        // The browser is a separate app, so the request is read from the activity's shadow instead
        // of waiting for a new activity.
        Intent web = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals("https://www.facebook.com/acme", web.getDataString());
        phone.tap("Meera Iyer");
        assertEquals("5003", phone.waitFor(ViewProfileActivity.class, 2000).getIntent().getStringExtra("account_id"));
        phone.until(() -> phone.screenText().contains("Offline-first mobile apps"), 3000);

        // Starting the detail screen directly with id 802 checks an exhibitor that has a
        // description but no social links, so both icons must be absent.
        phone.start(new Intent(phone.top(), ExhibitorsDetailActivity.class).putExtra("exhibitor_id", "802"));
        phone.until(() -> phone.screenText().contains("Badges and check-in kiosks."), 3000);
        assertNull(phone.find("exhibitorFacebook")); // no links, no icons
        assertNull(phone.find("exhibitorTwitter"));
    }
}
