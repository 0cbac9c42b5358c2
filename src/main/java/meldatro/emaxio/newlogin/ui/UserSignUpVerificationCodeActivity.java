/*
 * Verification of a new account's e-mail after sign-up (extras accessToken, appId int, eventId).
 * Records page 4 so that a restart comes back here until the code is verified.
 */
package meldatro.emaxio.newlogin.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.PreferenceManager;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

public class UserSignUpVerificationCodeActivity extends UserBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getInstance(this).setCurrentPage(4);
    }

    @Override
    protected void addContentFragment() {
        displayBackButton();
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, UserVerificationCodeFragment.newInstance(getIntent(), false));
    }

    @Override
    protected void setToolBarTitle() {
        mToolbarTitle.setText("Verify Email");
    }
}
