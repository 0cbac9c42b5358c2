package meldatro.emaxio.eventconnectsdk.gcm;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.beltabex.mobicomkit.api.account.register.RegistrationResponse;
import com.beltabex.mobicomkit.api.account.user.MobiComUserPreference;
import com.beltabex.mobicomkit.api.account.user.PushNotificationTask;
import com.normelor.utils.Log;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.microsoft.windowsazure.messaging.NotificationHub;

import meldatro.emaxio.util.EcPreferencesManager;

import java.io.IOException;

/**
 * Runs on the thread that constructs it: registration finishes on a worker thread and posts the
 * outcome here, what 1 carrying the token and what 0 meaning registration failed.
 */
public class GCMRegistrationUtils extends Handler {

    /**
     * Tag used on log messages.
     */
    private static final String TAG = "GCMRegistrationUtils";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Context of the Application.
     */
    private Context context;
    private PushNotificationTask pushNotificationTask = null;

    public GCMRegistrationUtils(final Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only a successful hub registration sends what 1 with the token in obj; obj is null for
        // any other code, so toString is reached only on success.
        if (msg.what == 1) {
            final String pushnotificationId = msg.obj.toString();

            PushNotificationTask.TaskListener listener = new PushNotificationTask.TaskListener() {
                @Override
                public void onSuccess(final RegistrationResponse registrationResponse) {
                }

                @Override
                public void onFailure(final RegistrationResponse registrationResponse, final Exception exception) {
                }
            };
            // Passes the same token on to the PushNotificationTask; the listener ignores both
            // outcomes.
            pushNotificationTask = new PushNotificationTask(pushnotificationId, listener, context);

            pushNotificationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Log.i(TAG, "Handler: Background registration failed");
        }
    }

    public void setUpGcmNotification(String notificationHubName, String notificationConnectionUrl) {
        if (checkPlayServices()) {
            // This handler receives the registration result from the background thread.
            final Handler handler = this;

            // Read only for logging; the decision whether to register again is made on the worker
            // thread.
            String regid = MobiComUserPreference.getInstance(context).getDeviceRegistrationId();
            Log.i(TAG, "push regid: " + regid);
            registerInBackground(handler, notificationHubName, notificationConnectionUrl);
        } else {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }
    }

    /**
     * Checks the Google Play Services dependency is up and correctly
     * configured.
     *
     * @return True if it is correctly configured.
     */
    private boolean checkPlayServices() {
        boolean canContinue = false;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);

        // A user-resolvable error shows a toast only; no resolution dialog is opened, so
        // PLAY_SERVICES_RESOLUTION_REQUEST is never used here.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                Toast.makeText(context, "Please download the Google play store apk", Toast.LENGTH_SHORT).show();
            } else {
                Log.e(TAG, "This device is not supported for Google Play Services");
            }
        } else {
            canContinue = true;
        }

        return canContinue;
    }

    /**
     * Obtains a GCM token on a background thread, retrying up to three times on
     * I/O errors, and registers it in the Azure Notification Hub when the device
     * has no registration yet or the stored token has changed.
     *
     * @param handler the "Handler" that receives the result of the registration.
     */
    private void registerInBackground(final Handler handler, final String notificationHubName, final String notificationConnectionUrl) {
        new Thread(
                new Runnable() {
                    // Field of the Runnable, so the count survives the recursive run() calls below
                    // and caps attempts at three.
                    int retryCount = 0;

                    @Override
                    public void run() {
                        Log.i(TAG, "Registering In Background Thread");
                        try {
                            InstanceID instanceID = InstanceID.getInstance(context);
                            String token = instanceID.getToken(GCM_SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

                            String fcmToken = EcPreferencesManager.getInstance(context).getFcmToken();
                            String regid = MobiComUserPreference.getInstance(context).getDeviceRegistrationId();
                            // With no registration id yet the token is stored before sending; when
                            // the stored token differs it is sent and saved once the hub
                            // registration succeeds.
                            if (TextUtils.isEmpty(regid)) {
                                // save fcm token to shared preference
                                EcPreferencesManager.getInstance(context).setFcmToken(token);

                                sendTokenToPrivateServers(token, handler, notificationHubName, notificationConnectionUrl);
                            } else if (!fcmToken.equals(token)) {

                                sendTokenToPrivateServers(token, handler, notificationHubName, notificationConnectionUrl);
                                EcPreferencesManager.getInstance(context).setFcmToken(token);
                            }


                        } catch (IOException ex) {
                            retryCount++;
                            // Retries recurse into run() on the same thread after a 2 s pause:
                            // attempts 1 and 2 retry, the third failure posts what 0.
                            if (retryCount < 3) {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                }
                                run();
                            } else {
                                Log.i(TAG, "Error :" + ex.getMessage() + "\n");
                                Message msg = new Message();
                                msg.what = 0;
                                handler.sendMessage(msg);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            Message msg = new Message();
                            msg.what = 0;
                            handler.sendMessage(msg);
                        }
                    }
                }
        ).start();
    }

    private void sendTokenToPrivateServers(final String token, final Handler handler, final String notificationHubName, final String notificationConnectionUrl) throws Exception {
        NotificationHub notificationHub = new NotificationHub(notificationHubName, notificationConnectionUrl, context);

        // The user profile id is the only tag, so hub pushes can target this user across devices.
        String[] userTag = {EcPreferencesManager.getInstance(context).getUserProfileId()};

        // The returned registration id is discarded; reaching the next line only means register
        // did not throw.
        notificationHub.register(token, userTag).getRegistrationId();

        Message msg = new Message();
        msg.what = 1;
        msg.obj = (token);
        handler.sendMessage(msg);
    }
}
