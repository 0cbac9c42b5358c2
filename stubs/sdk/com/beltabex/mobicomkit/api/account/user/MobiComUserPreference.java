// Stand-in for the chat SDK (com.beltabex, not served by any registry): the logged-in chat user and the device's push registration id, kept in SharedPreferences.
package com.beltabex.mobicomkit.api.account.user;

import android.content.Context;
import android.content.SharedPreferences;

public class MobiComUserPreference {

    private static final String KEY_USER_ID = "userId";
    private static final String KEY_DEVICE_REGISTRATION_ID = "deviceRegistrationId";

    private final SharedPreferences prefs;

    private MobiComUserPreference(Context context) {
        prefs = context.getSharedPreferences("beltabex_user", Context.MODE_PRIVATE);
    }

    public static MobiComUserPreference getInstance(Context context) {
        return new MobiComUserPreference(context.getApplicationContext());
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        prefs.edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getDeviceRegistrationId() {
        return prefs.getString(KEY_DEVICE_REGISTRATION_ID, null);
    }

    public void setDeviceRegistrationId(String deviceRegistrationId) {
        prefs.edit().putString(KEY_DEVICE_REGISTRATION_ID, deviceRegistrationId).apply();
    }
}
