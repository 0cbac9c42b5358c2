/*
 * Tests of the signed-in user's orders. The first follows the seeded 2017 order from the bottom
 * bar: it appears only under Past and opens an order detail with its ticket, QR image and
 * sessions. The second moves that order's start date 30 days ahead so it becomes upcoming, then
 * checks that another user's token sees none of it. Both compare screen text with values seeded in
 * server.store.
 */
package meldatro.emaxio.myTickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.orderDetails.ui.OrderDetailActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

public class TicketsTest extends AppTest {

    @Test
    public void myTicketsFromTheBottomBarToTheOrderWithItsTicketsAndSessions() throws Exception {
        signedInHome();
        phone.tap("myTickets").waitFor(GetAllOrderByUserActivity.class, 3000);
        phone.pass(1000);
        assertTrue(phone.find("error_message_text_view_ticket") != null); // nothing upcoming: the seeded order is of 2017
        // "Past" is the tab label; tapping it switches the list to orders whose date has passed.
        phone.tap("Past").pass(1000);
        String list = phone.screenText();
        // "\n20\nNov\n" checks the date badge, whose day and month are separate lines of screen
        // text.
        assertTrue(list, list.contains("Example Conference 2017") && list.contains("Booked On : 01 Oct 2017")
                && list.contains("\n20\nNov\n") && list.contains("Rs. 4500"));
        phone.tap("Example Conference 2017").waitFor(OrderDetailActivity.class, 3000);
        phone.pass(1500);
        String order = phone.screenText();
        assertTrue(order, order.contains("Order ID: ORD-1001") && order.contains("Asha Rao") && order.contains("ORD-1001-1")
                && order.contains("Example Convention Centre") && order.contains("09:00 AM - 06:00 PM"));
        assertEquals("ORD-1001-1", qr((ImageView) phone.find("qr_code_image_view_confirmation"))); // the ticket's QR
        // The sessions of the order open from its "Session Details" tab.
        phone.tap("Session Details").pass(1000);
        String sessions = phone.screenText();
        assertTrue(sessions, sessions.contains("Opening keynote") && sessions.contains("Venue : Main hall") && sessions.contains("Nov , 2017"));
    }

    @Test
    public void listsAreTheSignedInUsersSplitByDate() {
        // Sets the stored order's startDate to today plus 30 days in "yyyy-MM-dd HH:mm:ss" form,
        // so it lands in the upcoming list on any run date.
        server.store.find("orders", "orderNo", "ORD-1001").addProperty("startDate", LocalDate.now().plusDays(30) + " 09:00:00");
        signIn("tok-5001-asha", "5001");
        appConfig().getAsJsonObject("authFlow").addProperty("type", "1");
        phone.start(new Intent(RuntimeEnvironment.getApplication(), GetAllOrderByUserActivity.class));
        phone.waitFor(GetAllOrderByUserActivity.class, 3000);
        phone.pass(1000);
        assertTrue(phone.screenText().contains("Example Conference 2017")); // now upcoming
        // Only the stored access token is switched to Meera's, so the next load of the screen asks
        // for her orders.
        EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setAccessToken("tok-5003-meera");
        phone.start(new Intent(RuntimeEnvironment.getApplication(), GetAllOrderByUserActivity.class).putExtra(TicketsListFragment.TICKET_POSITION, 1));
        phone.pass(1500);
        assertFalse(phone.screenText().contains("Example Conference 2017")); // another user's orders stay out
        assertTrue(phone.find("error_message_text_view_ticket") != null);
    }
}
