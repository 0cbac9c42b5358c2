/*
 * Hosts SignUpFragment and, when it reports a successful sign-up, shows VerifyOtpFragment as a
 * dialog. The fragment is added only on a fresh start, because after recreation the fragment
 * manager restores the existing one.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

@Deprecated
public class SignUpActivity extends EmaxioBaseActivityNew implements SignUpFragment.FragmentCallbacks {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            FragmentHelper.replaceContentFragment(this,R.id.fragment_container,new SignUpFragment());
        }
    }

    @Override
    public void onSignUpSuccess(final String message) {
        final VerifyOtpFragment verifyOtpFragment=new VerifyOtpFragment();
        verifyOtpFragment.show(getSupportFragmentManager(),"dialog");
    }
}
