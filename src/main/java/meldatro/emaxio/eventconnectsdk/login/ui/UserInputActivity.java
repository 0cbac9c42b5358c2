/*
 * Reads the source, redirect, header keys, register-button flag and login type from the starting
 * intent. It shows a UserInputFragment built from the last three, filling the whole content area.
 * When the fragment reports a sign-up reply, the status chooses the next step: an OTP dialog, the
 * PIN entry screen, or an inactive-user dialog with an analytics event. The source and redirect
 * values are kept in fields so they can be passed on to the OTP dialog or the PIN screen.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.ui.MultipleEventsListingActivity;

public class UserInputActivity extends EmaxioBaseActivityNew implements UserInputFragment.FragmentCallbacks {

    public static final String TAG = UserInputActivity.class.getSimpleName();

    private String mSourcePage;

    private String mRedirectPage;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        mSourcePage = getIntent().getStringExtra("source");
        mRedirectPage = getIntent().getStringExtra("redirect");
        String mHeaderKeyText = getIntent().getStringExtra("header_text_keys");
        String mEnableRegisterButtonStatus = getIntent().getStringExtra("enable");
        Log.d(TAG,""+mEnableRegisterButtonStatus);
        String authFlowType = getIntent().getStringExtra("login_type");
        // The fragment is built on every create but added only on a fresh start; after recreation
        // the restored instance stays and this one is discarded.
        UserInputFragment fragment = UserInputFragment.newInstance(mHeaderKeyText,authFlowType,mEnableRegisterButtonStatus);

        if (savedInstanceState == null) {
            FragmentHelper.replaceContentFragment(this,android.R.id.content,fragment);
        }
    }

    @Override
    public void onSignUpSuccess(String message, String status, String userEnteredEmailId) {

        // Status 002 opens the OTP dialog, 003 starts EnterPinActivity and 001 is treated as an
        // inactive user. Any other status is ignored.
        if ("002".equals(status)){

            VerifyOtpFragment verifyOtpFragment = VerifyOtpFragment.newInstance(mSourcePage, mRedirectPage);
            verifyOtpFragment.show(getSupportFragmentManager(), "dialog");
        }else if ("003".equals(status)) {

            Intent intent = new Intent(this,EnterPinActivity.class);
            intent.putExtra("source",mSourcePage);
            intent.putExtra("redirect",mRedirectPage);
            startActivity(intent);
        }else if ("001".equals(status)){

            Bundle bundle = new Bundle();
            bundle.putString("inactive_user",userEnteredEmailId);
            FirebaseAnalyticsTracker.geFirebaseAnalytics(getApplicationContext()).logEvent("login_failed", bundle);
            final InactiveUserDialogFragment inactiveDialogFragment = new InactiveUserDialogFragment();
            inactiveDialogFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void onRegisterButtonClicked(String mEnableRegisterButtonStatus) {
        Intent multiEventListIntent = new Intent(getApplicationContext(),MultipleEventsListingActivity.class);
        multiEventListIntent.putExtra("multi_ticketing", "true");
        multiEventListIntent.putExtra("toolbarTitle", "Membership Registrations");
        // NEW_TASK combined with CLEAR_TASK removes this screen and everything below it, so the
        // listing becomes the root of a fresh task.
        multiEventListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivitySafely(multiEventListIntent);
    }
}
