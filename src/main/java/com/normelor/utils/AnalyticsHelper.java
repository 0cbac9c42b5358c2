package com.normelor.utils;

import android.content.Context;

/**
 * Screen and event tracking. No analytics service is reachable here, so hits are only logged.
 */
public final class AnalyticsHelper {

    private static final String TAG = AnalyticsHelper.class.getSimpleName();

    private AnalyticsHelper() {
    }

    public static void sendScreenName(String screenName, Context context) {
        Log.d(TAG, "screen [" + AnalyticsTracker.PROPERTY_ID + "]: " + screenName);
    }

    public static void sendAnEvent(String category, String action, Context context) {
        Log.d(TAG, "event [" + AnalyticsTracker.PROPERTY_ID + "]: " + category + " / " + action);
    }
}
