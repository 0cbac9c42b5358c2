/*
 * Collects email, password, mobile number and full name to create an account, and also offers a
 * Facebook login button. onCreateView reads eventId and appId, binds the fields and the terms,
 * forgot-password and login links, then sets up Facebook only when the network is available. A
 * sign-up click validates every field with inline errors and uses mSignupProcessStarted to block
 * repeat submissions. It stores the email in UserPreferenceManager and calls the sign-up API; on
 * success it moves on to verification with the returned access token, event id and app id.
 * Facebook results come back through onActivityResult into the callback manager.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.utils.AppUtility;
import com.normelor.utils.UiValidatorUtil;
import com.normelor.utils.Utility;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserSignupResponseDto;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;

public class UserSignUpFragment extends UserBaseFragment {

    /**
     * Used as the log tag and as the request tag passed to UserSdkManager.
     */
    private static final String TAG = UserSignUpFragment.class.getSimpleName();
    private String mEventId;
    private int mAppId;
    private LoginButton mFBLoginButtonSingUpPage;
    private CallbackManager mCallbackManager;
    /**
     * Set when a sign-up request is sent and cleared in the sign-up callbacks. While it is set,
     * further button clicks are ignored.
     */
    private boolean mSignupProcessStarted = false;

    /**
     * Token string from the latest successful Facebook login.
     */
    private String mFbAccessToken;
    private EditText mUsernameEditText;
    private EditText mPasswordEditText;
    private EditText mMobileEditText;
    private EditText mFullNameEditText;
    private TextInputLayout mUsernameTextInput;
    private TextInputLayout mPasswordTextInput;
    private TextInputLayout mMobileTextInput;
    private TextInputLayout mFullNameTextInput;
    private CheckBox mAgreement;

    /**
     * extractArguments reads these back. eventId may be null.
     */
    public static UserSignUpFragment newInstance(String eventId, int appId) {
        Bundle args = new Bundle();
        UserSignUpFragment fragment = new UserSignUpFragment();
        args.putString("eventId", eventId);
        args.putInt("appId", appId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_sign_up_fragment, container, false);
        extractArguments();
        initViews(view);
        // Runs after initViews because it configures the Facebook button found there.
        setupFacebookLogin();
        return view;
    }

    private void extractArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mAppId = arguments.getInt("appId");
            mEventId = arguments.getString("eventId");
        }
    }

    private void initViews(View view) {
        mFBLoginButtonSingUpPage = view.findViewById(R.id.facebook_login_button_signup_page);
        mUsernameEditText = view.findViewById(R.id.usernameEditText);
        mPasswordEditText = view.findViewById(R.id.passwordEditText);
        mMobileEditText = view.findViewById(R.id.mobileNoEditText);
        mFullNameEditText = view.findViewById(R.id.fullNameEditText);
        mAgreement = view.findViewById(R.id.chkIos);
        mUsernameTextInput = view.findViewById(R.id.username_text_input);
        mPasswordTextInput = view.findViewById(R.id.password_text_input);
        mMobileTextInput = view.findViewById(R.id.mobile_text_input);
        mFullNameTextInput = view.findViewById(R.id.fullname_text_input);


        TextView mTermsNConditions = view.findViewById(R.id.terms_n_conditions);
        TextView mForgetPassword = (TextView)view.findViewById(R.id.forgot_password);

        TextView mLoginTextView = view.findViewById(R.id.login_btn_textview);
        Button mSignUpBtn = (Button) view.findViewById(R.id.proceed_btn);


        // Html.fromHtml renders the two font spans, so only "Terms of Use" appears in the accent
        // colour. Tapping anywhere on the TextView opens TermsAndCondition.
        String text1 = "<font color=#000000>By signing up, you agree to</font> <font color=#fcbf08>Terms of Use</font>";
        mTermsNConditions.setText(Html.fromHtml(text1));

        mTermsNConditions.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TermsAndCondition.class);
                startActivity(intent);
            }
        });

        mSignUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                signUpBtnClicked();
            }
        });

        mForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        // Forwards eventId and appId so the login screen keeps the same event context.
        mLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                intent.putExtra("eventId", mEventId);
                intent.putExtra("appId", mAppId);
                startActivitySafely(intent);
            }
        });
    }

    /**
     * Unlike the reset form, every check runs and sets or clears its own field error, so the user
     * sees all problems at once; valid ends false if any check fails. The email must be non-blank
     * and must match Patterns.EMAIL_ADDRESS on the untrimmed text. Because of that, leading or
     * trailing spaces fail the match even though the blank test trims.
     */
    private boolean checkForSingupData() {
        boolean valid = true;
        if (!mUsernameEditText.getText().toString().trim().isEmpty()
                && Patterns.EMAIL_ADDRESS.matcher(mUsernameEditText.getText().toString()).matches()) {
            mUsernameTextInput.setError(null);
        } else {
            mUsernameTextInput.setError(getActivity().getString(R.string.empty_username));
            valid = false;
        }

        if (mPasswordEditText.getText().toString().trim().isEmpty()) {
            mPasswordTextInput.setError(getActivity().getString(R.string.empty_password));
            valid = false;
        } else {
            // Length counts untrimmed characters. Example: "  abc  " is 7 characters and passes,
            // while "abcde" is 5 and fails.
            if(mPasswordEditText.getText().toString().length()>=6) {
                mPasswordTextInput.setError(null);
            } else {
                mPasswordTextInput.setError("minimum password must be six character");
                valid = false;
            }
        }

        if (mMobileEditText.getText().toString().isEmpty()) {
            mMobileTextInput.setError(getActivity().getString(R.string.empty_mobile_number));
            valid = false;
        } else {
            mMobileTextInput.setError(null);
        }

        if (mFullNameEditText.getText().toString().isEmpty()) {
            mFullNameTextInput.setError(getActivity().getString(R.string.empty_full_name));
            valid = false;
        } else {
            mFullNameTextInput.setError(null);
        }


        // This second mobile check decides the final mobile error, replacing whatever the
        // emptiness check above set.
        if(!(UiValidatorUtil.isPhoneNumberValid(mMobileEditText.getText().toString()))) {
            mMobileTextInput.setError(getActivity().getString(R.string.mobile_is_number));
            valid = false;
        }else{
            mMobileTextInput.setError(null);
        }


        // The agreement box reports through a snackbar instead of a field error.
        if (!mAgreement.isChecked()){
            AppUtility.createSnackWithMessage(getActivity().findViewById(R.id.forgot_password_screen_fragment_container)
                    , getActivity().getString(R.string.check_aggrement));
            valid = false;
        }
        return valid;
    }


    /**
     * Without network only a toast is shown and mCallbackManager stays null, so no callback is
     * registered. setFragment(this) routes the login result to this fragment's onActivityResult,
     * which forwards it to the callback manager.
     */
    public void setupFacebookLogin() {

        if (Utility.isNetworkAvailable(getContext())) {
            mFBLoginButtonSingUpPage.setReadPermissions("public_profile", "user_friends", "email");
            mFBLoginButtonSingUpPage.setFragment(this);

            // Callback registration

            mCallbackManager = CallbackManager.Factory.create();
            mFBLoginButtonSingUpPage.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(final LoginResult loginResult) {
                    // On success the dialog is shown and the access token, with mAppId and
                    // mEventId, is passed to sendSignUpWithFbToCleverTap. Cancel and error do
                    // nothing.
                    showMaterialDialog();
                    mFbAccessToken = loginResult.getAccessToken().getToken();


                    sendSignUpWithFbToCleverTap(loginResult.getAccessToken(), TAG, mAppId, mEventId);

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {
                }
            });

        } else {
            Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Network is checked first. The in-progress flag is tested before validation, so repeated taps
     * during a request skip validation entirely. The email is trimmed and saved to
     * UserPreferenceManager before the request is sent. The password and mobile number are sent as
     * typed, and the full name is trimmed.
     */
    public void signUpBtnClicked() {
        if (Utility.isNetworkAvailable(getActivity()))
        {
            if (!mSignupProcessStarted && checkForSingupData())
            {
                mSignupProcessStarted = true;
                showMaterialDialog();
                dismissKeyboard();
                String mUsername = mUsernameEditText.getText().toString().trim();
                UserPreferenceManager.getInstance(getContext()).setEmail(mUsername);
                String mPassword = mPasswordEditText.getText().toString();
                String mobileNo = mMobileEditText.getText().toString();
                String fullName = mFullNameEditText.getText().toString().trim();
                signUpUserWithVerificationCode(mUsername, mPassword, mobileNo, fullName);
            }
        }
        else {
            Toast.makeText(getContext(), getContext().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback manager is only created when the network was available at setup
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On status "error", errorType "email" shows the server message under the email field, and
     * "phone" shows a fixed message under the mobile field. Any other status shows the message in
     * a toast and calls lunchSignUpVerificationCode with the new access token, mAppId and
     * mEventId.
     */
    private void signUpUserWithVerificationCode(String username, String password, String mobileNo, String fullName) {
        UserSdkManager.getInstance().signupWithUsernameAndPassword(getActivity().getApplicationContext(), username, password, mobileNo, fullName, new UserSdkManager.UserSignupListener() {
            @Override
            public void onUserSignup(UserSignupResponseDto signupResponseDto) {
                if (getActivity() != null && signupResponseDto != null) {
                    mSignupProcessStarted = false;
                    dismissMaterialDialog();
                    if (signupResponseDto.status.equals("error")) {
                        if(signupResponseDto.errorType.equals("email")){
                            mUsernameTextInput.setError(signupResponseDto.message);
                        }else {
                            mPasswordTextInput.setError(null);
                        }
                        if(signupResponseDto.errorType.equals("phone")){
                            mMobileTextInput.setError("Contact number already exists");
                        }else {
                            mFullNameTextInput.setError(null);
                        }
                    } else {
                        Toast.makeText(getActivity(), signupResponseDto.message, Toast.LENGTH_SHORT).show();
                        // The int and the String concatenate, so appId 12 with eventId "ab" logs
                        // "12ab".
                        Log.d(TAG, mAppId+mEventId);
                        lunchSignUpVerificationCode(signupResponseDto.accessToken, mAppId, mEventId);
                    }
                }
            }

            @Override
            public void onUserSignupFailed(VolleyError volleyError) {
                // The flag and the dialog are reset before the activity check, so a later tap can
                // retry even if the fragment was detached.
                mSignupProcessStarted = false;
                dismissMaterialDialog();
                if (getActivity() != null) {
                    volleyError.printStackTrace();
                    Toast.makeText(getActivity(), "Oops! Signup failed.Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    /**
     * No-op override required by UserBaseFragment.
     */
    @Override
    public void refresh() {

    }
}
