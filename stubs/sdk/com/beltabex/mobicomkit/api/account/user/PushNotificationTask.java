// Stand-in for the chat SDK (com.beltabex, not served by any registry): registers the device's push token for chat notifications (kept locally).
package com.beltabex.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.beltabex.mobicomkit.api.account.register.RegistrationResponse;

public class PushNotificationTask extends AsyncTask<Void, Void, RegistrationResponse> {

    private final String pushNotificationId;
    private final TaskListener taskListener;
    private final Context context;

    public PushNotificationTask(String pushNotificationId, TaskListener taskListener, Context context) {
        this.pushNotificationId = pushNotificationId;
        this.taskListener = taskListener;
        this.context = context.getApplicationContext();
    }

    @Override
    protected RegistrationResponse doInBackground(Void... params) {
        if (TextUtils.isEmpty(pushNotificationId)) {
            return null;
        }
        MobiComUserPreference.getInstance(context).setDeviceRegistrationId(pushNotificationId);
        return new RegistrationResponse("PUSH_REGISTERED");
    }

    @Override
    protected void onPostExecute(RegistrationResponse registrationResponse) {
        if (registrationResponse == null) {
            taskListener.onFailure(null, new IllegalArgumentException("Empty push notification id"));
        } else {
            taskListener.onSuccess(registrationResponse);
        }
    }

    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }
}
