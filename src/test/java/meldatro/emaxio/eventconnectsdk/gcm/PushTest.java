/*
 * Checks that pushes passed to NotificationsManager.deliver become system notifications, which are
 * read back through Robolectric's ShadowNotificationManager. Each notification's content intent
 * must target the right screen and carry the expected extras. start picks auth flow "3" and
 * launches to the feed, and every test calls it before delivering. push builds a Bundle from
 * alternating keys and values. deliver clears all notifications and then waits for exactly one, so
 * deliveries must go one at a time. The second test covers data pushes, the sound switch and push
 * switched off.
 */
package meldatro.emaxio.eventconnectsdk.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.microsoft.windowsazure.notifications.NotificationsManager;
import com.normelor.utils.PreferenceManager;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.eventconnectsdk.polls.ui.PollsAndSurveyActivity;
import meldatro.emaxio.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.emaxio.meetingRequest.ui.MeetingRequestsListActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push: notifications handed to the handler the splash registered, their screens, the settings' switches. */
public class PushTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ShadowNotificationManager notifications() {
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void start() {
        appConfig().getAsJsonObject("authFlow").addProperty("type", "3");
        phone.launch().waitFor(FeedActivity.class, 6000);
    }

    private static Bundle push(String... keysAndValues) {
        Bundle b = new Bundle();
        // Arguments are read in pairs, key then value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key. For example, push("type", "eventPush",
        // "eventId", "202146") stores two strings.
        for (int i = 0; i < keysAndValues.length; i += 2) b.putString(keysAndValues[i], keysAndValues[i + 1]);
        return b;
    }

    /** Delivers the push and returns the notification it posts (the receiver builds it on its own thread). */
    private Notification deliver(Bundle push) {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll(); // ids come from the clock: one at a time
        // deliver returns false when no handler is registered, as the last test shows after
        // stopHandlingNotifications.
        assertTrue(NotificationsManager.deliver(app, push));
        // Waits up to 3 s because the notification is posted off the test thread; a count of
        // exactly one holds only because cancelAll ran first.
        assertTrue(phone.until(() -> notifications().size() == 1, 3000));
        return notifications().getAllNotifications().get(0);
    }

    private static Intent opens(Notification n) {
        // getSavedIntent returns the Intent the PendingIntent was built from, so the target
        // activity and its extras can be checked without firing it.
        return Shadows.shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void pushesBecomeNotificationsOpeningTheirScreens() {
        start();
        // In a survey push, nt becomes the title, message becomes the text, and surveyId becomes
        // the survey_id extra.
        Notification survey = deliver(push("nt", "Quick poll", "message", "Event feedback", "type", "surveyPush", "surveyId", "1"));
        assertEquals("Quick poll", survey.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Event feedback", survey.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(PollsAndSurveyActivity.class.getName(), opens(survey).getComponent().getClassName());
        assertEquals("1", opens(survey).getStringExtra("survey_id"));
        assertEquals("from_notification_receiver_screen", opens(survey).getStringExtra("source"));
        assertNotNull(survey.sound); // sound is on by default

        Intent meeting = opens(deliver(push("message", "Asha wants to meet", "type", "mobilePush", "meetingRequestId", "601")));
        assertEquals(MeetingRequestsListActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("601", meeting.getStringExtra("meeting_id_key"));
        assertTrue(meeting.getBooleanExtra("is_from_notification", false));
        // The meeting screens need a signed-in token, so it is set directly in preferences before
        // the intent is started.
        EcPreferencesManager.getInstance(app).setAccessToken("tok-5001-asha");
        // The list activity, started with the meeting id from the notification, goes on to the
        // detail screen.
        phone.start(meeting);
        phone.waitFor(meldatro.emaxio.meetingRequest.ui.MeetingDetailActivity.class, 3000);

        Intent update = opens(deliver(push("message", "Doors open", "type", "eventPush", "eventId", "202146")));
        assertEquals(EventUpdatesActivity.class.getName(), update.getComponent().getClassName());
        // The eventId from the push is passed on as the event_id extra.
        assertEquals("202146", update.getStringExtra("event_id"));
        // a meeting push without its id is an event update too
        assertEquals(EventUpdatesActivity.class.getName(), opens(deliver(push("message", "x", "type", "mobilePush"))).getComponent().getClassName());
    }

    @Test
    public void dataPushBroadcastsAndSettingsSwitchesAreHonoured() {
        start();
        // Notifications from start are not cleared here, so a baseline count is taken for the
        // comparison below.
        int before = notifications().size();
        NotificationsManager.deliver(app, push("type", "dataPush", "status", "Config has been updated"));
        assertTrue(phone.until(() -> phone.screenText().contains("Content has been updated"), 3000)); // the shown screen offers a reload
        phone.tap("Cancel");
        // A data push with any other status shows neither a dialog nor a notification.
        NotificationsManager.deliver(app, push("type", "dataPush", "status", "other"));
        phone.pass(300);
        assertEquals(before, notifications().size()); // no message, no notification

        PreferenceManager.getInstance(app).setPushNotificationSoundEnabled(false);
        // With sound switched off the notification's sound is null, in contrast to the non-null
        // default in the first test.
        assertNull(deliver(push("message", "Quiet please")).sound);

        NotificationsManager.stopHandlingNotifications(app); // push switched off in the settings
        PreferenceManager.getInstance(app).setPushNotificationEnabled(false);
        phone.launch().waitFor(FeedActivity.class, 6000); // the next start does not register again
        // With no handler registered, the delivery is refused outright.
        assertFalse(NotificationsManager.deliver(app, push("message", "Not shown")));
    }
}
