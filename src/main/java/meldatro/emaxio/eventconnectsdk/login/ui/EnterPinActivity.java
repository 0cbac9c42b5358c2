/*
 * Hosts the PIN login screen from activity_login_layout and handles what its EnterPinFragment
 * reports. Status "005" with a complete profile registers the user, sends analytics screen names
 * and goes to the home screen; an incomplete profile shows an update prompt instead. The
 * forgot-PIN link opens ForgotPinActivity and forwards the source and redirect extras received
 * here.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normelor.utils.AnalyticsHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.util.EcPreferencesManager;

public class EnterPinActivity extends EmaxioBaseActivityNew implements EnterPinFragment.FragmentCallbacks {

    private static final String TAG = EnterPinActivity.class.getSimpleName();
    private String mSourceScreen;
    private String mRedirectScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        mSourceScreen = getIntent().getStringExtra("source");
        mRedirectScreen = getIntent().getStringExtra("redirect");
        hideToolbar();
    }

    @Override
    public void onLoginSuccess(String status) {
        // Any other status does nothing, so the user stays on the login screen.
        if (status.equals("005")) {
            if (!EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileCreationStatus()) {
                displayAnyAlertDialog("Update Profile", "Profile haven't setup completely, do it now", "login_screen");
            } else {
                registerUserToBeltabex();
                AnalyticsHelper.sendScreenName("Login_Screen", getApplicationContext());
                if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getUserName())) {
                    AnalyticsHelper.sendScreenName("LoggedInUser:- " + EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileId(), getApplicationContext());
                }
                // finish() runs before home is launched, so this screen is not left beneath it.
                finish();
                launchEmaxioHomeAndClearBackstack();
            }
        }

    }

    @Override
    public void onForgotPasswordTextClick() {
        Intent intent = new Intent(getApplicationContext(), ForgotPinActivity.class);
        intent.putExtra("source", mSourceScreen);
        intent.putExtra("redirect", mRedirectScreen);
        startActivity(intent);
    }
}
