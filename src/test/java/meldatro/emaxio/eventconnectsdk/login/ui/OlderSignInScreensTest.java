/*
 * Opens each sign-in activity directly with an Intent and drives one path by typing into views
 * found by their id names. The result is then checked in the test server's accounts store and in
 * EcPreferencesManager. open gives each screen 300 ms to lay out, and prefs reads preferences
 * through whichever activity is on top. Two tests set the access token after their screen opens
 * and before tapping, so the requests they trigger carry the token of seeded account 5001.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The older sign-in screens nothing in the app starts: each opened with its Intent and driven once. */
public class OlderSignInScreensTest extends AppTest {
    private static final String ASHA = "asha.rao@example.com", KIRAN = "kiran.das@example.com"; // Kiran: a ticket, no account

    private void open(Class<? extends Activity> screen) {
        phone.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        phone.pass(300);
    }

    private EcPreferencesManager prefs() {
        return EcPreferencesManager.getInstance(phone.top());
    }

    @Test
    public void loginScreenSignsInWithEmailAndPin() {
        open(LoginActivity.class);
        phone.type("emailid_edt_txt", ASHA).type("password_edt_txt", "1234").tap("login_btn");
        phone.waitFor(FeedActivity.class, 3000);
        // Besides reaching the feed, success shows as the stored token matching the seeded
        // account's token.
        assertEquals("tok-5001-asha", prefs().getAccessToken());
    }

    @Test
    public void signUpScreenCreatesTheTicketHoldersAccount() {
        open(SignUpActivity.class);
        phone.type("emailid_edt_txt", "nobody").tap("signup_button").pass(300);
        // An invalid address makes the e-mail error view visible, and the screen stays open so the
        // same field can be typed into again.
        assertEquals(View.VISIBLE, phone.find("emailid_error_text").getVisibility());
        phone.type("emailid_edt_txt", KIRAN).tap("signup_button").pass(1500);
        // The ticket holder's account stays pending until the code is entered, while its token is
        // already saved on the device.
        assertEquals("pending", server.store.find("accounts", "emailId", KIRAN).get("status").getAsString());
        assertEquals(server.store.find("accounts", "emailId", KIRAN).get("accessToken").getAsString(), prefs().getAccessToken());
        assertNotNull(phone.find("otp_enter_edt_txt")); // the code dialog
    }

    @Test
    public void verifyPhoneNumberScreenSendsTheCode() {
        open(VerifyPhoneNumberFragmentActivity.class);
        // The token is set after the screen opens, so it is in place by the time verify_btn sends
        // the request.
        prefs().setAccessToken("tok-5001-asha");
        phone.type("phone_number_edt_txt", "9876543210").tap("verify_btn").pass(1500);
        assertEquals("9876543210", server.store.find("accounts", "emailId", ASHA).get("mobileNumber").getAsString());
        assertNotNull(phone.find("otp_enter_edt_txt"));
    }

    @Test
    public void verificationMobileScreenSendsTheNumber() {
        open(VerificationMobileActivity.class);
        prefs().setAccessToken("tok-5001-asha");
        // The activity hosts its form as a fragment in fragment_container.
        assertTrue(((AppCompatActivity) phone.top()).getSupportFragmentManager()
                .findFragmentById(meldatro.emaxio.R.id.fragment_container) instanceof VerificationMobileFragment);
        phone.tap("verify_btn").pass(300);
        // Tapping verify with no number shows the number error view.
        assertEquals(View.VISIBLE, phone.find("phone_number_error_text").getVisibility());
        phone.type("phone_number_edt_txt", "9000000001").tap("verify_btn").pass(1500);
        assertEquals("9000000001", server.store.find("accounts", "emailId", ASHA).get("mobileNumber").getAsString());
        // The number is written to the account in the store and confirmed with a toast.
        assertEquals("Mobile number verified", phone.toast());
    }
}
