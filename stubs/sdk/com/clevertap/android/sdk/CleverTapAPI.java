// Stand-in for the CleverTap 2.x/3.x API (not served by any registry): analytics entry point; events and profile updates are accepted and recorded nowhere.
package com.clevertap.android.sdk;

import android.content.Context;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

import java.util.Map;

public class CleverTapAPI {

    private static final CleverTapAPI INSTANCE = new CleverTapAPI();

    public final EventHandler event = new EventHandler();
    public final ProfileHandler profile = new ProfileHandler();

    public static CleverTapAPI getInstance(Context context) throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        return INSTANCE;
    }

    public static class EventHandler {
        public void push(String eventName) {
        }
    }

    public static class ProfileHandler {
        public void push(Map<String, Object> profile) {
        }
    }
}
