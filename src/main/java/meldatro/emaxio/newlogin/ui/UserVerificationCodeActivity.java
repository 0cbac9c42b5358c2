/*
 * Code entry of the forgot-password flow (extras emailId, accessToken, appId int, eventId); a
 * verified code leads to UserResetPasswordActivity.
 */
package meldatro.emaxio.newlogin.ui;


import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

public class UserVerificationCodeActivity extends UserBaseActivity {

    /** True for the forgot-password code; false for a new account's e-mail (UserSignUpVerificationCodeActivity). */
    protected boolean mPasswordReset = true;

    @Override
    protected void addContentFragment() {
        displayBackButton();
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, UserVerificationCodeFragment.newInstance(getIntent(), mPasswordReset));
    }

    @Override
    protected void setToolBarTitle() {
        mToolbarTitle.setText(mPasswordReset ? "Verification Code" : "Verify Email");
    }
}
