/*
 * Lets a user whose email is already stored log in with a PIN. The login button checks
 * connectivity and that the PIN field is not empty, then calls EcLoginManager with the stored
 * email and the typed PIN. A successful response copies the returned profile into both
 * EcPreferencesManager and PreferenceManager, sends login analytics and passes the status to the
 * host through FragmentCallbacks. A message that matches the invalid-credentials text shows an
 * alert instead. Detaching clears the callback, closes dialogs and cancels requests tagged with
 * this fragment's name.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.io.dto.LoginResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;
import meldatro.emaxio.util.HideEditTextHintUtil;

public class EnterPinFragment extends EcBaseFragment {

    private static final String TAG = EnterPinFragment.class.getSimpleName();
    private TextView mForgotPasswordText, mPasswordErrorText;
    private NetworkImageView mBrandedAppImage;
    private Button mLoginButton;
    private EditText mPasswordEdtTxt;
    /**
     * Assigned in onAttach by casting the host activity and cleared in onDetach. The click and
     * response handlers use it without a null check.
     */
    private FragmentCallbacks mFragmentCallbacks;


    /**
     * Takes and sets no arguments, because the fragment reads everything it needs from stored
     * preferences.
     */
    public static EnterPinFragment newInstance() {
        EnterPinFragment loginFragment = new EnterPinFragment();
        return loginFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_layout, container, false);
        initViews(view);
        googleAnalyticsSendScreenName();
        return view;
    }

    private void initViews(View view) {
        mPasswordEdtTxt = (EditText) view.findViewById(R.id.password_edt_txt);
        mPasswordErrorText = (TextView) view.findViewById(R.id.password_errortext);
        mBrandedAppImage = (NetworkImageView) view.findViewById(R.id.branded_app_image);
        mLoginButton = (Button) view.findViewById(R.id.login_btn);
        TextView signUpUser = (TextView) view.findViewById(R.id.signup_user_text);
        HideEditTextHintUtil.hideEditTextHint(mPasswordEdtTxt, getActivity().getResources().getString(R.string.emaild_id_hint), getActivity().getResources().getString(R.string.hint_password));


        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first, so with no network no validation runs, and
                // dismissDialog only closes a dialog that may still be showing.
                if (Utility.isNetworkAvailable(getContext())) {
                    if (validateUserLoginForm()) {
                        displayDialog();
                        login();
                    }
                } else {
                    EcUtility.createToastMessage(getContext(), getActivity().getResources().getString(R.string.no_internet_connection));
                    dismissDialog();
                }
            }
        });

        signUpUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-up is started directly from the fragment, without going through the host
                // callbacks.
                Intent intent = new Intent(getActivity(), SignUpActivity.class);
                startActivity(intent);
            }
        });

        mForgotPasswordText = (TextView) view.findViewById(R.id.forgot_password_test);
        mForgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forgot-PIN handling goes to the host, which holds the source and redirect
                // extras.
                mFragmentCallbacks.onForgotPasswordTextClick();
            }
        });

        // Unlike the create-PIN screen, the URL is set even when empty, and visibility is left as
        // the layout defines it.
        mBrandedAppImage.setImageUrl(EcPreferencesManager.getInstance(getContext()).getAppImageUrl(), ImageCacheManager.getInstance(getContext()).getImageLoader());

    }

    private void login() {
        // The email comes from preferences rather than from this screen, so it must have been
        // stored earlier in the flow. The PIN is sent untrimmed.
        EcLoginManager.getInstance().loginUser(getContext(), EcPreferencesManager.getInstance(getContext()).getUserEmailId(), mPasswordEdtTxt.getText().toString(), TAG, new Callback<LoginResponseDto>() {
            @Override
            public void onSuccess(final LoginResponseDto loginResponseDto) {
                // A null activity means the fragment detached while the request ran, so the
                // response is ignored.
                if (getActivity() != null) {
                    // This tests for equality with the fixed sentence, so only a message that is
                    // the whole sentence takes the error branch.
                    if ("Please enter valid emailid and pin".equals(loginResponseDto.message)) {
                        Log.d(TAG, "error_message= " + loginResponseDto.message);
                        dismissDialog();
                        displayAlertDialog(loginResponseDto.message, "Invalid User", "");
                    } else {
                        // Only non-empty text fields overwrite stored values, so a missing name or
                        // image keeps the earlier one. The id, mobile-active flag and phone number
                        // are written whenever a profile is present, even if they are empty.
                        if (loginResponseDto.profile != null) {
                            if (!TextUtils.isEmpty(loginResponseDto.profile.accessToken)) {
                                EcPreferencesManager.getInstance(getContext()).setAccessToken(loginResponseDto.profile.accessToken);
                            }
                            if (!TextUtils.isEmpty(loginResponseDto.profile.image)) {
                                EcPreferencesManager.getInstance(getContext()).setUserProfileImage(loginResponseDto.profile.image);
                            }
                            if (!TextUtils.isEmpty(loginResponseDto.profile.name)) {
                                EcPreferencesManager.getInstance(getContext()).setUserName(loginResponseDto.profile.name);
                                // Name and email go to both preference stores so the core
                                // utilities and this SDK see the same user.
                                PreferenceManager.getInstance(getContext()).setUserName(loginResponseDto.profile.name);
                            }
                            if (!TextUtils.isEmpty(loginResponseDto.profile.emailId)) {
                                EcPreferencesManager.getInstance(getContext()).setUserEmailId(loginResponseDto.profile.emailId);
                                PreferenceManager.getInstance(getContext()).setEmail(loginResponseDto.profile.emailId);
                            }
                            EcPreferencesManager.getInstance(getContext()).setUserProfileId(loginResponseDto.profile.id);
                            EcPreferencesManager.getInstance(getContext()).setMobileNumberVerified(loginResponseDto.profile.isMobileActive);
                            PreferenceManager.getInstance(getContext()).setPhoneNo(loginResponseDto.profile.mobileNumber);
                            Log.d(TAG, "LoginActive" + loginResponseDto.profile.isMobileActive);
                            // This runs after setUserProfileId, so the analytics user id read back
                            // from preferences is this profile's id.
                            sendFirebaseAnalyticsData(loginResponseDto.profile);
                        }
                        Log.d(TAG, loginResponseDto.toString());
                        Toast.makeText(getContext(), loginResponseDto.message, Toast.LENGTH_LONG).show();
                        dismissDialog();
                        // The status is forwarded after the dialog closes. The activity acts only
                        // on "005".
                        mFragmentCallbacks.onLoginSuccess(loginResponseDto.status);
                    }

                }

            }

            @Override
            public void onError(MeldatroError error) {
                // An error closes both the progress dialog and any alert, and shows an alert to the
                // user.
                if (getActivity() != null) {
                    dismissDialog();
                    dissmissAlertDialog();
                    displayAlertDialog("Unable to sign in. Please try again.","Error","");
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFragmentCallbacks = (FragmentCallbacks) getActivity();
    }


    @Override
    public void refresh() {

    }

    private void googleAnalyticsSendScreenName() {
        AnalyticsHelper.sendScreenName("Login_Screen", getContext());
    }

    @Override
    public void onDetach() {
        mFragmentCallbacks = null;
        dismissDialog();
        dissmissAlertDialog();
        // Cancels pending requests registered under this fragment's TAG, the same tag that login()
        // passes with its request.
        VolleyManager.getInstance(getContext()).cancelRequest(TAG);
        super.onDetach();
    }

    private boolean validateUserLoginForm() {
        boolean validate = true;
        // Unlike the create-PIN check, this one does not trim, so a PIN made only of spaces
        // passes.
        if (TextUtils.isEmpty(mPasswordEdtTxt.getText().toString())) {
            validate = false;
            mPasswordErrorText.setVisibility(View.VISIBLE);
        } else {
            mPasswordErrorText.setVisibility(View.GONE);
        }
        return validate;
    }

    private void sendFirebaseAnalyticsData(LoginResponseDto.Profile profile) {
        if (profile != null) {
            // The Firebase user id is read back from preferences, which login() has just updated
            // from this profile.
            FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).setUserId(EcPreferencesManager.getInstance(getContext()).getUserProfileId());
            Bundle params = new Bundle();
            if (!TextUtils.isEmpty(profile.id)) {
                params.putString("user_id", profile.id);
            }
            if (!TextUtils.isEmpty(profile.name)) {
                params.putString("user_name", profile.name);
            }
            if (!TextUtils.isEmpty(profile.emailId)) {
                params.putString("user_email_id", profile.emailId);
            }
            if (!TextUtils.isEmpty(profile.mobileNumber)) {
                params.putString("user_mobile_number", profile.mobileNumber);
            }
            if (!TextUtils.isEmpty(profile.image)) {
                params.putString("user_image", profile.image);
            }
            if (!TextUtils.isEmpty(profile.facebookId)) {
                params.putString("user_facebook_id", profile.facebookId);
            }
            if (!TextUtils.isEmpty(profile.linkedinId)) {
                params.putString("user_linkedIn_id", profile.linkedinId);
            }
            // The method value is fixed for every login made through this screen.
            params.putString("sign_up_method", "emaxio_login");
            FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("login", params);
            // Also records the login with Crashlytics Answers, always marked successful, because
            // this runs only after a profile was returned.
            Answers.getInstance().
                    logLogin(new LoginEvent()
                            .putMethod("EmaxioLogin")
                            .putCustomAttribute("user_name", profile.name)
                            .putCustomAttribute("user_id", profile.id)
                            .putCustomAttribute("user_email_id", profile.emailId)
                            .putCustomAttribute("user_mobile_number", profile.mobileNumber)
                            .putCustomAttribute("user_image", profile.image)
                            .putSuccess(true));
        }
    }

    public interface FragmentCallbacks {
        void onForgotPasswordTextClick();

        void onLoginSuccess(String status);

    }


}
