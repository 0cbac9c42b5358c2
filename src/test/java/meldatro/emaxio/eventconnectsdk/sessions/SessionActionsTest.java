/*
 * Covers what a user can do from a session's detail screen against the fake server. That means
 * joining, favouriting with its reminder alarm and notification, asking questions and voting,
 * adding to the calendar and sharing. Favourites live in the local database, which the @Before
 * step empties so each test starts with none. Alarms, notifications and started intents are read
 * through Robolectric shadows. launch either signs in or skips sign-in from the user-input screen,
 * and detail opens a session by id with app id 848.
 */
package meldatro.emaxio.eventconnectsdk.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Locale;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.FavoritedSessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionBasedQuestionsListActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.feed.ui.AgendaActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class SessionActionsTest extends AppTest {
    /**
     * The Robolectric application context, used to reach the database, alarm and notification
     * services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshFavourites() {
        // Without this cleanup, favourites written by an earlier test would stay in the database
        // and break the size checks.
        EventConnectDatabaseManager.getInstance(app).cleanUp();
    }

    private void launch(boolean signedIn) {
        if (signedIn) {
            signedInHome();
            return;
        }
        // The signed-out path sets authFlow type "1" so launch stops at the user-input screen,
        // where skip reaches the feed without an account.
        appConfig().getAsJsonObject("authFlow").addProperty("type", "1");
        phone.launch().waitFor(UserInputActivity.class, 6000);
        phone.tap("skip_text").waitFor(FeedActivity.class, 6000);
    }

    private void open(Intent intent) {
        phone.top().startActivity(intent);
        // Lets 1.5 s pass after starting so the screen can load its data from the server.
        phone.pass(1500);
    }

    private void detail(String sessionId) {
        open(new Intent(phone.top(), SessionDetailActivity.class).putExtra("session_id", sessionId).putExtra("appid", "848"));
        // A short wait is enough because open has already let time pass.
        phone.waitFor(SessionDetailActivity.class, 100);
    }

    private JsonObject session(String id) {
        // Looks up the stored session whose id field matches. Tests read and change that stored
        // object directly.
        return server.store.find("sessions", "id", id);
    }

    @Test
    public void joinRecordsTheAttendee() {
        launch(true);
        detail("102");
        phone.tap("join_this_session_button").pass(1500);
        assertEquals("You have joined Offline-first mobile apps", phone.toast());
        // The join adds the account id to the session's joined array, and the join button is gone
        // afterwards.
        assertTrue(session("102").getAsJsonArray("joined").toString().contains("5001"));
        assertNull(phone.find("join_this_session_button"));
    }

    @Test
    public void joinShownOnlyToOthersWhoMayJoin() {
        launch(true);
        detail("101"); // joined already
        assertTrue(phone.screenText().contains("Opening keynote"));
        assertNull(phone.find("join_this_session_button"));
        detail("103"); // her own session
        assertTrue(phone.screenText().contains("Design critique workshop"));
        assertNull(phone.find("join_this_session_button"));
        // Setting canJoin to "no" on the stored session hides the button even for a session the
        // user has neither joined nor created.
        session("102").addProperty("canJoin", "no");
        detail("102");
        assertNull(phone.find("join_this_session_button"));
    }

    @Test
    public void favouriteRemindsAndIsListed() throws Exception {
        launch(true);
        detail("101");
        // Favouriting writes a row to the local database; the alarm checks below show that it also
        // schedules a reminder.
        phone.tap("favorite");
        EventConnectDatabaseManager db = EventConnectDatabaseManager.getInstance(app);
        assertTrue(phone.until(() -> db.getFavoritedSessions().size() == 1, 2000));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        detail("102");
        phone.tap("favorite"); // a second reminder beside the first
        // Each favourite adds its own alarm, so two favourites give two scheduled alarms.
        assertTrue(phone.until(() -> alarms.getScheduledAlarms().size() == 2, 2000));
        phone.tap("favorite"); // un-favouriting cancels its own reminder only
        assertTrue(phone.until(() -> alarms.getScheduledAlarms().size() == 1, 2000));
        // The remaining alarm belongs to the first session and is set for its start time. That
        // time is parsed in the device's default time zone.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2017-11-20 09:30:00").getTime(), alarm.triggerAtTime);
        // Sending the alarm's pending intent by hand runs what the alarm would run, which posts
        // the reminder notification.
        alarm.operation.send();
        phone.pass(200);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Opening keynote starts now", reminder.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification opens that session's detail screen by its id.
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(SessionDetailActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("101", opens.getStringExtra("session_id"));

        open(new Intent(phone.top(), FavoritedSessionsActivity.class).putExtra("menu_key", R.id.favorites).putExtra("appid", "848"));
        phone.tap("Opening keynote").waitFor(SessionDetailActivity.class, 1500);
        phone.pass(1500);
        // Un-favouriting from a detail reached through the favourites list empties the database.
        phone.tap("favorite");
        assertTrue(phone.until(() -> db.getFavoritedSessions().isEmpty(), 2000));
    }

    @Test
    public void noFavouritesLinksToTheAgenda() {
        launch(true);
        open(new Intent(phone.top(), FavoritedSessionsActivity.class).putExtra("menu_key", R.id.favorites).putExtra("appid", "848"));
        TextView empty = (TextView) phone.find("error_text");
        assertTrue(empty.getText().toString().startsWith("You haven't favourite any sessions"));
        ((Spanned) empty.getText()).getSpans(0, empty.length(), ClickableSpan.class)[0].onClick(empty);
        phone.waitFor(AgendaActivity.class, 2000);
    }

    @Test
    public void askAQuestionAndVote() {
        launch(true);
        detail("101");
        assertTrue(phone.screenText().contains("Will the slides be shared?"));
        phone.tap("ask_questions_fab");
        // An empty send is refused with an inline prompt before anything is posted.
        phone.tap("send_button");
        assertTrue(phone.screenText().contains("Please enter your query to continue"));
        phone.type("enter_text", "Is there a recording?").tap("send_button").pass(1500);
        assertEquals("Your query has been posted. Cheers!", phone.toast());
        // The posted question is appended to the stored session's questions array.
        assertTrue(session("101").getAsJsonArray("questions").toString().contains("Is there a recording?"));
        phone.tap("questions_show_more_text").waitFor(SessionBasedQuestionsListActivity.class, 1500);
        phone.pass(1500);
        assertTrue(phone.screenText().contains("Is there a recording?"));
    }

    @Test
    public void votesCountOncePerUserAndMoveWhenChanged() {
        launch(true);
        phone.pass(1000);
        phone.tap("Questions").waitFor(SessionBasedQuestionsListActivity.class, 1500); // the menu's session (config)
        phone.pass(1500);
        assertTrue(phone.screenText().contains("Will the slides be shared?"));
        // Keeps the stored question so its server-side count can be checked after the second
        // up-vote.
        JsonObject question = session("101").getAsJsonArray("questions").get(0).getAsJsonObject();
        phone.tap("image_btn_up_vote").pass(1000);
        // One up-vote raises the shown count to 3.
        assertEquals("3", ((TextView) phone.find("upvote_count_text")).getText().toString());
        phone.tap("image_btn_up_vote").pass(1000);
        // A second up-vote by the same user is not counted again.
        assertEquals("3", question.get("upVote").getAsString());
        // Switching to a down-vote moves the vote: the up count drops from 3 to 2 and the down
        // count rises to 1.
        phone.tap("image_btn_down_vote").pass(1000);
        assertEquals("2", ((TextView) phone.find("upvote_count_text")).getText().toString());
        assertEquals("1", ((TextView) phone.find("down_vote_count_text")).getText().toString());
    }

    @Test
    public void signedOutUsersAreAskedToLogIn() {
        launch(false);
        detail("101");
        phone.tap("ask_questions_fab");
        assertTrue(phone.screenText().contains("Kindly login to use this app feature."));
        // The count stays at the one seeded question, so nothing was posted while signed out.
        assertEquals(1, session("101").getAsJsonArray("questions").size());
    }

    @Test
    public void calendarAndShare() {
        launch(true);
        detail("101");
        phone.find("add_to_calender").performClick();
        // Robolectric records each started activity intent, so the calendar intent can be checked
        // without any calendar app.
        Intent calendar = shadowOf(phone.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        assertEquals("Opening keynote", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Main hall", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        phone.find("share_session").performClick();
        // The share intent is read the same way and must carry the session title in its text.
        Intent share = shadowOf(phone.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Opening keynote"));
        assertNull(phone.find("join_this_discussion_button")); // the screen keeps the discussion button hidden
    }
}
