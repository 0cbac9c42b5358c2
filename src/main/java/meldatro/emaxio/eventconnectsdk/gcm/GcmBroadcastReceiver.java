/*
 * Turns an incoming push bundle into either an app broadcast or a system notification. onReceive
 * hands the bundle to createNotification, which queues the work on a one-thread executor. Network
 * image fetches therefore run off the caller, and pushes are handled one at a time in arrival
 * order. A bundle without "message" is a data push and can only fire the config-updated broadcast.
 * A bundle with a message picks a target screen by "type", wraps it in a PendingIntent, may fetch
 * a big picture and a large icon over HTTP, and posts the notification. Any Throwable in this work
 * is swallowed, so a failed push shows nothing. The static helpers chain getNotificationBitmap to
 * getBitmapFromURL, with getAppIcon and drawableToBitmap as the fallback.
 */
package meldatro.emaxio.eventconnectsdk.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.microsoft.windowsazure.notifications.NotificationsHandler;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.polls.ui.PollsAndSurveyActivity;
import meldatro.emaxio.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.emaxio.meetingRequest.ui.MeetingRequestsListActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GcmBroadcastReceiver extends NotificationsHandler {

    private static final String TAG = GcmBroadcastReceiver.class.getSimpleName();

    /**
     * Extra key under which the launch intent carries the receive time in epoch milliseconds.
     */
    static final String NOTIFICATION_RECEIVED_EPOCH_TAG = "wzrk_rts";
    static final String LABEL_NOTIFICATION_ICON = "CLEVERTAP_NOTIFICATION_ICON";
    /**
     * Prefix that getNotificationBitmap puts in front of icon paths that do not start with "http".
     */
    static final String ICON_BASE_URL = "http://static.wizrocket.com/android/ico/";
    private static final String NOTIFICATION_TAG = TAG;
    /**
     * The static single worker is shared by every instance, so tasks from all pushes queue behind
     * one another.
     */
    private static final ExecutorService es = Executors.newFixedThreadPool(1);
    /**
     * Keeps the last dialog from displayAlertDialog so that dissmissAlertDialog can close it
     * later.
     */
    private MaterialDialog mMaterialAlertDialog;

    @Override
    public void onReceive(Context context, Bundle bundle) {
        Log.d(TAG, "receive");
        // Returns as soon as the work is queued; the notification is built later on the executor
        // thread.
        onReceiveOverRided(context, bundle);
    }

    public void onReceiveOverRided(final Context context, final Bundle extras) {
        createNotification(context, extras);
    }

    @SuppressWarnings("ConstantConditions")
    static void postAsyncSafely(String name, final Runnable runnable) {
        try {
            es.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Throwable t) {
                        return;
                    }
                }
            });
        } catch (Throwable t) {
            return;
        }
    }

    private void createNotification(final Context context, final Bundle extras) {
        try {
            postAsyncSafely("CleverTapAPI#createNotification", new Runnable() {
                @Override
                public void run() {
                    try {
                        String notifTitle = extras.getString("nt");
                        // When the push has no "nt" title, the app's label from the package
                        // manager is used.
                        if (notifTitle == null)
                            notifTitle = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();

                        String notifMessage = extras.getString("message");
                        String type = extras.getString("type");
                        String status = extras.getString("status");
                        String last_modified_time = extras.getString("last_modified_time");
                        String meetingRequestId = extras.getString("meetingRequestId");
                        Log.d(TAG, "==" + type);
                        Log.d(TAG, "==" + status);
                        Log.d(TAG, "==" + last_modified_time);
                        Log.d(TAG, ""+meetingRequestId);
                        // Without a message no notification is shown; the only effect is the
                        // broadcast below.
                        if (notifMessage == null) {
                            Log.d(TAG, "notifmessage");

                            // Both the type and the status must match these exact strings before
                            // the action-only broadcast is sent.
                            if ("dataPush".equals(type) && "Config has been updated".equals(status)) {

                                Intent broadCastIntent = new Intent();
                                broadCastIntent.setAction("com.meldatro.emaxio");
                                context.sendBroadcast(broadCastIntent);

                            }
                        } else {

                            String icoPath = extras.getString("background_image");

                            String surveyId = extras.getString("surveyId");
                            String associationId = extras.getString("associationId");
                            // Reads the same "message" key as notifMessage, so the survey name
                            // equals the notification text.
                            String surveyName = extras.getString("message");
                            Log.d(TAG, "==" + surveyId);
                            Log.d(TAG, "==" + associationId);
                            Log.d(TAG, "==" + surveyName);
                            Intent launchIntent;

                            // surveyPush opens polls with the survey id. mobilePush with a
                            // non-empty meetingRequestId opens meeting requests. Everything else
                            // opens updates with "eventId", and that includes mobilePush without
                            // an id; getString returns null when "eventId" is absent.
                            if ("surveyPush".equals(type)) {

                                launchIntent = new Intent(context, PollsAndSurveyActivity.class);
                                launchIntent.putExtra("survey_id", surveyId);
                                launchIntent.putExtra("survey_name", surveyName);
                                launchIntent.putExtra("source", "from_notification_receiver_screen");
                            }else if ("mobilePush".equals(type) && meetingRequestId != null && !TextUtils.isEmpty(meetingRequestId)) {
                                launchIntent = new Intent(context, MeetingRequestsListActivity.class);
                                launchIntent.putExtra("meeting_id_key", meetingRequestId);
                                launchIntent.putExtra("is_from_notification", true);
                            }
                            else {
                                launchIntent = new Intent(context, EventUpdatesActivity.class);
                                launchIntent.putExtra("event_id", extras.getString("eventId"));
                                launchIntent.putExtra("source", "from_notification_receiver_screen");

                            }
                            assert launchIntent != null;
                            // putExtras merges the whole push bundle over the named extras, so a
                            // push key such as "source" replaces the value set above. The receive
                            // time is added afterwards, so the bundle cannot override it.
                            launchIntent.putExtras(extras);
                            launchIntent.putExtra(NOTIFICATION_RECEIVED_EPOCH_TAG, System.currentTimeMillis());
                            // With CLEAR_TOP and SINGLE_TOP, a running instance of the target is
                            // reused and gets the intent through onNewIntent instead of a new copy
                            // being stacked.
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            // The request code is the current time in milliseconds cut to int.
                            // Pushes at different milliseconds therefore get separate
                            // PendingIntents, and FLAG_UPDATE_CURRENT does not overwrite an
                            // earlier one's extras.
                            PendingIntent pIntent = PendingIntent.getActivity(context,
                                    (int) System.currentTimeMillis(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                            NotificationCompat.Style style;

                            // Same key as icoPath, so one image serves as both the big picture and
                            // the large icon, and it is downloaded twice.
                            String bigPictureUrl = extras.getString("background_image");
                            // Only values starting with "http" are fetched. A failed fetch or a
                            // null bitmap drops back to big-text style with the message.
                            if (bigPictureUrl != null && bigPictureUrl.startsWith("http")) {
                                try {
                                    Bitmap bpMap = getNotificationBitmap(bigPictureUrl, false, context);
                                    if (bpMap == null) {
                                        throw new Exception("Failed to fetch big picture!");
                                    }
                                    style = new NotificationCompat.BigPictureStyle()
                                            .setSummaryText(notifMessage)
                                            .bigPicture(bpMap);
                                } catch (Throwable t) {
                                    style = new NotificationCompat.BigTextStyle().bigText(notifMessage);
                                }
                            } else {
                                style = new NotificationCompat.BigTextStyle().bigText(notifMessage);
                            }


                            int smallIcon = R.drawable.notification_alrm_ic;

                            // The large icon uses fallbackToAppIcon true, so a missing or failed
                            // image gives the app logo or icon. NameNotFoundException from that
                            // path reaches the outer catch, and then no notification is shown.
                            NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
                                    .setContentTitle(notifTitle)
                                    .setContentText(notifMessage)
                                    .setLargeIcon(getNotificationBitmap(icoPath, true, context))
                                    .setContentIntent(pIntent)
                                    .setAutoCancel(true)
                                    .setStyle(style)
                                    .setSmallIcon(smallIcon);


                            try {
                                // The default notification sound is added only when the user
                                // setting allows it. Failing to read the setting just leaves the
                                // notification silent.
                                if (PreferenceManager.getInstance(context).getPushNotificationSoundEnabled()) {
                                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                    nb.setSound(defaultSoundUri);
                                }
                            } catch (Throwable t) {
                                // Ignore
                            }

                            Notification n = nb.build();
                            NotificationManager notificationManager = (NotificationManager)
                                    context.getSystemService(Context.NOTIFICATION_SERVICE);

                            // The millisecond time cut to int is the id, so separate pushes keep
                            // separate notifications.
                            notificationManager.notify((int) System.currentTimeMillis(), n);
                        }
                    } catch (Throwable t) {
                        return;
                    }
                }
            });
        } catch (Throwable t) {
            return;
        }
    }


    static Bitmap getNotificationBitmap(String icoPath, boolean fallbackToAppIcon, Context context) throws NullPointerException, PackageManager.NameNotFoundException {
        Bitmap ic;
        // For a bare name such as "a.png" the URL becomes ICON_BASE_URL + "/" + "a.png". The base
        // already ends in a slash, so this produces "//", which getBitmapFromURL collapses.
        if (icoPath != null && !icoPath.equals("")) {
            ic = getBitmapFromURL(!icoPath.startsWith("http") ? ICON_BASE_URL + "/" + icoPath : icoPath);
            if (ic == null && fallbackToAppIcon) {
                ic = getAppIcon(context);
            }
        } else ic = fallbackToAppIcon ? getAppIcon(context) : null;
        return ic;
    }


    static Bitmap getAppIcon(Context context) throws NullPointerException, PackageManager.NameNotFoundException {
        Bitmap appIco;

        try {
            // Below API 9 the code jumps straight to the catch, which uses the application icon.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
                throw new Exception("API level is < 9");

            Drawable logo = context.getPackageManager().getApplicationLogo(context.getApplicationInfo());

            // A null logo takes the same route, falling back to the application icon.
            if (logo == null) throw new Exception("Logo is null");

            appIco = drawableToBitmap(logo);
        } catch (Exception e) {
            // there is no application logo, use the application icon instead
            appIco = drawableToBitmap(context.getPackageManager().getApplicationIcon(context.getApplicationInfo()));
        }

        return appIco;
    }

    static Bitmap drawableToBitmap(Drawable d) throws NullPointerException, PackageManager.NameNotFoundException {
        Bitmap bm;

        if (d instanceof BitmapDrawable) {
            bm = ((BitmapDrawable) d).getBitmap();
        } else {
            // Drawables other than BitmapDrawable are rendered at their intrinsic size.
            // createBitmap throws IllegalArgumentException when that width or height is zero or
            // less, which happens with drawables that report -1.
            bm = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            // Cannot know in advance the image size, we can only draw it to a canvas
            Canvas canvas = new Canvas(bm);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
        }

        return bm;
    }

    static Bitmap getBitmapFromURL(String srcUrl) {
        srcUrl = srcUrl.replace("///", "/");
        srcUrl = srcUrl.replace("//", "/");
        srcUrl = srcUrl.replace("http:/", "http://");
        srcUrl = srcUrl.replace("https:/", "https://");
        HttpURLConnection connection = null;
        try {

            URL url = new URL(srcUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            // Connect and read each time out after 10 seconds. MalformedURLException and timeouts
            // are IOExceptions and give null, and decodeStream also returns null for data that is
            // not an image.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {

            return null;
        } finally {
            try {
                // The connection is disconnected on every path, and errors from disconnect are
                // ignored.
                if (connection != null)
                    connection.disconnect();
            } catch (Throwable t) {
            }
        }
    }

    private void displayAlertDialog(String message, String dialogTitle, Context context) {
        // The shown dialog is stored in the field so that dissmissAlertDialog can reach it.
        mMaterialAlertDialog = new MaterialDialog.Builder(context)
                .title(dialogTitle)
                .content(message)
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The Ok button dismisses the stored dialog only when the message is
                        // non-empty.
                        if (!TextUtils.isEmpty(message)) {
                            dissmissAlertDialog();
                        }
                    }
                })
                .show();
    }

    public void dissmissAlertDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
        }
    }
}
