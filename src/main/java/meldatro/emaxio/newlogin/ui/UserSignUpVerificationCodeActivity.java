/*
 * Verification of a new account's e-mail after sign-up (extras accessToken, appId int, eventId).
 * Records page 4 so that a restart comes back here until the code is verified.
 */
package meldatro.emaxio.newlogin.ui;

import android.os.Bundle;

import com.normelor.utils.PreferenceManager;

public class UserSignUpVerificationCodeActivity extends UserVerificationCodeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPasswordReset = false;
        super.onCreate(savedInstanceState);
        PreferenceManager.getInstance(this).setCurrentPage(4);
    }
}
