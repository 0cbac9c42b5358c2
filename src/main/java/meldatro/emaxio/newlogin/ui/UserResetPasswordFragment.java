/*
 * Lets a user set a new password and then signs them in with it. getInstance copies the email,
 * code, access token, event id and app id from the launching Intent into the fragment arguments,
 * and onCreateView reads them back into fields. A button click validates both password fields and
 * sends the stored access token to the reset call. On a success status it logs in with the email
 * and the new password; after a non-error login with network up, it syncs participants for the
 * event and app before saving the profile. Every callback checks getActivity first, so responses
 * that arrive after detach do nothing.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.utils.AppUtility;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.utils.UserConstants;
import meldatro.emaxio.newlogin.utils.UserLoginHelper;

public class UserResetPasswordFragment extends UserBaseFragment {

    /**
     * Used both as the log tag and as the last argument of every UserSdkManager call here.
     */
    private static final String TAG = UserResetPasswordFragment.class.getSimpleName();

    /**
     * Filled by extractArguments. mAccessToken authorizes the reset, mEmail becomes the login
     * username afterwards, and mEventId and mAppId are used for the participant sync.
     */
    private String mAccessToken;
    private int mAppId;
    private String mEventId;
    private String mEmail;
    private String mCode;
    private EditText mNewPasswordEditText;
    private EditText mConfirmPasswordEditText;
    /**
     * Captured from the fields only after checkFormData passes, so the reset and the follow-up
     * login use the same values.
     */
    private String mNewPassword;
    private String mConfirmPassword;
    private Button mResetPasswordButton;

    /**
     * Keys here match the ones extractArguments reads. A missing appId extra becomes 0, and a
     * missing string extra becomes null.
     */
    public static UserResetPasswordFragment getInstance(Intent intent) {
        UserResetPasswordFragment verificationCodeFragment = new UserResetPasswordFragment();
        String email = intent.getStringExtra("emailId");
        String code = intent.getStringExtra("code");
        String accessToken = intent.getStringExtra("accessToken");
        String eventId = intent.getStringExtra("eventId");
        int appId = intent.getIntExtra("appId", 0);
        Log.d(TAG, "" + eventId);
        Log.d(TAG, "" + appId);
        Bundle bundle = new Bundle();
        bundle.putString("emailId", email);
        bundle.putString("code", code);
        bundle.putString("accessToken", accessToken);
        bundle.putInt("appId", appId);
        bundle.putString("eventId", eventId);
        verificationCodeFragment.setArguments(bundle);
        return verificationCodeFragment;
    }


    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_reset_password_type1, container, false);
        extractArguments();
        initViews(view);
        return view;
    }

    public void extractArguments() {
        Bundle args = getArguments();
        // Without arguments every field stays null and mAppId stays 0.
        if (args != null) {
            mEmail = args.getString("emailId");
            mCode = args.getString("code");
            mAccessToken = args.getString("accessToken");
            mAppId = args.getInt("appId");
            mEventId = args.getString("eventId");
        }
    }

    public void initViews(View view) {
        mNewPasswordEditText = view.findViewById(R.id.new_password_edit_text);
        mConfirmPasswordEditText = view.findViewById(R.id.confirm_password_edit_text);
        mResetPasswordButton = view.findViewById(R.id.resetBtn);
        mResetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onResetPasswordBtnClicked();
            }
        });
    }

    /**
     * Does nothing unless validation passes. The progress dialog is shown before the network call
     * and dismissed in both reset callbacks.
     */
    public void onResetPasswordBtnClicked() {
        if(checkFormData()) {
            mNewPassword = mNewPasswordEditText.getText().toString();
            mConfirmPassword = mConfirmPasswordEditText.getText().toString();
            showMaterialDialog();
            dismissKeyboard();
            resetPassword();
        }
    }

    /**
     * Sends both password copies with the stored access token. Any status other than exactly
     * "success" shows the server's message in a snackbar, while "success" chains into
     * loginWithUsernameAndPassword.
     */
    private void resetPassword() {
        UserSdkManager.getInstance().resetPassword(getActivity().getApplicationContext(), mAccessToken, mNewPassword, mConfirmPassword, new UserSdkManager.ResetPasswordListener() {
            @Override public void onResetPassword(UserLoginResponseDto forgotPasswordResponse) {
                // Skipped once the fragment has no activity, because the dialog, snackbar and
                // login all need it.
                if(getActivity() != null && forgotPasswordResponse != null) {
                    dismissMaterialDialog();
                    if(forgotPasswordResponse.status.equals("success")) {
                        loginWithUsernameAndPassword(mEmail, mNewPassword);
                    } else {
                        AppUtility.createSnackWithMessage(getActivity().findViewById(R.id.new_password_relative_layout), forgotPasswordResponse.message);
                    }
                }
            }

            @Override public void onResetPasswordFailed(VolleyError volleyError) {
                if(getActivity() != null) {
                    dismissMaterialDialog();
                    volleyError.printStackTrace();
                    Toast.makeText(getActivity(), "Oops! Could not reset password.", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    /**
     * A status of "error" shows a toast. Any other status, when the network is up, starts a
     * participant sync with the new login's access token. The profile is saved only in the sync
     * success callback. A sync error is logged and shown in a toast, and with no network nothing
     * further happens.
     */
    private void loginWithUsernameAndPassword(String username, String password) {
        UserSdkManager.getInstance().loginWithUsernameAndPassword(getActivity().getApplicationContext(), username, password, new UserSdkManager.UserLoginListener() {
            @Override public void onUserLogin(final UserLoginResponseDto loginResponse) {
                if(getActivity() != null && loginResponse != null) {
                    if(loginResponse.status.equals("error")) {
                        Toast.makeText(getActivity(), "Oops! Something gone wrong with login.", Toast.LENGTH_SHORT).show();
                    } else {

                        if (Utility.isNetworkAvailable(getContext())) {
                            UserSdkManager.getInstance().fetchSyncParticipantsToEmaxioResponse(getActivity().getApplicationContext(),
                                    loginResponse.accessToken, mEventId, mAppId, new UserSdkManager.SyncMeldatroParticipantsListener() {
                                        @Override
                                        public void onSyncParticipantsSuccessListener(SyncParticipantsResponse syncParticipantsResponse) {

                                            Log.d(TAG, "status:- "+syncParticipantsResponse.status);
                                            Log.d(TAG, "status:- "+syncParticipantsResponse.errors.message);
                                            Log.d(TAG, "networkAccountResponse" + (syncParticipantsResponse.networkAccount != null ? syncParticipantsResponse.networkAccount.id : null));
                                            // UserLoginHelper derives the profile from the login
                                            // response, and both are passed to
                                            // saveUserDetailsInLocal.
                                            if (getActivity() != null)
                                                saveUserDetailsInLocal(UserLoginHelper.getUserProfile(loginResponse), loginResponse);
                                        }

                                        @Override
                                        public void onSyncParticipantsErrorListener(VolleyError volleyError) {

                                            Log.d(TAG,""+ volleyError);
                                            if (getActivity() != null) {
                                                Toast.makeText(getActivity(), "Oops! Could not sync participants.", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                        }
                    }

                }
            }

            @Override public void onUserLoginFailed(VolleyError volleyError) {
                if(getActivity() != null) {
                    volleyError.printStackTrace();
                    Toast.makeText(getActivity(), "Oops! Login failed.Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    /**
     * Stops at the first failing check and shows one toast. The checks run in this order: new
     * password empty, confirm empty, mismatch, then length under 6. Example: "abc12" in both
     * fields passes the first three checks and fails on length, since it has 5 characters.
     * Emptiness is tested without trimming, so a field of spaces counts as filled.
     */
    private boolean checkFormData() {
        boolean valid = true;
        if (mNewPasswordEditText.getText().toString().isEmpty()) {
            UserConstants.createToastWithMessage(getActivity(), getActivity().getString(R.string.empty_new_password));
            valid = false;
        } else if (mConfirmPasswordEditText.getText().toString().isEmpty()) {
            UserConstants.createToastWithMessage(getActivity(), getActivity().getString(R.string.empty_confirm_password));
            valid = false;
        } else if (!mNewPasswordEditText.getText().toString().equals(mConfirmPasswordEditText.getText().toString())) {
            UserConstants.createToastWithMessage(getActivity(), getActivity().getString(R.string.password_not_match));
            valid = false;
        } else if (mNewPasswordEditText.getText().toString().length()<6){
            UserConstants.createToastWithMessage(getActivity(), "minimum password must be six character");
            valid = false;
        }
        return valid;
    }

    /**
     * No-op override required by UserBaseFragment.
     */
    @Override
    public void refresh() {

    }
}
