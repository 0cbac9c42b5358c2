package com.normelor.login;

import android.content.Context;

/**
 * Holds the host app's callback for restarting it from its splash screen.
 */
public class LoginScreenManager {

    private static LoginScreenManager sInstance;

    /**
     * Set by the host app at start-up.
     */
    public AppCallBackListener mAppCallBackListener;

    public static synchronized LoginScreenManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginScreenManager();
        }
        return sInstance;
    }

    public interface AppCallBackListener {
        void launchEmaxioSplashScreen(Context context);
    }
}
