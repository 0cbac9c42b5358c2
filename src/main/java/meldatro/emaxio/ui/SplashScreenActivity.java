/*
 * Shows a full-screen splash while the event app config is fetched, then routes the user to the
 * next screen. onCreate may first store app and event ids passed from the settings page. It then
 * builds a Handler whose callback does the routing and asks ConfigManager for the config. On
 * success, the splash image fragment is shown and a routing message is posted after the configured
 * delay. On error, a toast is shown and the activity finishes. Routing depends on the config's
 * authFlow.type and on whether an access token is stored. mHandler is shared between the fetch
 * callback and onDestroy, so work is skipped once the activity is gone.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.common.UIDataManager;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.AnalyticsTracker;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.WidgetsColorUtil;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.gcm.GcmBroadcastReceiver;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.eventconnectsdk.ui.WebScreenFragment;
import meldatro.emaxio.newlogin.ui.UserLoginActivity;
import meldatro.emaxio.newlogin.ui.UserSignUpVerificationCodeActivity;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.NotificationSettings;

/**
 * onFragmentInteraction is a no-op; the listener is implemented only to satisfy the interface.
 */
public class SplashScreenActivity extends EmaxioBaseActivityNew implements WebScreenFragment.OnFragmentInteractionListener {

    private static final String TAG = SplashScreenActivity.class.getSimpleName();

    private TextView mVersionNameText;

    /**
     * Set in onCreate and cleared in onDestroy. The fetch success callback returns early when it
     * is null.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_splash_screen_layout);

        // When opened with source "setting_page", the app and event ids from the intent are saved
        // before the config is fetched.
        String connectTypes = getIntent().getStringExtra("source");
        if ("setting_page".equals(connectTypes)){
            String appID = getIntent().getStringExtra("app_id");
            String eventid = getIntent().getStringExtra("event_id");
            EcPreferencesManager.getInstance(getApplicationContext()).seteventId(eventid);
            EcPreferencesManager.getInstance(getApplicationContext()).setAppId(appID);
            Log.d(TAG,"From Settings pages== "+appID);
            Log.d(TAG,"From Settings pages== "+eventid);
        }

        // Runs on the main thread when the delayed message arrives. This is the only place that
        // routes after a successful fetch.
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // With FLAG_FULLSCREEN as the mask, this clears the fullscreen flag set in
                // onCreate before the next screen opens.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (PreferenceManager.getInstance(getApplicationContext()).getPushNotificationEnabled()) setupAzurePushNotification();
                // The message is posted only from onSuccess, so the fetched config is expected to
                // be in ConfigManager by now.
                final EventAppConfig eventAppConfig = ConfigManager.getInstance().mEventAppConfig;

                // The analytics property id is replaced only when the config supplies one;
                // otherwise the current PROPERTY_ID stays.
                if (!TextUtils.isEmpty(eventAppConfig.appConfig.googleAnalyticsPropertyID)) {
                    AnalyticsTracker.PROPERTY_ID = eventAppConfig.appConfig.googleAnalyticsPropertyID;
                }

                Bundle bundle = new Bundle();

                // A non-empty access token counts as a signed-in user. The launch is logged with
                // the profile id, or with "Anonymous_User" otherwise.
                if (!TextUtils.isEmpty(getUserAccessToken())) {
                    AnalyticsHelper.sendScreenName("User:- " + EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileId() + " - App Launched Successfully", getApplicationContext());
                    bundle.putString("App_Launched_By", EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileId());
                } else {
                    AnalyticsHelper.sendScreenName("Anonymous User App Launched Successfully", getApplicationContext());
                    bundle.putString("App_Launched_By", "Anonymous_User");
                }
                FirebaseAnalyticsTracker.geFirebaseAnalytics(getApplicationContext()).logEvent(
                        "AppLaunches",
                        bundle);
                // The event id from the config overwrites any id saved from the settings intent
                // earlier in onCreate.
                EcPreferencesManager.getInstance(getApplicationContext()).seteventId(eventAppConfig.eventId);
                Log.d(TAG,"eventAppconfig eventID"+eventAppConfig.eventId);
                Log.d(TAG,"Saved event Id == "+EcPreferencesManager.getInstance(getApplicationContext()).getEventId());
                EcPreferencesManager.getInstance(getApplicationContext()).setAppImageUrl(ConfigManager.getInstance().mEventAppConfig.appConfig.loginImage);
                Log.d(TAG,"Flow Type"+eventAppConfig.appConfig.authFlow.type);
                // authFlow.type is compared as a string. A null or unknown type matches none of
                // the branches, so no screen is started and the splash stays open.
                if ("1".equals(eventAppConfig.appConfig.authFlow.type)) {
                    // Type "1": a stored token opens the main screen; otherwise the login path is
                    // taken.
                    if (!TextUtils.isEmpty(getUserAccessToken())) {
                        Intent launchIntent = null;
                        if ("single".equals("single")) {
                            launchIntent = new Intent(getApplicationContext(), FeedActivity.class);
                        } else if ("multiple".equals("multiple")) {
                            launchIntent = new Intent(getApplicationContext(), MultipleEventsListingActivity.class);
                        }
                        startActivitySafely(launchIntent);
                    } else {
                        launchLoginScreen(eventAppConfig);
                    }
                } else if ("2".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.authFlow.type)) {
                    // Type "2": the tutorial is shown first whenever it has not been shown and
                    // walkthrough entries exist, even if the user is signed in.
                    if (checkHelpScreenVisibility()) {
                        launchTutorialScreen();
                    } else if (!TextUtils.isEmpty(getUserAccessToken())) {
                        Intent launchIntent = null;
                        if ("single".equals("single")) {

                            launchIntent = new Intent(getApplicationContext(), FeedActivity.class);
                        } else if ("multiple".equals("multiple")) {
                            launchIntent = new Intent(getApplicationContext(), MultipleEventsListingActivity.class);
                        }
                        startActivitySafely(launchIntent);
                    } else {
                        launchLoginScreen(eventAppConfig);
                    }
                } else if ("3".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.authFlow.type)) {
                    // Type "3" starts the launch screen without checking for an access token.
                    Intent launchIntent = null;
                    if ("single".equals("single")) {
                        launchIntent = new Intent(getApplicationContext(), FeedActivity.class);
                    } else if ("multiple".equals("multiple")) {
                        launchIntent = new Intent(getApplicationContext(), MultipleEventsListingActivity.class);
                    }
                    startActivitySafely(launchIntent);
                }

                // Returning false lets the Handler's own handleMessage run too; the base Handler
                // does nothing there.
                return false;
            }
        };

        // The local final copy lets both fetch callbacks use the handler, while mHandler signals
        // whether the activity is still alive.
        final Handler handler = new Handler(callback);
        mHandler = handler;

        // Routing starts only through onSuccess below; onError ends the activity instead.
        ConfigManager.getInstance().fetchEventAppConfig(getApplicationContext(), TAG, new meldatro.emaxio.eventconnectsdk.io.Callback<EventAppConfig>() {
            @Override
            public void onSuccess(EventAppConfig eventAppConfig) {
                // mHandler is null after onDestroy, so a result that arrives late shows no
                // fragment and posts no message.
                if (mHandler == null) return;
                loadSplashScreenImage();
                Log.d(TAG,"AppID"+eventAppConfig.appId);
                Log.d(TAG,"EventId"+eventAppConfig.eventId);

                // The delay string is parsed as milliseconds; a null or empty value means no delay
                // and a non-numeric value throws NumberFormatException.
                String delay = eventAppConfig.appConfig.splashScreen.delay;
                // For example, a delay of "2000" posts message 0 two seconds later. The callback
                // ignores the message code.
                handler.sendEmptyMessageDelayed(0, TextUtils.isEmpty(delay) ? 0 : Long.parseLong(delay));
            }

            @Override
            public void onError(MeldatroError exception) {
                      Log.d(TAG,"Error:== "+exception);
                      // Drops any routing message that is still pending before finishing.
                      handler.removeCallbacksAndMessages(null);
                      // Without a config nothing can be routed: tell the user and close the splash.
                      Toast.makeText(getApplicationContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                      finish();
            }
        });

    }


    /**
     * When the stored current page equals 4, the verification-code screen opens with the temporary
     * access token and the config's app and event ids. Otherwise UserInputActivity opens with the
     * login header text and auth flow type.
     */
    private void launchLoginScreen(EventAppConfig eventAppConfig) {
        if ((PreferenceManager.getInstance(SplashScreenActivity.this).getCurrentPage() == 4)) {
            Intent intent = new Intent(getApplicationContext(), UserSignUpVerificationCodeActivity.class);
            intent.putExtra("accessToken", UserPreferenceManager.getInstance(getApplicationContext()).getTempAccessToken());
            intent.putExtra("appId", eventAppConfig.appId);
            intent.putExtra("eventId", eventAppConfig.eventId);
            startActivitySafely(intent);
        } else if ("true".equals("false")) {
            Intent loginscreen = new Intent(SplashScreenActivity.this, UserLoginActivity.class);
            loginscreen.putExtra("eventId", "202146");
            loginscreen.putExtra("appId", 848);
            loginscreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivitySafely(loginscreen);

        } else {
            // NEW_TASK together with CLEAR_TASK replaces the existing task, so Back does not
            // return to the splash.
            Intent inputIntent = new Intent(getApplicationContext(), UserInputActivity.class);
            inputIntent.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
            inputIntent.putExtra("enable", "false");
            inputIntent.putExtra("login_type", eventAppConfig.appConfig.authFlow.type);
            inputIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            inputIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivitySafely(inputIntent);
        }
    }

    private void launchFeedScreen() {
        Intent launchIntent = new Intent(getApplicationContext(), FeedActivity.class);
        startActivitySafely(launchIntent);
    }

    /**
     * Swaps the activity's progress bar for an image fragment chosen by the config's
     * splashScreen.screenType. It reads ConfigManager's config directly and is called only from
     * onSuccess.
     */
    private void loadSplashScreenImage() {

        // The tint is applied only on API 21 and above. An unparseable primaryColour makes
        // Color.parseColor throw IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (UIDataManager.getInstance().uiColors != null &&
                    !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.primaryColour)) {
                WidgetsColorUtil.setProgressBarTintColor((ProgressBar) findViewById(R.id.progress_bar), Color.parseColor(UIDataManager.getInstance().uiColors.primaryColour));
            }
        }


        String mSplashScreenImageUrl = ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.image;
        Log.d(TAG,""+mSplashScreenImageUrl);

        String splashScreenType;
        // An empty or null screenType defaults to "withoutGradient". For example, null selects
        // SplashScreenFragment, while any other non-empty value such as "gradient" selects
        // SplashScreenFragmentWithBlueBackground.
        if (TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.screenType)) {
            splashScreenType = "withoutGradient";
        } else {
            splashScreenType = ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.screenType;
        }

        if ("withoutGradient".equals(splashScreenType)) {
            FragmentHelper.replaceContentFragment(SplashScreenActivity.this, R.id.fragment_container,
                    SplashScreenFragment.newInstance(mSplashScreenImageUrl));
        } else {

            Log.d(TAG,"splashScreenType"+splashScreenType);
            FragmentHelper.replaceContentFragment(SplashScreenActivity.this, R.id.fragment_container,
                    SplashScreenFragmentWithBlueBackground.newInstance(mSplashScreenImageUrl));
        }

        // Once a splash fragment has been placed, the activity's own progress bar is hidden.
        findViewById(R.id.progress_bar).setVisibility(View.GONE);

    }

    private void redirectToSpecificScreen() {

        Intent launchIntent = null;
        EventAppConfig eventAppConfig = ConfigManager.getInstance().mEventAppConfig;
        EcPreferencesManager.getInstance(getApplicationContext()).seteventId(eventAppConfig.eventId);
        EcPreferencesManager.getInstance(getApplicationContext()).setAppImageUrl(ConfigManager.getInstance().mEventAppConfig.appConfig.loginImage);

        if (!TextUtils.isEmpty(getUserAccessToken())) {
            if ("single".equals("single")) {
                launchIntent = new Intent(SplashScreenActivity.this, FeedActivity.class);
            } else if ("multiple".equals("multiple")) {
                launchIntent = new Intent(SplashScreenActivity.this, MultipleEventsListingActivity.class);
            }
            startActivitySafely(launchIntent);
        } else if (checkHelpScreenVisibility()) {
            launchTutorialScreen();
        } else {
            Intent inputIntent = new Intent(SplashScreenActivity.this, UserInputActivity.class);
            inputIntent.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
            inputIntent.putExtra("enable", "false");
            startActivitySafely(inputIntent);
        }
    }

    /**
     * Opens the walkthrough. Its visibility is decided by checkHelpScreenVisibility.
     */
    private void launchTutorialScreen() {
        Intent launchIntent = new Intent(SplashScreenActivity.this, TutorialScreensActivity.class);
        startActivitySafely(launchIntent);
    }


    /**
     * True only when the help screen has not been marked as shown and walkthroughList has at least
     * one entry. A null list counts as empty.
     */
    private boolean checkHelpScreenVisibility() {
        return !EcPreferencesManager.getInstance(getApplicationContext()).isHelpScreenVisibilityShown() &&
                (ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList != null &&
                        !ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.isEmpty());
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops the routing callback from starting a screen after
        // destroy. Nulling mHandler makes a late onSuccess return early.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Called only when push notifications are enabled in preferences. It registers
     * GcmBroadcastReceiver with NotificationsManager for the configured sender id, then starts hub
     * registration.
     */
    public void setupAzurePushNotification() {
        NotificationsManager.handleNotifications(getApplicationContext(), NotificationSettings.SenderId, GcmBroadcastReceiver.class);
        initialiseGcmRegistration("sample_notification_hub",
                "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=DefaultFullSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY");
    }
}
