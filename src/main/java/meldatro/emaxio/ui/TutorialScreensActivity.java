/*
 * Shows the tutorial pager and, when the user skips it, records that the tutorial is done and
 * moves on. The pager fragment reports the skip through onSkipTextClick. That method saves flags
 * to preferences, logs an analytics event, and then opens either the feed or the login input
 * screen, depending on the configured launch screen.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.media.ui.ImagesPreviewPagerFragment;
import meldatro.emaxio.util.EcPreferencesManager;

/**
 * Activity to display Tutorial / Instruction screens
 */
public class TutorialScreensActivity extends AppCompatActivity implements ImagesPreviewPagerFragment.FragmentCallback {

    public static final String TAG = TutorialScreensActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses android.R.id.content, so this activity inflates no layout of its own.
        FragmentHelper.replaceContentFragment(this, android.R.id.content, ImagesPreviewPagerFragment.newInstance("from_tutorial_screen"));
    }

    @Override
    public void onSkipTextClick() {
        // Marks the help screen as seen and stores the configured event id before leaving the
        // tutorial.
        EcPreferencesManager.getInstance(getApplicationContext()).setHelpScreenVisibility(true);
        FirebaseAnalyticsTracker.geFirebaseAnalytics(getApplicationContext()).logEvent("tutorial_complete", null);
        EcPreferencesManager.getInstance(getApplicationContext()).seteventId(ConfigManager.getInstance().mEventAppConfig.eventId);

        // Only a launch screen of exactly home opens the feed; any other value, including null,
        // goes to login input. Both intents clear the task, so Back cannot return to the tutorial.
        if("home".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.authFlow.launchScreen)) {

            Intent intent = new Intent(this, FeedActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, UserInputActivity.class);
            intent.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
            intent.putExtra("enable", "false");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(String s) {

    }
}
