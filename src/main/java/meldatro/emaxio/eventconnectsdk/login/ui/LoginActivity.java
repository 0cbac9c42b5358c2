/*
 * Hosts the login layout with the toolbar hidden and starts GCM registration with an empty hub
 * name and connection URL. It reads the stored access token and calls launchEventListingScreen
 * when one is present. As the host for LoginFragment, it handles the outcome of a login and opens
 * ForgotPinActivity when forgot-password is tapped.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normelor.utils.Log;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.util.EcPreferencesManager;

@Deprecated
public class LoginActivity extends EmaxioBaseActivityNew implements LoginFragment.FragmentCallbacks {
    private static final String TAG = LoginActivity.class.getSimpleName();
	private String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private GoogleCloudMessaging gcm;
	private String regid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_fragment_layout);
        hideToolbar();
		initialiseGcmRegistration("","");
		// A non-empty stored access token is treated as an existing session.
		if(!TextUtils.isEmpty(EcPreferencesManager.getInstance(this).getAccessToken()))
			launchEventListingScreen();
	}

	public void initialiseGcmRegistration(String appHubName, String appConnectionUrl) {
		GCMRegistrationUtils gcmRegistrationUtils=new GCMRegistrationUtils(this);
		gcmRegistrationUtils.setUpGcmNotification(appHubName, appConnectionUrl);
	}

	private void launchEventListingScreen() {
	}

    @Override
    public void onLoginSuccess(String status) {
        // Only status "005" acts; with any other status, the activity stays open.
        if (status.equals("005")) {
            registerUserToBeltabex();
            // The activity finishes before the app callback runs, so the listener gets the
            // application context rather than this activity.
            finish();
            EcLoginManager.getInstance().mAppCallbackListener.onLoginSuccess(getApplicationContext());
        }
	}

	@Override
	public void onForgotPasswordTextClick() {
		Intent intent=new Intent(getApplicationContext(),ForgotPinActivity.class);
		startActivity(intent);
    }
	/**
	 * Reads the stored current page: page 1 shows VerifyOtpFragment as a dialog, and any other
	 * value only writes a log line.
	 */
	private void redirectSpecificScreen(){
		int currentScreen=EcPreferencesManager.getInstance(getApplicationContext()).getCurrentPage();
		if(currentScreen==1){
			VerifyOtpFragment verifyOtpFragment=new VerifyOtpFragment();
			verifyOtpFragment.show(getSupportFragmentManager(),"dialog");
		}else
		Log.d(TAG,"DoSomething");
	}
}
