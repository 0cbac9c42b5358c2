package meldatro.emaxio.exhibitors.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import com.google.gson.JsonArray;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import org.junit.Test;
import org.robolectric.Shadows;

/** Exhibitors (J38): the list from the side panel, an exhibitor's details, its members' profiles. */
public class ExhibitorsTest extends AppTest {

    @Test
    public void j38ExhibitorListToDetailsToMemberProfile() {
        FeedActivity home = signedInHome();
        phone.pass(500);
        openMenu(home, "exhibitors");
        phone.waitFor(ExhibitorsActivity.class, 2000);
        phone.until(() -> phone.screenText().contains("Globex"), 3000);
        assertTrue(phone.screenText().contains("Acme Cloud"));
        phone.tap("Acme Cloud");
        ExhibitorsDetailActivity detail = phone.waitFor(ExhibitorsDetailActivity.class, 2000);
        assertEquals("801", detail.getIntent().getStringExtra("exhibitor_id"));
        phone.until(() -> phone.screenText().contains("Meera Iyer"), 3000);
        assertTrue(phone.screenText().contains("Hosting for event apps."));
        assertNotNull(phone.find("exhibitorLinkedIn"));
        phone.find("exhibitorFacebook").performClick(); // opens the browser, outside the app
        Intent web = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals("https://www.facebook.com/acme", web.getDataString());
        phone.tap("Meera Iyer");
        assertEquals("5003", phone.waitFor(ViewProfileActivity.class, 2000).getIntent().getStringExtra("account_id"));
        phone.until(() -> phone.screenText().contains("Offline-first mobile apps"), 3000);

        phone.start(new Intent(phone.top(), ExhibitorsDetailActivity.class).putExtra("exhibitor_id", "802"));
        phone.until(() -> phone.screenText().contains("Badges and check-in kiosks."), 3000);
        assertNull(phone.find("exhibitorFacebook")); // no links, no icons
        assertNull(phone.find("exhibitorTwitter"));
    }

    /** Taps the side panel row of the menu key, as a person opening the drawer. */
    private void openMenu(FeedActivity home, String key) {
        JsonArray sidePanel = server.store.eventAppConfig(848).getAsJsonArray("sidePanel");
        int position = 0;
        while (!key.equals(sidePanel.get(position).getAsJsonObject().get("key").getAsString())) position++;
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.nav_recycler_view);
        list.scrollToPosition(position + 1);
        phone.pass(50);
        list.findViewHolderForAdapterPosition(position + 1).itemView.performClick();
        phone.pass(300);
    }
}
