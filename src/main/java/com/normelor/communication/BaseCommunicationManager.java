package com.normelor.communication;

import android.app.Activity;
import android.content.Context;

/**
 * The callbacks through which the shared modules ask the host app to open its own screens.
 */
public class BaseCommunicationManager {

    /**
     * Told when a sign-in finished; source and redirect name the screen that started it and the
     * one wanted next.
     */
    public interface UserLoginListener {
        void launchLoginSuccessScreen(Context context, String source, String redirect);
    }

    /**
     * Screens the modules cannot open themselves.
     */
    public interface EmaxioAppCallbackListener {
        void launchAppSplashScreen(Context context);

        void launchAgendaScreen(Context context);

        void launchMultipleSurveyScreen(Activity activity, String sessionId, String source, String participantsType,
                                        String participantsRepresentationName, String from);
    }
}
