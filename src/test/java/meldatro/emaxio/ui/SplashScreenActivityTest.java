/*
 * Launches the app from its launcher and checks which screen the splash hands off to. The outcome
 * depends on the authFlow type in the app config, a saved access token, an unknown app id or a
 * saved sign-up page. Each test edits the config or preferences before phone.launch(), so the
 * splash starts with those values already in place.
 */
package meldatro.emaxio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.google.gson.JsonObject;
import com.normelor.utils.PreferenceManager;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.newlogin.ui.UserSignUpVerificationCodeActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashScreenActivityTest extends AppTest {
    /**
     * Overwrites "type" inside the config's authFlow object, so it must run before launch to
     * affect routing.
     */
    private void authFlow(String type) {
        appConfig().getAsJsonObject("authFlow").addProperty("type", type);
    }

    @Test
    public void signedOutUserOfFlowOneGetsTheEmailScreen() {
        authFlow("1");
        phone.launch();
        assertTrue(phone.top() instanceof SplashScreenActivity);
        // Fails with the class actually on top if UserInputActivity is not on top within 6000 ms
        // of simulated time.
        UserInputActivity input = phone.waitFor(UserInputActivity.class, 6000);
        assertEquals("1", input.getIntent().getStringExtra("login_type"));
        assertEquals("202146", EcPreferencesManager.getInstance(input).getEventId());
    }

    @Test
    public void anEmptySplashDelayRoutesAtOnce() {
        authFlow("1");
        // An empty delay string must still lead to the email screen within the same 6000 ms.
        appConfig().getAsJsonObject("splashScreen").addProperty("delay", "");
        phone.launch().waitFor(UserInputActivity.class, 6000);
    }

    @Test
    public void signedInUserOfFlowOneGoesHome() {
        authFlow("1");
        // With a stored access token, flow "1" skips the email screen and goes straight to
        // FeedActivity.
        EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setAccessToken("tok-5001-asha");
        phone.launch().waitFor(FeedActivity.class, 6000);
        // the config answer routes once: one home screen, not two
        phone.pass(3000).back();
        assertFalse(phone.top() instanceof FeedActivity);
    }

    @Test
    public void flowTwoShowsTheWalkthroughAndSkipGoesOnToSignIn() {
        // authFlow is left as the config has it, which here leads to the walkthrough.
        phone.launch().waitFor(TutorialScreensActivity.class, 6000);
        // The 500 ms pause lets the first page lay out before its text is read.
        phone.pass(500);
        assertTrue(phone.screenText().contains("Welcome to Example Conference 2017"));
        // The test expects the skip tap to set the help-screen flag.
        phone.tap("skip_text").waitFor(UserInputActivity.class, 3000);
        assertTrue(EcPreferencesManager.getInstance(phone.top()).isHelpScreenVisibilityShown());
    }

    @Test
    public void flowThreeGoesHomeWithoutSignIn() {
        authFlow("3");
        phone.launch().waitFor(FeedActivity.class, 6000);
    }

    @Test
    public void anUnknownAppClosesTheSplashWithAMessage() {
        EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setAppId("999");
        // Five seconds lets the failed config lookup finish the splash, leaving no Activity on
        // top.
        phone.launch().pass(5000);
        assertNull(phone.top());
        assertEquals("Please check your internet connection", phone.toast());
        assertNull(ConfigManager.getInstance().mEventAppConfig);
    }

    @Test
    public void aSavedSignUpVerificationResumesForTheConfiguredEvent() {
        authFlow("1");
        // Copies app 848's config under event "202147". The saved event id and saved page 4 should
        // then resume the verification screen with that event and app id.
        JsonObject second = server.store.eventAppConfig(848).deepCopy();
        second.addProperty("eventId", "202147");
        server.store.add("eventAppConfigs", second);
        EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).seteventId("202147");
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setCurrentPage(4);
        Intent verify = phone.launch().waitFor(UserSignUpVerificationCodeActivity.class, 6000).getIntent();
        assertEquals("202147", verify.getStringExtra("eventId"));
        assertEquals(848, verify.getIntExtra("appId", 0));
    }
}
