/*
 * Exercises the agenda screens against the fake server. It covers the track list, the date tabs a
 * chosen track produces, session details, the pager variants, the user's own sessions, and
 * creating a session with its date and time pickers. Helpers start screens from whichever activity
 * is on top and give them time to load. pick and pickTime drive the dialog that the preceding tap
 * on a date or time field opened. Tests sign in first through signedInHome, and the chosen track
 * is read back from EcPreferencesManager after a track tap.
 */
package meldatro.emaxio.eventconnectsdk.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import com.google.gson.JsonObject;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.R;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import com.normelor.utils.FragmentHelper;
import meldatro.emaxio.eventconnectsdk.sessions.ui.AgendaTypeOnePagerActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.CreateSessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionsPagerFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.UpComingAgendaPagerFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.MySessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailPagerActivity;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import org.junit.Test;

public class AgendaTest extends AppTest {

    /** The agenda as the side panel opens it, with the extras of a call-to-action agenda. */
    private AgendaActivity agenda(String enableTrackers) {
        open(new Intent(phone.top(), AgendaActivity.class).putExtra("session_call_to_action", "true")
                .putExtra("enable_trackers", enableTrackers));
        AgendaActivity agenda = phone.waitFor(AgendaActivity.class, 1000);
        phone.pass(1500);
        return agenda;
    }

    /** Started from the screen on top, as the side panel does (handleMenuClick sends no agenda extras). */
    private void open(Intent intent) {
        // Starting from the top activity stacks the new screen on the current one, so back presses
        // in the tests return to the screen before.
        phone.top().startActivity(intent);
        phone.pass(100);
    }

    private String tabs() {
        // Reads the tab titles from the current screen's tabs view, found through another
        // package's R class. Each title gets a trailing semicolon, so two tabs read "A;B;" and no
        // tabs give an empty string.
        TabLayout tabs = (TabLayout) phone.top().findViewById(com.meldatro.emaxio.foaid.R.id.tabs);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) sb.append(tabs.getTabAt(i).getText()).append(';');
        return sb.toString();
    }

    @Test
    public void trackThenDateThenSessionOpensItsDetails() {
        signedInHome();
        agenda(null);
        assertTrue(phone.screenText().contains("Engineering"));
        // Tapping a track stores its name as the selected track, which the next line reads back
        // from preferences.
        phone.tap("Engineering").pass(1500);
        assertEquals("Engineering", EcPreferencesManager.getInstance(phone.top()).getSelectedTrackName());
        // A single tab, because all of this track's sessions fall on one day.
        assertEquals("20 Nov 2017;", tabs());
        assertTrue(phone.screenText().contains("Offline-first mobile apps"));
        assertFalse(phone.screenText().contains("Opening keynote"));
        // Reached from the agenda list, the detail opens in the pager activity.
        phone.tap("Offline-first mobile apps").waitFor(SessionDetailPagerActivity.class, 2000);
        phone.pass(1500);
        String screen = phone.screenText();
        assertTrue(screen, screen.contains("Patterns for flaky networks.") && screen.contains("Hall B"));
        assertTrue(screen, screen.contains("Speakers") && screen.contains("Meera Iyer"));
        // Two back presses go past the detail and the date screen to the track list.
        phone.back().back();
        assertTrue(phone.screenText().contains("Design"));
    }

    @Test
    public void trackAndDateFiltering() {
        signedInHome();
        agenda(null);
        phone.tap("Design").pass(1500);
        // This track's sessions span two days, so two tabs appear in date order.
        assertEquals("20 Nov 2017;21 Nov 2017;", tabs());
        assertTrue(phone.screenText().contains("Opening keynote"));
        phone.back();
        phone.tap("Engineering").pass(1500);
        // the unofficial meetup of 21 Nov gives no tab
        assertEquals("20 Nov 2017;", tabs());
        phone.back();
        // the fixed tracks of the hard-coded mode: no session carries them, so no date tab
        phone.back();
        agenda("yes");
        assertTrue(phone.screenText().contains("Tech Next"));
        phone.tap("Tech Next").pass(1500);
        assertEquals("Tech Next", EcPreferencesManager.getInstance(phone.top()).getSelectedTrackName());
        // An empty string means the tab layout holds no tabs at all.
        assertEquals("", tabs());
    }

    /** The one-pager agenda, then the pager fragments that no screen hosts, placed as their code builds them. */
    @Test
    public void pagerAgendasListTheOfficialSessions() {
        signedInHome();
        open(new Intent(phone.top(), AgendaTypeOnePagerActivity.class));
        phone.waitFor(AgendaTypeOnePagerActivity.class, 1000);
        phone.pass(1500);
        // the three official sessions of both days, the unofficial meetup left out
        assertEquals(3, ((RecyclerView) ((ViewGroup) phone.find("fragment_container")).getChildAt(0)).getAdapter().getItemCount());
        String screen = phone.screenText();
        int keynote = screen.indexOf("Opening keynote");
        // The keynote must be present and must come earlier in the screen text than the other
        // session.
        assertTrue(screen, keynote >= 0 && keynote < screen.indexOf("Offline-first mobile apps"));
        // Reached from this one-pager list, the detail opens in SessionDetailActivity rather than
        // the pager variant the agenda uses.
        phone.tap("Offline-first mobile apps").waitFor(SessionDetailActivity.class, 2000);
        phone.back().back();
        // their date pages list sessions into the agenda screen, which takes the taps
        AgendaActivity agenda = agenda(null);
        // Sets the track before the fragment is placed; the checks below show the pager listing
        // only that track's sessions.
        EcPreferencesManager.getInstance(agenda).setSelectedTrackName("Design");
        // The argument is the app id, the same 848 that other screens get as their appid extra.
        FragmentHelper.replaceContentFragment(agenda, R.id.fragment_container, SessionsPagerFragment.newInstance("848"));
        phone.pass(2000);
        // Two pages, one for each date that has sessions in the chosen track.
        assertEquals(2, ((ViewPager) phone.find("view_pager")).getAdapter().getCount());
        screen = phone.screenText();
        assertTrue(screen, screen.contains("20 Nov 2017") && screen.contains("21 Nov 2017") && screen.contains("Opening keynote"));
        assertFalse(screen.contains("Offline-first mobile apps"));
        FragmentHelper.replaceContentFragment(agenda, R.id.fragment_container, new UpComingAgendaPagerFragment());
        phone.pass(1500);
        // Once its load ends, the upcoming pager leaves no progress bar that the lookup can find.
        assertEquals(null, phone.find("progressbar_sessions"));
    }

    @Test
    public void mySessionsAreThoseJoinedOrCreated() {
        signedInHome();
        open(new Intent(phone.top(), MySessionsActivity.class).putExtra("appid", "848"));
        phone.waitFor(MySessionsActivity.class, 1000);
        phone.pass(1500);
        String screen = phone.screenText();
        // Lists the session the user joined and the one she created, while a session she neither
        // joined nor created is absent.
        assertTrue(screen, screen.contains("Opening keynote") && screen.contains("Design critique workshop"));
        assertFalse(screen.contains("Offline-first mobile apps"));
    }

    private void pick(int year, int month, int day) {
        // Takes the dialog opened by the preceding tap. DatePickerDialog months are zero-based, so
        // 10 picks November.
        DatePickerDialog dialog = (DatePickerDialog) phone.openDialog();
        dialog.updateDate(year, month, day);
        // Clicking the positive button runs the dialog's set listener, as a user confirming the
        // choice would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.pass(200);
    }

    private void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) phone.openDialog();
        // The hour is in 24-hour form, so 13 is 1 pm.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.pass(200);
    }

    @Test
    public void createdSessionIsStoredAndShownInTheAgenda() {
        signedInHome();
        phone.pass(1500);
        agenda(null);
        phone.tap("fab").waitFor(CreateSessionsActivity.class, 1000); // the config's agenda.enableUserCreateSession
        // The form already shows a date before any picker is touched.
        assertTrue(phone.screenText().contains("20 Nov 2017"));
        phone.type("session_name", "Design systems lunch").type("session_description", "Bring your components.")
                .type("session_location", "Terrace");
        phone.tap("enddate");
        pick(2017, 10, 20);
        phone.tap("starttime");
        pickTime(13, 0);
        phone.tap("endtime");
        pickTime(14, 0);
        phone.tap("post_btn").pass(1500);
        assertEquals("Session created successfully", phone.toast());
        JsonObject stored = server.store.find("sessions", "sessionName", "Design systems lunch");
        // The stored start time joins the picked date with the 13:00 start time as a yyyy-MM-dd
        // HH:mm:ss string.
        assertEquals("2017-11-20 13:00:00", stored.get("startTime").getAsString());
        // createdBy holds the signed-in account's id.
        assertEquals("5001", stored.get("createdBy").getAsString());
        agenda(null);
        // The newly created session is listed under the Community track.
        phone.tap("Community").pass(1500);
        assertTrue(phone.screenText().contains("Design systems lunch"));
    }

    @Test
    public void createSessionFieldChecks() {
        signedInHome();
        phone.pass(1500);
        open(new Intent(phone.top(), CreateSessionsActivity.class));
        phone.waitFor(CreateSessionsActivity.class, 1000);
        // Posting the empty form shows all three empty-field errors, taken from string resources,
        // at the same time.
        phone.tap("post_btn");
        String screen = phone.screenText();
        for (int id : new int[]{R.string.session_title_empty_error_text, R.string.session_desc_empty_error_text,
                R.string.session_location_empty_error_text}) {
            assertTrue(screen, screen.contains(phone.top().getString(id)));
        }
        phone.type("session_name", "Late talk").type("session_description", "x").type("session_location", "y");
        phone.tap("enddate");
        pick(2017, 10, 20);
        phone.tap("starttime");
        pickTime(15, 0);
        phone.tap("endtime");
        // An end time before the start time keeps the form from being sent, so nothing named "Late
        // talk" reaches the store.
        pickTime(14, 0);
        phone.tap("post_btn").pass(1000);
        assertTrue(phone.find("date_common_error_text") != null);
        assertEquals(null, server.store.find("sessions", "sessionName", "Late talk"));
        phone.type("session_description", "   "); // blank once trimmed: the server refuses it
        phone.tap("endtime");
        // Moving the end time after the start clears the time check, so this post reaches the
        // server, which rejects the blank description.
        pickTime(16, 0);
        phone.tap("post_btn").pass(1000);
        assertEquals("Session name, description and location are required", phone.toast());
        // openDialog returning null shows that no dialog is left open.
        assertEquals(null, phone.openDialog()); // the progress dialog closes on the refusal
    }
}
