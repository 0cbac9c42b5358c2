/*
 * Checks scanning reward codes from the gamification list. Each known code adds its points once
 * for the signed-in account, while unknown or repeated codes add nothing. A scan without an access
 * token stores nothing, and an in-app reward opens its session. The scan helper taps a reward,
 * feeds a code straight into the scanner and waits to be back on the list; points are summed from
 * the responses the server stored.
 */
package meldatro.emaxio.gamification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonElement;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GamificationTest extends AppTest {

    /**
     * Every scan starts from the same reward entry, so the code's value, not the tapped entry,
     * decides which reward is earned: a second code scanned from this entry adds 30.
     */
    private void scan(String value) {
        phone.tap("Visit the Acme booth");
        Barcode code = new Barcode();
        code.displayValue = value;
        phone.waitFor(BarcodeCaptureActivity.class, 500).onBarcodeDetected(code);
        phone.waitFor(GamificationListActivity.class, 1000);
        phone.pass(1000);
    }

    private int points() {
        int total = 0;
        // Sums the points field over every stored response, so 50 and then 80 are running totals
        // across scans.
        for (JsonElement e : server.store.list("gamificationResponses")) {
            total += e.getAsJsonObject().get("points").getAsInt();
        }
        return total;
    }

    @Test
    public void scannedCodesEarnTheirPointsOnce() {
        appConfig().getAsJsonObject("authFlow").addProperty("type", "1");
        openFromDrawer("gamification");
        phone.waitFor(GamificationListActivity.class, 1000);
        assertTrue(phone.until(() -> phone.find("Visit the Globex booth") != null, 3000));
        assertTrue(phone.screenText().contains("Leaderboard"));
        // Both reward values, 50 and 30, must be listed; they match the points earned below.
        assertTrue(phone.find("50") != null && phone.find("30") != null);

        scan("BOOTH-ACME");
        assertEquals("Code Read Successfully, Do more to get reward points", phone.toast());
        assertEquals(50, points());
        assertEquals("5001", server.store.list("gamificationResponses").get(0).getAsJsonObject().get("accountId").getAsString());
        scan("BOOTH-GLOBEX");
        assertEquals(80, points());
        scan("BOOTH-ACME"); // a code counts once
        scan("NO-SUCH-CODE");
        // Still 80 with two stored responses: neither the repeated code nor the unknown code
        // stored anything.
        assertEquals(80, points());
        assertEquals(2, server.store.list("gamificationResponses").size());

        phone.tap("Attend the keynote"); // an in-app reward opens its session
        SessionDetailActivity session = phone.waitFor(SessionDetailActivity.class, 1000);
        assertEquals("101", session.getIntent().getStringExtra("session_id"));
    }

    @Test
    public void scanWithoutSignInEarnsNothing() {
        appConfig().getAsJsonObject("authFlow").addProperty("type", "3");
        openFromDrawer("gamification");
        // The stored access token is cleared after the list is opened, so the scan runs with no
        // sign-in and no response may be stored.
        EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setAccessToken(null);
        phone.waitFor(GamificationListActivity.class, 1000);
        assertTrue(phone.until(() -> phone.find("Visit the Acme booth") != null, 3000));
        scan("BOOTH-ACME");
        assertEquals(0, server.store.list("gamificationResponses").size());
    }
}
