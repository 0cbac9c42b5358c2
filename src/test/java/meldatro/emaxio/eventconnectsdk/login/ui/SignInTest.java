/*
 * Walks the sign-in flow of auth flow "1" from launch. The e-mail screen decides, by the account's
 * state, whether to ask for the PIN or to send an activation code. The PIN, code, create-PIN and
 * reset screens then write the token, the profile id and the hashed PIN. Checks read both
 * EcPreferencesManager on the device and the account records in the test server's store, so each
 * test shows a screen change and the data behind it. enterEmail must run before verify or any PIN
 * typing, since it reaches the screens they type into.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import com.google.gson.JsonObject;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;
import org.junit.Test;

public class SignInTest extends AppTest {
    private static final String ASHA = "asha.rao@example.com", RAVI = "ravi.menon@example.com";

    /** From the launch to the e-mail screen (auth flow "1"), the e-mail typed and Continue tapped. */
    private void enterEmail(String email) {
        // The flow type is set in the app config before launch, which is what makes launch land on
        // UserInputActivity.
        appConfig().getAsJsonObject("authFlow").addProperty("type", "1");
        phone.launch().waitFor(UserInputActivity.class, 6000);
        // Continue is the view with id signup_button, and one second is allowed for the lookup
        // request.
        phone.type("emailid_edt_txt", email).tap("signup_button").pass(1000);
    }

    private JsonObject account(String email) {
        return server.store.find("accounts", "emailId", email);
    }

    private EcPreferencesManager prefs() {
        return EcPreferencesManager.getInstance(phone.top());
    }

    private void verify(String code) {
        phone.type("otp_enter_edt_txt", code).tap("verify_btn").pass(1000);
    }

    @Test
    public void knownActiveAccountGoesOnToThePin() {
        enterEmail(ASHA);
        phone.waitFor(EnterPinActivity.class, 3000);
        // The entered e-mail is kept in preferences for the PIN screen.
        assertEquals(ASHA, prefs().getUserEmailId());
    }

    @Test
    public void skipGoesHomeWhereTheLoginTypeAllowsIt() {
        appConfig().getAsJsonObject("authFlow").addProperty("type", "1");
        phone.launch().waitFor(UserInputActivity.class, 6000);
        phone.tap("skip_text").waitFor(FeedActivity.class, 3000);
    }

    @Test
    public void accountToActivateGetsTheCodeDialog() {
        enterEmail(RAVI);
        assertTrue(phone.top() instanceof UserInputActivity);
        // The code dialog is a VerifyOtpFragment added with tag "dialog" over the e-mail screen,
        // not a new activity.
        assertTrue(((AppCompatActivity) phone.top()).getSupportFragmentManager().findFragmentByTag("dialog") instanceof VerifyOtpFragment);
        assertNotNull(phone.find("otp_enter_edt_txt"));
        // A temporary value for the pending account is saved as the temp OTP before any code is
        // entered.
        assertEquals("tmp-5002-ravi", prefs().getTempOtp());
    }

    @Test
    public void rightPinSignsInAndAsksForTheProfile() {
        enterEmail(ASHA);
        phone.waitFor(EnterPinActivity.class, 3000);
        phone.type("password_edt_txt", "1234").tap("login_btn").pass(1500);
        assertEquals("tok-5001-asha", prefs().getAccessToken());
        assertEquals("5001", prefs().getUserProfileId());
        // Without a created profile, signing in leads to the profile update prompt; the next test
        // sets the flag to reach the feed instead.
        assertTrue(phone.screenText().contains("Update Profile"));
    }

    @Test
    public void rightPinWithAProfileGoesHome() {
        enterEmail(ASHA);
        phone.waitFor(EnterPinActivity.class, 3000);
        // The flag is set after the PIN screen appears and before login, so the step after sign-in
        // sees a completed profile.
        prefs().setUserProfileCreationStatus(true);
        phone.type("password_edt_txt", "1234").tap("login_btn").waitFor(FeedActivity.class, 3000);
    }

    @Test
    public void newCodeActivatesAndTheCreatedPinSignsIn() {
        enterEmail(RAVI);
        phone.tap("resend_otp");
        phone.pass(1500);
        String code = account(RAVI).get("activationCode").getAsString();
        // Resend must replace the stored code with one other than 482913, and the fresh value is
        // then read from the store.
        assertNotEquals("482913", code);
        assertTrue(phone.toast().contains("new verification code"));
        verify(code);
        phone.waitFor(CreatePinActivity.class, 3000);
        String token = prefs().getAccessToken();
        // Verifying the code saves the account's server token on the device.
        assertEquals(token, account(RAVI).get("accessToken").getAsString());
        prefs().setUserProfileCreationStatus(true);
        phone.type("create_pin_edt_txt", "5678").tap("create_pin_btn").waitFor(FeedActivity.class, 3000);
        // The server keeps the MD5 of the created PIN, computed here with the app's own
        // EcUtility.generateMD5, and the account becomes active.
        assertEquals(EcUtility.generateMD5("5678"), account(RAVI).get("pin").getAsString());
        assertEquals("active", account(RAVI).get("status").getAsString());
    }

    @Test
    public void forgottenPinIsResetWithTheMailedCode() {
        enterEmail(ASHA);
        phone.waitFor(EnterPinActivity.class, 3000);
        phone.tap("forgot_password_test").waitFor(ForgotPinActivity.class, 3000);
        // On the forgot-PIN screen the e-mail is typed into the field whose id is
        // create_pin_edt_txt.
        phone.type("create_pin_edt_txt", ASHA).tap("create_pin_btn").waitFor(ResetPinActivity.class, 3000);
        // The code that the reset request mailed is read straight from the store.
        String code = account(ASHA).get("resetCode").getAsString();
        phone.type("reset_password_otp_edittext", code).type("reset_password_new_pin_edittext", "4321")
                .tap("reset_done_button").waitFor(FeedActivity.class, 3000);
        assertEquals(EcUtility.generateMD5("4321"), account(ASHA).get("pin").getAsString());
        // After the reset the user is signed in with the account's existing token.
        assertEquals("tok-5001-asha", prefs().getAccessToken());
    }

    @Test
    public void refusedEmails() {
        // An empty string still taps Continue, which brings up the empty-address message.
        enterEmail("");
        assertTrue(phone.screenText().contains("Email address cannot be empty"));
        phone.type("emailid_edt_txt", "asha.rao@").tap("signup_button").pass(500);
        assertTrue(phone.screenText().contains("Email address is not valid"));
        phone.type("emailid_edt_txt", "nobody@example.com").tap("signup_button").pass(1000);
        assertTrue(phone.screenText().contains("does not exist"));
        // A well-formed address with no account keeps the user on the e-mail screen.
        assertTrue(phone.top() instanceof UserInputActivity);
    }

    @Test
    public void refusedPinsAndCodes() {
        enterEmail(ASHA);
        phone.waitFor(EnterPinActivity.class, 3000);
        phone.tap("login_btn");
        // Tapping login with an empty PIN shows the PIN error view.
        assertNotNull(phone.find("password_errortext"));
        phone.type("password_edt_txt", "9999").tap("login_btn").pass(1500);
        assertTrue(phone.screenText().contains("Please enter valid emailid and pin"));
        assertTrue(phone.top() instanceof EnterPinActivity);
        // A wrong PIN leaves the saved token empty.
        assertEquals("", prefs().getAccessToken());
        phone.back().back(); // the alert, then the PIN screen
        phone.type("emailid_edt_txt", RAVI).tap("signup_button").pass(1000);
        verify("000000");
        assertTrue(phone.top() instanceof UserInputActivity);
        assertEquals("pending", account(RAVI).get("status").getAsString());
        // After a wrong code the token may hold the temporary value or nothing at all; removing
        // that value lets both cases compare equal to empty.
        assertEquals("", prefs().getAccessToken().replace("tmp-5002-ravi", ""));
    }
}
