/*
 * Tests of the about enquiry form and the sponsors and awards lists, each reached from the home
 * drawer after setting auth flow 1 in the app config. Enquiry fields are found by their label text
 * and filled through the EditText that follows each label in its parent. The stored enquiry is
 * then checked field by field, along with the thank-you toast on returning home. The awards test
 * checks the ACTION_VIEW Intent a row starts, read from the shadow without launching it.
 */
package meldatro.emaxio.sponsorers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.google.gson.JsonObject;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.about.AboutEmaxioActivity;
import meldatro.emaxio.ui.AboutAppActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public class AboutAndSponsorsTest extends AppTest {

    /** Asha signed in and at home (auth flow 1), then a tap on the side panel entry of the key. */
    private void open(String key) {
        // The config change comes before openFromDrawer so that it is in place before home is
        // reached.
        appConfig().getAsJsonObject("authFlow").addProperty("type", "1");
        openFromDrawer(key);
    }

    /**
     * Relies on each input being the next sibling of its label; if no view follows, setText fails
     * on null, and a non-EditText there fails the cast.
     */
    private void answer(String label, String text) {
        View shown = phone.find(label);
        ViewGroup form = (ViewGroup) shown.getParent();
        ((EditText) form.getChildAt(form.indexOfChild(shown) + 1)).setText(text);
    }

    @Test
    public void enquiryIsSentAndStored() {
        open("about");
        AboutEmaxioActivity about = phone.waitFor(AboutEmaxioActivity.class, 1000);
        // The about screen is opened with survey parent "3" from its drawer entry.
        assertEquals("3", about.getIntent().getStringExtra("survey_parent_id"));
        // Waits for the last label, "Comments", so every field above it is built before answering.
        assertTrue(phone.until(() -> phone.find("Comments") != null, 3000));
        answer("Name *", "Asha");
        answer("Email *", "asha@example.org");
        answer("Mobile", "9800000001");
        answer("Place", "Pune");
        answer("Comments", "Demo please");
        phone.tap("submit_button");
        // Exactly one enquiry must be stored; get(0) below reads that one.
        assertTrue(phone.until(() -> server.store.list("enquiries").size() == 1, 3000));
        JsonObject stored = server.store.list("enquiries").get(0).getAsJsonObject();
        assertEquals("asha@example.org", stored.get("emailId").getAsString());
        assertEquals("Pune", stored.get("place").getAsString());
        assertEquals("Demo please", stored.get("comments").getAsString());
        phone.waitFor(FeedActivity.class, 3000);
        // The toast uses the name typed under "Name *".
        assertEquals("Thank you Asha, we will get in touch", phone.toast());

        phone.start(new Intent(RuntimeEnvironment.getApplication(), AboutAppActivity.class));
        phone.waitFor(AboutAppActivity.class, 1000);
        assertTrue(phone.screenText().contains("Version"));
    }

    @Test
    public void sponsorsAndAwardsShowAndOpenTheirPages() {
        open("sponsors");
        phone.waitFor(SponsorersActivity.class, 1000);
        assertTrue(phone.find("Acme Cloud") != null && phone.find("Globex") != null);
        // The sponsors are listed with no progress bar left, and the award is not among them.
        assertNull(phone.find("progress_bar")); // no spinner over the list
        assertNull(phone.find("Best Startup 2016"));
        phone.back();
        phone.waitFor(FeedActivity.class, 1000);

        open("awards");
        SponsorersActivity awards = phone.waitFor(SponsorersActivity.class, 1000);
        // Awards use the same activity but list only awards, none of the sponsors.
        assertNull(phone.find("Acme Cloud"));
        View row = phone.find("Best Startup 2016");
        // Climbs from the label to its first clickable ancestor, the row; if none is clickable,
        // the walk reaches a parent that is not a View and the cast throws.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = Shadows.shadowOf(awards).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost:8089/pages/award-startup.html", opened.getDataString());
    }
}
