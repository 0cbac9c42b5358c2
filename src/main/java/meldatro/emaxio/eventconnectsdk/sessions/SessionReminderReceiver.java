/*
 * Posts one notification for each reminder broadcast. The session id from the intent is matched
 * against the favourited sessions in the local database to put the session's name in the title,
 * and a generic title is used when no favourite matches. The id's hashCode is both the
 * PendingIntent request code and the notification id. A repeat reminder for the same session
 * therefore replaces its earlier notification and its tap target.
 */
package meldatro.emaxio.eventconnectsdk.sessions;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;

/**
 * Receives the favourite session's reminder alarm ("android.media.action.DISPLAY_NOTIFICATION")
 * and shows a notification that opens the session.
 */
public class SessionReminderReceiver extends BroadcastReceiver {

    private static final String TAG = SessionReminderReceiver.class.getSimpleName();
    private static final String CHANNEL_ID = "session_reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        String sessionId = intent.getStringExtra("session_id");
        Log.d(TAG, "reminder for session " + sessionId);
        String title = "Your favourite session starts now";
        // The loop doesn't stop at a match, so if two favourites share the id, the later one's
        // name wins.
        for (SessionDetailResponseDto.Sessions session : EventConnectDatabaseManager.getInstance(context).getFavoritedSessions()) {
            if (session.id != null && session.id.equals(sessionId)) {
                title = session.sessionName + " starts now";
            }
        }
        Intent detail = new Intent(context, SessionDetailActivity.class)
                .putExtra("session_id", sessionId)
                .putExtra("appid", intent.getStringExtra("appid"))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_UPDATE_CURRENT, a pending intent already held for this request code takes the
        // new extras; a null id falls back to code 0.
        PendingIntent open = PendingIntent.getActivity(context, sessionId == null ? 0 : sessionId.hashCode(), detail,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; creating one whose id already exists
        // adds no second channel, so repeating it on each broadcast adds nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Session reminders", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_alrm_ic)
                .setContentTitle(title)
                .setContentText("Tap to see the session")
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(sessionId == null ? 0 : sessionId.hashCode(), builder.build());
    }
}
