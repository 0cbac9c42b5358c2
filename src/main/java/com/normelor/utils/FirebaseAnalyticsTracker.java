package com.normelor.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Firebase-style analytics. Firebase is not part of this build, so the tracker records nothing
 * and only logs what it is given.
 */
public final class FirebaseAnalyticsTracker {

    private static final String TAG = FirebaseAnalyticsTracker.class.getSimpleName();
    private static Analytics sAnalytics;

    private FirebaseAnalyticsTracker() {
    }

    public static synchronized Analytics geFirebaseAnalytics(Context context) {
        if (sAnalytics == null) {
            sAnalytics = new Analytics();
        }
        return sAnalytics;
    }

    /**
     * The calls the app makes on its analytics instance.
     */
    public static class Analytics {

        public void logEvent(String name, Bundle params) {
            Log.d(TAG, "event " + name + " " + params);
        }

        public void setUserId(String userId) {
            Log.d(TAG, "user " + userId);
        }

        public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
            Log.d(TAG, "screen " + screenName);
        }
    }
}
