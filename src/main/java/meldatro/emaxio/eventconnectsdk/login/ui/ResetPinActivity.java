/*
 * Hosts ResetPinFragment and keeps the "source" and "redirect" intent extras. When the fragment
 * reports a reset click, the activity registers the user and passes both extras to
 * mUserLoginListener.launchLoginSuccessScreen.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;

public class ResetPinActivity extends EmaxioBaseActivityNew implements ResetPinFragment.FragmentCallback{

    public static final String TAG=ResetPinActivity.class.getSimpleName();
    private String mSourceScreen;
    private String mRedirectScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras stay null and are passed on unchanged.
        mSourceScreen = getIntent().getStringExtra("source");
        mRedirectScreen = getIntent().getStringExtra("redirect");
        hideToolbar();
        // The fragment is added only on first creation; recreation keeps the restored one.
        if (savedInstanceState == null) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new ResetPinFragment(), TAG);
        }
    }

    @Override
    protected void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onResetPinButtonClick() {
        registerUserToBeltabex();
        // The extras read in onCreate decide where the login-success screen leads.
        EcLoginManager.getInstance().mUserLoginListener.launchLoginSuccessScreen(this, mSourceScreen, mRedirectScreen);
    }
}
