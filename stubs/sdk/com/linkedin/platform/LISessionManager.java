// Stand-in for the LinkedIn Mobile SDK (not served by any registry): the sign-in session; the LinkedIn app and service are unavailable, so sign-in always fails with no session.
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

public class LISessionManager {

    private static LISessionManager sInstance;

    public static synchronized LISessionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LISessionManager();
        }
        return sInstance;
    }

    public void init(Activity activity, Scope scope, AuthListener listener, boolean showGoToAppStoreDialog) {
        listener.onAuthError(new LIAuthError("LinkedIn sign-in is not available: no session (scope " + scope + ")"));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // init never starts the LinkedIn app, so no result belongs to this manager.
    }
}
