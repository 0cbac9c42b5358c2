/*
 * Hosts the PIN-creation screen and acts on its result. It reads the source and redirect extras
 * from the launching intent and shows a CreatePinFragment, which reports the server status back
 * through onCreatePinSuccess. Only status "010" is treated as success, and even then a stored
 * profile flag decides between an update-profile prompt and handing off to the login listener.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.util.EcPreferencesManager;

public class CreatePinActivity extends EmaxioBaseActivityNew implements CreatePinFragment.FragmentCallbacks {

    private static final String TAG = CreatePinActivity.class.getSimpleName();
    private String mScreenSource;
    private String mRedirectScreen;
    private String mSourceScreen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        mScreenSource = getIntent().getStringExtra("source");
        mRedirectScreen = getIntent().getStringExtra("redirect");
        // The extra is kept only when it is non-empty, so mSourceScreen otherwise stays null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from_sign_up_screen"))) {
            mSourceScreen = getIntent().getStringExtra("from_sign_up_screen");
        }
        // The fragment casts this activity to its FragmentCallbacks in onAttach, which is how
        // results reach onCreatePinSuccess.
        if (savedInstanceState == null) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new CreatePinFragment(), TAG);
        }
    }

    @Override
    public void onCreatePinSuccess(final String status) {
        if ("010".equals(status)) {
            Toast.makeText(getApplicationContext(), "Profile created successfully", Toast.LENGTH_LONG).show();
            // Even with a success status, an incomplete profile stops the flow here with an alert
            // tagged "create_pin" instead of the success screen.
            if (!EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileCreationStatus()) {
                displayAnyAlertDialog("Update Profile", "Profile haven't setup completely, do it now", "create_pin");
            } else {
                registerUserToBeltabex();
                sendSignUpEventToFirebase(getApplicationContext());
                // The source and redirect captured in onCreate are passed on so the listener can
                // choose the next screen.
                EcLoginManager.getInstance().mUserLoginListener.launchLoginSuccessScreen(getApplicationContext(), mScreenSource, mRedirectScreen);
            }
        } else {
            // Any other status, including null, logs "sign_up_failed" with the stored email when
            // one exists and leaves the user here to retry.
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getUserEmailId())) {
                bundle.putString("create_pin_failed", EcPreferencesManager.getInstance(getApplicationContext()).getUserEmailId());
            }
            FirebaseAnalyticsTracker.geFirebaseAnalytics(getApplicationContext()).logEvent("sign_up_failed", bundle);
            Toast.makeText(getApplicationContext(), "Sorry, Password not updated. Please try again ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
