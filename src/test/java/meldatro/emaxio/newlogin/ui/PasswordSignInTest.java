/*
 * Tests of e-mail and password sign-in, sign-up with a mailed verification code, and password
 * reset, each started with event 202146 and app 848 and checked against accounts in server.store.
 * Stored passwords are compared with EcUtility.generateMD5 of the typed text. Codes are read back
 * from the stored account ("activationCode", "resetCode"), so the test types the code the server
 * made. Each flow that succeeds ends on FeedActivity with the account's token saved in
 * EcPreferencesManager.
 */
package meldatro.emaxio.newlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import com.google.gson.JsonObject;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PasswordSignInTest extends AppTest {
    /**
     * E-mail of seeded account 5001, used for sign-in, for the duplicate check in sign-up, and for
     * the reset.
     */
    private static final String ASHA = "asha.rao@example.com";

    /**
     * Starts every screen with the same eventId and appId extras; asSubclass lets waitFor take the
     * Class<?> and throws ClassCastException right away if a non-Activity class is passed.
     */
    private void start(Class<?> screen) {
        phone.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("eventId", "202146").putExtra("appId", 848));
        phone.waitFor(screen.asSubclass(Activity.class), 3000);
    }

    /** UserLoginActivity shows the login-type list over its login form (its second replace); the form as its first call places it. */
    private void openLoginForm() {
        start(UserLoginActivity.class);
        assertTrue(phone.screenText().contains("Normal Login"));
        ((AppCompatActivity) phone.top()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, UserLoginFragment.newInstance("202146", 848)).commitNow();
        // The pass lets the replacing fragment's views appear before callers type into them.
        phone.pass(300);
    }

    private JsonObject account(String email) {
        // Returns the store's own account record, so reads made after later steps see the server's
        // changes, as the reset test relies on.
        return server.store.find("accounts", "emailId", email);
    }

    @Test
    public void passwordSignInSyncsTheParticipantAndGoesHome() {
        openLoginForm();
        phone.type("usernameEditText", ASHA).type("passwordEditText", "secret123").tap("proceed_btn");
        phone.waitFor(FeedActivity.class, 4000);
        EcPreferencesManager prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        // The saved token and profile id match account 5001's seeded values.
        assertEquals("tok-5001-asha", prefs.getAccessToken());
        assertEquals("5001", prefs.getUserProfileId());
    }

    @Test
    public void signUpChecksThenTheMailedCodeVerifiesAndSignsIn() {
        start(UserSignUpActivity.class);
        phone.tap("proceed_btn");
        // Either the length message or the empty_password string is accepted for the empty submit.
        assertTrue(phone.screenText().contains("minimum password must be six character") || phone.screenText().contains(
                RuntimeEnvironment.getApplication().getString(R.string.empty_password)));
        phone.type("usernameEditText", ASHA).type("passwordEditText", "newpass1").type("mobileNoEditText", "9000000001")
                .type("fullNameEditText", "Nina Shah");
        ((CheckBox) phone.find("chkIos")).setChecked(true);
        phone.tap("proceed_btn").pass(1000);
        // Asha's address already exists, so sign-up is refused; only the e-mail is changed below,
        // the other fields keep what was typed.
        assertTrue(phone.screenText().contains("E-mail already exists"));
        phone.type("usernameEditText", "nina.shah@example.com").tap("proceed_btn");
        phone.waitFor(UserSignUpVerificationCodeActivity.class, 3000);
        JsonObject nina = account("nina.shah@example.com");
        // The new account is stored with the MD5 of the typed password.
        assertEquals(EcUtility.generateMD5("newpass1"), nina.get("password").getAsString());
        phone.type("verification_code_edit_text", "000000").tap("verify_code_button").pass(1000);
        // A code that does not match gives this toast and keeps the verification screen.
        assertEquals("Invalid verification code", phone.toast());
        phone.tap("resend_code_button").pass(1000);
        assertTrue(phone.toast().contains("new verification code"));
        // The code is read from the record after the resend, so it is the current one if the
        // resend changed it.
        phone.type("verification_code_edit_text", nina.get("activationCode").getAsString()).tap("verify_code_button");
        phone.waitFor(FeedActivity.class, 4000);
        // Verifying activates the account, saves its accessToken on the device and creates a
        // participant with its id.
        assertEquals("active", nina.get("status").getAsString());
        assertEquals(nina.get("accessToken").getAsString(), EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).getAccessToken());
        assertNotNull(server.store.find("participants", "accountId", nina.get("id").getAsString()));
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCodeAndPasswordRules() {
        openLoginForm();
        phone.type("usernameEditText", ASHA).type("passwordEditText", "short").tap("proceed_btn");
        // "short" has five characters, under the six-character minimum, so the length message
        // shows.
        assertTrue(phone.screenText().contains("minimum password must be six character"));
        phone.type("passwordEditText", "wrong-pass").tap("proceed_btn").pass(1000);
        assertTrue(phone.screenText().contains("Invalid e-mail or password"));
        phone.tap("forgot_password").waitFor(UserForgotPasswordActivity.class, 3000);
        phone.type("email_edit_text", ASHA).tap("forgot_password_btn").pass(1000);
        // "Ok" closes the code-sent message and leads on to the verification screen.
        phone.tap("Ok").waitFor(UserVerificationCodeActivity.class, 3000);
        phone.type("verification_code_edit_text", account(ASHA).get("resetCode").getAsString()).tap("verify_code_button");
        phone.waitFor(UserResetPasswordActivity.class, 3000);
        phone.type("new_password_edit_text", "brandnew1").type("confirm_password_edit_text", "brandnew2").tap("resetBtn");
        // Mismatched new and confirm passwords are refused with password_not_match, and the screen
        // stays for a second try.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_not_match), phone.toast());
        phone.type("confirm_password_edit_text", "brandnew1").tap("resetBtn");
        phone.waitFor(FeedActivity.class, 4000);
        // After the reset the stored password is the MD5 of the new one.
        assertEquals(EcUtility.generateMD5("brandnew1"), account(ASHA).get("password").getAsString());
    }
}
