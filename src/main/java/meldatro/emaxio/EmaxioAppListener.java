/*
 * Sends the login and event SDK callbacks back into the app's own screens. register sets the live
 * API base URL and initialises the Facebook SDK if needed. It also creates the shared listener on
 * first use and gives that same object to each SDK manager, so later callbacks all reach one
 * instance. The sign-in and splash callbacks clear the task before starting their screen, so that
 * screen is the only one left. The agenda and survey callbacks add their screen on top of the
 * current stack instead.
 */
package meldatro.emaxio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_ticketing_sdk.billing.TicketBilling;
import com.normelor.communication.BaseCommunicationManager;
import com.normelor.login.LoginScreenManager;

import meldatro.emaxio.eventconnectsdk.EcBaseCommunicationManager;
import meldatro.emaxio.eventconnectsdk.EcBaseManager;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.net.ApiManager;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.emaxio.util.EcConstants;

/**
 * The app's answers to the login and SDK callbacks: one listener, hooked up as each screen starts,
 * since any screen may be the first of its process (a notification or a restored task opens it).
 */
public class EmaxioAppListener implements BaseCommunicationManager.UserLoginListener,
        BaseCommunicationManager.EmaxioAppCallbackListener, EcBaseCommunicationManager.AppCallbackListener,
        LoginScreenManager.AppCallBackListener {

    /**
     * Created by the first register call and reused after that; every manager receives this same
     * object.
     */
    private static EmaxioAppListener sInstance;

    /**
     * Synchronized, so two screens starting at once cannot each create a listener. It can run on
     * every onCreate because each step either checks first or replaces the earlier value.
     */
    public static synchronized void register(Context context) {
        ApiManager.setBaseUrl(context.getString(R.string.base_url_live_api));
        if (!FacebookSdk.isInitialized()) {
            // the login and feed screens inflate Facebook's views, which need the SDK set up
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }
        if (sInstance == null) {
            sInstance = new EmaxioAppListener();
        }
        // The listener implements both interfaces, so the casts choose which of EcLoginManager's
        // initAppCallbackListener overloads receives it.
        EcLoginManager.getInstance().initAppCallbackListener((BaseCommunicationManager.UserLoginListener) sInstance);
        EcLoginManager.getInstance().initAppCallbackListener((EcBaseCommunicationManager.AppCallbackListener) sInstance);
        EcBaseManager.getInstance().initAppCallbackListener(sInstance);
        UserSdkManager.getInstance().initListeners(sInstance);
        LoginScreenManager.getInstance().mAppCallBackListener = sInstance;
        // Each register call installs a fresh TicketBilling as the events listing callback,
        // replacing the previous one.
        EventsManger.getInstance().mEventListingCallBackListener = new TicketBilling();
    }

    /**
     * Makes the screen the root of a new task and drops every screen of the old one, so back
     * leaves the app instead of returning to login or splash. NEW_TASK also lets a non-activity
     * context start it.
     */
    private static void startClearingTask(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    /**
     * A finished sign-in (PIN created or reset) lands on the feed with nothing behind it.
     */
    @Override
    public void launchLoginSuccessScreen(Context context, String source, String redirect) {
        startClearingTask(context, FeedActivity.class);
    }

    /**
     * Lands on the same empty-stack feed as launchLoginSuccessScreen.
     */
    @Override
    public void onLoginSuccess(Context context) {
        startClearingTask(context, FeedActivity.class);
    }

    /**
     * Both splash callbacks restart the app from the splash screen with nothing behind it.
     */
    @Override
    public void launchAppSplashScreen(Context context) {
        startClearingTask(context, SplashScreenActivity.class);
    }

    @Override
    public void launchEmaxioSplashScreen(Context context) {
        startClearingTask(context, SplashScreenActivity.class);
    }

    /**
     * Unlike the clearing launches, this keeps the current stack. NEW_TASK only lets the call work
     * from a non-activity context, and the call-to-action extra is the same one handleMenuClick
     * sends for sessions.
     */
    @Override
    public void launchAgendaScreen(Context context) {
        context.startActivity(new Intent(context, AgendaActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EcConstants.Bundlekeys.SESSION_CALL_TO_ACTION, "true"));
    }

    /**
     * Each argument goes straight into an extra under a fixed key. Null arguments are put as they
     * are, which is what the base activity's launchMultipleSurveyScreen relies on for all but
     * source.
     */
    @Override
    public void launchMultipleSurveyScreen(Activity activity, String sessionId, String source, String participantsType,
                                           String participantsRepresentationName, String from) {
        activity.startActivity(new Intent(activity, MultipleSurveyListActivity.class)
                .putExtra("session_id", sessionId)
                .putExtra("source", source)
                .putExtra("participants_type", participantsType)
                .putExtra("participants_representation_name", participantsRepresentationName)
                .putExtra("from", from));
    }
}
