/*
 * End-to-end tests of meeting requests against the test server's store. A signed-in user opens
 * another participant's profile, fills and sends the request form, then the receiver and the
 * sender each open the request's detail as if from a notification. openFormForMeera and pick build
 * the shared path to a filled form. Assertions check both the screen and the JSON record in
 * server.store: the record is fetched once and read again after later steps. Sign-ins switch the
 * acting account by token and account id, so steps inside a test must stay in order.
 */
package meldatro.emaxio.meetingRequest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;
import com.google.gson.JsonObject;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto.Attendee;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Meeting requests: sending one from a profile, the receiver's list, confirming and cancelling. */
public class MeetingRequestsTest extends AppTest {

    /**
     * From the signed-in home, opens account 5003's profile by passing an Attendee as the
     * "account_id" extra. It waits for a line of that profile's text so the button exists, then
     * taps meet_request_btn; the form must receive "5003" as its accountId.
     */
    private void openFormForMeera() {
        signedInHome();
        phone.start(new Intent(phone.top(), ViewProfileActivity.class)
                .putExtra("account_id", new Attendee("Meera Iyer", "Meera Iyer", "5003", "", "", "")));
        // The until result is not asserted here; if the profile never loads, the tap below is what
        // fails.
        phone.until(() -> phone.screenText().contains("Offline-first mobile apps"), 3000);
        phone.tap("meet_request_btn");
        assertEquals("5003", phone.waitFor(MeetingRequestFormActivity.class, 2000).getIntent().getStringExtra("accountId"));
    }

    /** Picks a day and then a time in the two dialogs the date field opens. */
    private void pick(String field, int year, int month, int day, int hour, int minute) {
        phone.tap(field);
        DatePickerDialog date = (DatePickerDialog) phone.openDialog();
        // The month is zero-based as in DatePickerDialog, so month 10 is November, matching the
        // "20 Nov 17" asserted later.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.pass(200);
        // Confirming the date opens a time dialog, which is why the two dialogs are handled in
        // this order with a pass between them.
        TimePickerDialog time = (TimePickerDialog) phone.openDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.pass(200);
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void sentRequestReachesTheReceiverWhoConfirmsIt() {
        openFormForMeera();
        // 20 Nov 2017, 15:00 to 15:30, is inside the event and ends after it starts, so it passes
        // both date checks the form test exercises.
        pick("startDateText", 2017, 10, 20, 15, 0);
        pick("endDateText", 2017, 10, 20, 15, 30);
        // The field shows "20 Nov 17 15:00" while the stored startDate is "2017-11-20 15:00:00",
        // so these two asserts pin both formats.
        assertEquals("20 Nov 17 15:00", text("startDateText"));
        phone.type("messageEditText", "Coffee after the keynote?");
        phone.type("locationEditText", "Cafe");
        phone.tap("saveRequestButton");
        phone.waitFor(ViewProfileActivity.class, 3000);
        assertEquals("Meeting request sent to Meera Iyer", phone.toast());
        JsonObject saved = server.store.find("meetingRequests", "message", "Coffee after the keynote?");
        assertEquals("2017-11-20 15:00:00", saved.get("startDate").getAsString());
        // 5001 is the sender, the account signed in again below as Asha.
        assertEquals("5001", saved.get("fromAccountId").getAsString());

        signIn("tok-5003-meera", "5003"); // Meera opens Meetings from the menu: no meeting id
        phone.start(new Intent(RuntimeEnvironment.getApplication(), MeetingRequestsListActivity.class));
        phone.until(() -> phone.screenText().contains("Asha Rao"), 3000);
        // The list opened without an id shows Asha's request under Inbox for the receiver.
        assertTrue(phone.screenText().contains("Inbox"));
        // With a meeting id and is_from_notification set, the list goes straight on to
        // MeetingDetailActivity for that request.
        phone.start(new Intent(RuntimeEnvironment.getApplication(), MeetingRequestsListActivity.class)
                .putExtra("meeting_id_key", saved.get("id").getAsString()).putExtra("is_from_notification", true));
        MeetingDetailActivity detail = phone.waitFor(MeetingDetailActivity.class, 3000);
        // The detail receives the request as a parcelable under "meeting object"; for the receiver
        // its type is "receiver" and its accountId is the other party, 5001.
        MeetingRequestDto shown = detail.getIntent().getParcelableExtra("meeting object");
        assertEquals("receiver", shown.getType());
        assertEquals("5001", shown.getAccountId());
        phone.until(() -> phone.screenText().contains("Coffee after the keynote?"), 1000);
        assertTrue(phone.screenText().contains("Asha Rao") && phone.screenText().contains("Cafe"));
        // Confirming as the receiver shows "Approved", removes the confirm button, keeps cancel,
        // and changes the saved record's status to approved.
        phone.tap("meetingDetailConfirm");
        phone.until(() -> "Approved".equals(text("meetingDetailStatus")), 3000);
        assertNull(phone.find("meetingDetailConfirm"));
        assertNotNull(phone.find("meetingDetailCancel"));
        assertEquals("approved", saved.get("status").getAsString());

        signIn("tok-5001-asha", "5001"); // Asha sees it confirmed and can still cancel it
        phone.start(new Intent(RuntimeEnvironment.getApplication(), MeetingRequestsListActivity.class)
                .putExtra("meeting_id_key", saved.get("id").getAsString()).putExtra("is_from_notification", true));
        phone.waitFor(MeetingDetailActivity.class, 3000);
        phone.until(() -> phone.screenText().contains("Meera Iyer"), 1000);
        // The sender never gets a confirm button, even on an approved request; cancelling then
        // removes the cancel button and sets the record to cancelled.
        assertNull(phone.find("meetingDetailConfirm"));
        phone.tap("meetingDetailCancel");
        phone.until(() -> "Cancelled".equals(text("meetingDetailStatus")), 3000);
        assertNull(phone.find("meetingDetailCancel"));
        assertEquals("cancelled", saved.get("status").getAsString());
    }

    /**
     * Fixes one cause of failure at a time and resubmits, so each error is checked on its own; no
     * failing attempt may add to the stored meetingRequests, which is compared against the count
     * taken before.
     */
    @Test
    public void formChecksFieldsDatesAndNetwork() {
        openFormForMeera();
        // The empty form sets all four errors at once: both date error texts and both
        // TextInputLayouts.
        phone.tap("saveRequestButton");
        assertEquals("Please select a start date", text("startDateErrorText"));
        assertEquals("Please select an end date", text("endDateErrorText"));
        assertEquals("" + phone.top().getString(meldatro.emaxio.R.string.meeting_request_message_error_text),
                ((TextInputLayout) phone.find("textInputLayoutMessage")).getError());
        assertNotNull(((TextInputLayout) phone.find("textInputLayoutLocation")).getError());
        int before = server.store.list("meetingRequests").size();

        pick("startDateText", 2017, 10, 25, 10, 0); // after the event
        pick("endDateText", 2017, 10, 25, 11, 0);
        phone.type("messageEditText", "Hello");
        phone.type("locationEditText", "Hall");
        phone.tap("saveRequestButton");
        phone.until(() -> phone.find("startDateErrorText") != null && text("startDateErrorText").equals("Invalid Start Date"), 3000);
        // Message and location are now valid, so the message layout's error must be cleared and
        // only the start date's error remains.
        assertNull(((TextInputLayout) phone.find("textInputLayoutMessage")).getError());

        // 21 Nov is accepted as a start; an end at 9:00, before the 10:00 start, gives "Invalid
        // End Date".
        pick("startDateText", 2017, 10, 21, 10, 0);
        pick("endDateText", 2017, 10, 21, 9, 0); // ends before it starts
        phone.tap("saveRequestButton");
        phone.until(() -> phone.find("endDateErrorText") != null && text("endDateErrorText").equals("Invalid End Date"), 3000);
        assertEquals(before, server.store.list("meetingRequests").size());
        assertTrue(phone.top() instanceof MeetingRequestFormActivity);

        server.store.find("accounts", "id", "5003").addProperty("meetingRequest", "false"); // refused with the server's own message
        // Only the end date is picked again, because the start from the previous step is still
        // valid.
        pick("endDateText", 2017, 10, 21, 11, 0);
        phone.tap("saveRequestButton");
        assertTrue(phone.until(() -> "Meeting requests are not accepted by this participant".equals(phone.toast()), 3000));
        assertNull(phone.openDialog()); // the progress dialog closes on it

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the form show the internet check toast, and nothing is
        // stored, so the count stays as before.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        pick("endDateText", 2017, 10, 21, 11, 0);
        phone.tap("saveRequestButton");
        assertEquals(phone.top().getString(meldatro.emaxio.R.string.internet_check_msg), phone.toast());
        assertEquals(before, server.store.list("meetingRequests").size());
    }

    @Test
    public void listPagesAndWhoMayConfirm() {
        signIn("tok-5001-asha", "5001");
        // Request 601 is seeded with Asha as its sender, so she sees it pending with only a cancel
        // button.
        phone.start(new Intent(RuntimeEnvironment.getApplication(), MeetingRequestsListActivity.class)
                .putExtra("meeting_id_key", "601").putExtra("is_from_notification", true));
        phone.waitFor(MeetingDetailActivity.class, 3000);
        phone.until(() -> phone.screenText().contains("Meera Iyer"), 1000);
        assertEquals("pending", text("meetingDetailStatus"));
        assertNull(phone.find("meetingDetailConfirm")); // the sender may only cancel
        assertNotNull(phone.find("meetingDetailCancel"));
        phone.back();
        phone.waitFor(MeetingRequestsListActivity.class, 1000);
        // After back, the list's Inbox holds nothing received for Asha, so the empty message
        // shows; the screen text is passed as the failure message to show what was there.
        assertTrue(phone.screenText(), phone.screenText().contains(phone.top().getString(meldatro.emaxio.R.string.meeting_request_error_message))); // Inbox: nothing received
    }
}
