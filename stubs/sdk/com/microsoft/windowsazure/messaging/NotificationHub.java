// Stand-in for Azure Notification Hubs for Android (not served by any registry): a notification hub; registrations are kept on the device (no hub service is reachable).
package com.microsoft.windowsazure.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class NotificationHub {

    private final SharedPreferences prefs;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        prefs = context.getSharedPreferences("notification_hub_" + notificationHubPath, Context.MODE_PRIVATE);
    }

    /**
     * Registers the push token with its tags; the same token keeps its registration id.
     */
    public Registration register(String pnsHandle, String... tags) throws Exception {
        if (TextUtils.isEmpty(pnsHandle)) {
            throw new IllegalArgumentException("pnsHandle");
        }
        String registrationId = prefs.getString("registrationId", null);
        if (registrationId == null || !pnsHandle.equals(prefs.getString("pnsHandle", null))) {
            registrationId = UUID.randomUUID().toString();
        }
        prefs.edit()
                .putString("registrationId", registrationId)
                .putString("pnsHandle", pnsHandle)
                .putString("tags", TextUtils.join(",", tags))
                .apply();
        return new Registration(registrationId);
    }
}
