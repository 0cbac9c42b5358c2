/*
 * Email-and-password and Facebook sign-in screen, with links to forgot-password and sign-up.
 * eventId and appId arrive through the argument bundle and are forwarded to every screen it starts
 * and to the participant sync call. A login click validates both fields, then
 * UserSdkManager.loginWithUsernameAndPassword runs. On success it syncs participants with the
 * returned access token before saving the user profile locally. loginProcessStarted blocks
 * overlapping requests, and a progress dialog from UserBaseFragment stays up until a callback
 * dismisses it.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.utils.UserLoginHelper;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;

public class UserLoginFragment extends UserBaseFragment {

    private static final String TAG = UserLoginFragment.class.getSimpleName();
    private int mAppId;
    private String mEventId;
    /**
     * Holds the token from a successful Facebook login.
     */
    private String mFbAccessToken;
    /**
     * Created only in setupFacebookLogin when the network is available; onActivityResult forwards
     * Facebook results to it.
     */
    private CallbackManager mCallbackManager;

    // UI variable
    private LoginButton mFbLoginButtonLoginPage;
    private TextView mSignUp;
    private TextView mForgetPassword;
    Button mLogin;
    EditText mUsername;
    TextInputLayout mUsernameTextInput;
    private TextInputLayout mPasswordTextInput;
    EditText mPassword;

    /**
     * Set just before a login request starts and cleared in both listener callbacks, so repeated
     * clicks while a request is pending do nothing.
     */
    boolean loginProcessStarted = false;

    /**
     * The arguments written here are read back by extractArguments under the same keys.
     */
    public static UserLoginFragment newInstance(String eventId, int appId) {
        Bundle bundle = new Bundle();
        UserLoginFragment fragment = new UserLoginFragment();
        bundle.putString("eventId", eventId);
        bundle.putInt("appId", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_login_fragment_type1, container, false);
        extractArguments();
        initViews(view);
        // Runs after initViews because it configures mFbLoginButtonLoginPage, which initViews
        // finds.
        setupFacebookLogin();
        return view;
    }

    private void initViews(View view) {
        mFbLoginButtonLoginPage = (LoginButton) view.findViewById(R.id.facebook_login_button_login_page);
        mSignUp = (TextView) view.findViewById(R.id.signup_text_view);
        mForgetPassword = (TextView) view.findViewById(R.id.forgot_password);
        mLogin = (Button) view.findViewById(R.id.proceed_btn);
        mUsername = (EditText) view.findViewById(R.id.usernameEditText);
        mPassword = (EditText) view.findViewById(R.id.passwordEditText);
        mUsernameTextInput = (TextInputLayout) view.findViewById(R.id.username_text_input);
        mPasswordTextInput = (TextInputLayout) view.findViewById(R.id.password_text_input);
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginBtnClicked();
            }
        });

        mForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent on every tap, before the network check.
                AnalyticsHelper.sendAnEvent(getString(R.string.event_category_loginscreen_forgotPassword)
                        , getString(R.string.event_action_loginscreen_forgotPasswordButton)
                        , getActivity().getApplication());
                // With no network, a toast is shown and nothing is started.
                if (Utility.isNetworkAvailable(getContext())) {
                    Intent i = new Intent(getActivity(), UserForgotPasswordActivity.class);
                    i.putExtra("eventId", mEventId);
                    i.putExtra("appId", mAppId);
                    startActivity(i);
                } else {
                    Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                }

            }
        });

        mSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(getActivity(), UserSignUpActivity.class);
                    intent.putExtra("appId", mAppId);
                    intent.putExtra("eventId", mEventId);
                    // Sign-up is launched through startActivitySafely from the base class rather
                    // than startActivity.
                    startActivitySafely(intent);
                } else {
                    Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        // If there are no arguments, mEventId stays null and mAppId stays 0.
        if (bundle != null) {
            mEventId = bundle.getString("eventId");
            mAppId = bundle.getInt("appId");
        }
    }

    public void setupFacebookLogin() {
        // Facebook login is wired up only if the network is available when the view is created;
        // otherwise the button gets no callback.
        if (Utility.isNetworkAvailable(getContext())) {
            mFbLoginButtonLoginPage.setReadPermissions("email", "public_profile", "user_friends");
            // Binding the button to this fragment sends the login result to this fragment's
            // onActivityResult, which hands it to mCallbackManager.
            mFbLoginButtonLoginPage.setFragment(this);
            mCallbackManager = CallbackManager.Factory.create();
            mFbLoginButtonLoginPage.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // The progress dialog is shown here and the token is handed, with the app and
                    // event ids, to sendSignUpWithFbToCleverTap from the base class.
                    showMaterialDialog();
                    mFbAccessToken = loginResult.getAccessToken().getToken();
                    sendSignUpWithFbToCleverTap(loginResult.getAccessToken(), TAG, mAppId, mEventId);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException e) {
                    Toast.makeText(getActivity(), "Login error Occurred, Please Try Again !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Checks both fields every time, so both errors can show at once; passing fields have their
     * error cleared.
     */
    private boolean checkForLoginData() {

        boolean isDataValid = true;
        if (mUsername.getText().toString().trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(mUsername.getText().toString()).matches()) {
            mUsernameTextInput.setError(getActivity().getString(R.string.empty_username));
            isDataValid = false;
        } else {
            mUsernameTextInput.setError(null);
        }

        if (mPassword.getText().toString().isEmpty()) {
            mPasswordTextInput.setError(getActivity().getString(R.string.empty_password));
            isDataValid = false;
        } else if (mPassword.getText().toString().length() >= 6) {
            mPasswordTextInput.setError(null);
        } else {
            mPasswordTextInput.setError("minimum password must be six character");
            isDataValid = false;
        }
        return isDataValid;
    }

    public void loginBtnClicked() {

        AnalyticsHelper.sendAnEvent(getString(R.string.event_category_loginscreen_login)
                , getString(R.string.event_action_loginscreen_loginbutton)
                , getActivity().getApplication());
        // Analytics is sent even when offline; the network check comes after it.
        if (Utility.isNetworkAvailable(getContext())) {
            if (!loginProcessStarted) {
                // The flag is set only after validation passes, so an invalid form can be
                // corrected and resubmitted at once.
                if (checkForLoginData()) {
                    loginProcessStarted = true;
                    showMaterialDialog();
                    dismissKeyboard();
                    loginWithUsernameAndPassword(mUsername.getText().toString(), mPassword.getText().toString());
                }
            }
        } else {
            Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void loginWithUsernameAndPassword(String username, String password) {
        UserSdkManager.getInstance().loginWithUsernameAndPassword(getActivity().getApplicationContext(), username, password, new UserSdkManager.UserLoginListener() {
            @Override
            public void onUserLogin(final UserLoginResponseDto loginResponse) {
                if (getActivity() != null && loginResponse != null) {
                    // Cleared only when the fragment is still attached and a response exists.
                    loginProcessStarted = false;
                    if (loginResponse.status.equals("error")) {
                        dismissMaterialDialog();
                        mUsernameTextInput.setError(null);
                        // Server errors are shown under the password field, and the username error
                        // is cleared.
                        mPasswordTextInput.setError(loginResponse.message);
                        if ("Account is not verified".equals(loginResponse.message)) {
                            Log.d(TAG, "Account is not verified");
                            // For an unverified account the response token is saved as a temporary
                            // access token before the alert opens, with the app and event ids.
                            UserPreferenceManager.getInstance(getContext()).setTempAccessToken(loginResponse.accessToken);
                            displayAlertDialog("Alert", loginResponse.message, mAppId, mEventId);
                        }
                    } else {
                        // Participant sync runs only if the network is still available; the user
                        // profile is saved only after sync succeeds.
                        if (Utility.isNetworkAvailable(getContext())) {

                            UserSdkManager.getInstance().fetchSyncParticipantsToEmaxioResponse(getActivity().getApplicationContext(),
                                    loginResponse.accessToken, mEventId, mAppId, new UserSdkManager.SyncMeldatroParticipantsListener() {
                                        @Override
                                        public void onSyncParticipantsSuccessListener(SyncParticipantsResponse syncParticipantsResponse) {
                                            Log.d(TAG, "status:- " + syncParticipantsResponse.status);
                                            Log.d(TAG, "status:- " + syncParticipantsResponse.errors.message);

                                            Log.d(TAG, "networkAccountResponse" + (syncParticipantsResponse.networkAccount != null ? syncParticipantsResponse.networkAccount.id : null));
                                            dismissMaterialDialog();
                                            // The profile is built from the login response by
                                            // UserLoginHelper and saved together with that
                                            // response.
                                            if (getActivity() != null)
                                                saveUserDetailsInLocal(UserLoginHelper.getUserProfile(loginResponse), loginResponse);
                                        }

                                        @Override
                                        public void onSyncParticipantsErrorListener(VolleyError volleyError) {
                                            Log.d(TAG, "" + volleyError);
                                            // On sync failure the dialog is dismissed, nothing is
                                            // saved and the user is told.
                                            dismissMaterialDialog();
                                            if (getActivity() != null) {
                                                Toast.makeText(getActivity(), "Oops! Could not sign you in.", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        } else {
                            dismissMaterialDialog();
                            Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onUserLoginFailed(VolleyError volleyError) {
                // Reset before the attachment check, so a failure always unlocks the login button
                // for a retry.
                loginProcessStarted = false;
                if (getActivity() != null) {
                    dismissMaterialDialog();
                    volleyError.printStackTrace();
                    Toast.makeText(getActivity(), "Oops! Login failed.Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes Facebook login results from the button's started activity back to the registered
        // callback.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismisses both dialogs when the fragment leaves its activity.
        if (getActivity() != null) {
            dismissAlertDialog();
            dismissMaterialDialog();
        }
    }

    @Override
    public void refresh() {

    }
}
