/*
 * Takes the code e-mailed to the user and verifies it with the access token it was sent for. After
 * sign-up ("forgot_password" false) a verified code signs the user in; in the forgot-password flow
 * it opens the reset-password screen. The code can be sent again.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.dto.UserSignupResponseDto;
import meldatro.emaxio.newlogin.utils.UserLoginHelper;

/**
 * Of the three ids, only mAccessToken changes after the arguments are read: a forgot-password
 * resend can replace it. mEmailId, mEventId and mAppId are passed on unchanged to the next screen
 * or to completeLogin.
 */
public class UserVerificationCodeFragment extends UserBaseFragment {

    private static final String TAG = UserVerificationCodeFragment.class.getSimpleName();
    private static final String FORGOT_PASSWORD = "forgot_password";

    private String mAccessToken;
    private String mEmailId;
    private String mEventId;
    private int mAppId;
    private boolean mForgotPassword;
    private EditText mCodeEditText;

    /**
     * Reads the extras accessToken, emailId, eventId and appId (int) of the launching intent.
     */
    public static UserVerificationCodeFragment newInstance(Intent intent, boolean forgotPassword) {
        // The launch extras are copied into fragment arguments so they survive the framework
        // recreating the fragment. An absent string extra becomes null and an absent appId becomes
        // 0.
        Bundle args = new Bundle();
        args.putString("accessToken", intent.getStringExtra("accessToken"));
        args.putString("emailId", intent.getStringExtra("emailId"));
        args.putString("eventId", intent.getStringExtra("eventId"));
        args.putInt("appId", intent.getIntExtra("appId", 0));
        args.putBoolean(FORGOT_PASSWORD, forgotPassword);
        UserVerificationCodeFragment fragment = new UserVerificationCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments every field keeps its default: null strings, appId 0 and
        // mForgotPassword false, which selects the sign-up branches below.
        Bundle args = getArguments();
        if (args != null) {
            mAccessToken = args.getString("accessToken");
            mEmailId = args.getString("emailId");
            mEventId = args.getString("eventId");
            mAppId = args.getInt("appId");
            mForgotPassword = args.getBoolean(FORGOT_PASSWORD);
        }
        View view = inflater.inflate(R.layout.fragment_user_verification_code, container, false);
        mCodeEditText = (EditText) view.findViewById(R.id.verification_code_edit_text);
        view.findViewById(R.id.verify_code_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode();
            }
        });
        view.findViewById(R.id.resend_code_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendCode();
            }
        });
        return view;
    }

    private void verifyCode() {
        // Trimming means a code typed with surrounding spaces is sent bare. An empty or all-space
        // entry sets an error on the field and sends no request.
        final String code = mCodeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            mCodeEditText.setError("Enter the verification code");
            return;
        }
        // The progress dialog stays up until a callback dismisses it. On the sign-up success path,
        // completeLogin's callbacks take that over.
        showMaterialDialog();
        UserSdkManager.getInstance().verifySignUpCode(getActivity().getApplicationContext(), code, mAccessToken, new UserSdkManager.VerifySignUpCodeListener() {
            @Override
            public void onCodeVerified(UserLoginResponseDto response) {
                // A null activity means the fragment was detached while the request ran, so
                // nothing on screen is touched.
                if (getActivity() == null || response == null) {
                    return;
                }
                // The server can answer a completed request with status "error" and a message. The
                // message is shown and the user can enter the code again.
                if ("error".equals(response.status)) {
                    dismissMaterialDialog();
                    Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // If the verify response carries no token, the one the code was sent for is
                // reused. Both branches below then hand on a token.
                if (TextUtils.isEmpty(response.accessToken)) {
                    response.accessToken = mAccessToken;
                }
                // Forgot-password path: the reset screen receives the e-mail, the verified code,
                // the token, the app id and the event id. This screen then finishes, so back does
                // not return to code entry.
                if (mForgotPassword) {
                    dismissMaterialDialog();
                    Intent intent = new Intent(getActivity(), UserResetPasswordActivity.class);
                    intent.putExtra("emailId", mEmailId);
                    intent.putExtra("code", code);
                    intent.putExtra("accessToken", response.accessToken);
                    intent.putExtra("appId", mAppId);
                    intent.putExtra("eventId", mEventId);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    // Sign-up path: the dialog stays shown while completeLogin syncs participants.
                    completeLogin(UserVerificationCodeFragment.this, response, mEventId, mAppId);
                }
            }

            @Override
            public void onCodeVerifyFailed(VolleyError volleyError) {
                if (getActivity() != null) {
                    dismissMaterialDialog();
                    Toast.makeText(getActivity(), "Oops! Could not verify the code.", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    private void resendCode() {
        // Each flow resends through its own request. Forgot-password resends by e-mail address;
        // sign-up resends by the new account's access token.
        if (mForgotPassword) {
            UserSdkManager.getInstance().sendVerificationCode(getActivity().getApplicationContext(), mEmailId, new UserSdkManager.SendVerificationCodeListener() {
                @Override
                public void onVerificationCodeSent(UserLoginResponseDto response) {
                    if (getActivity() != null && response != null) {
                        // A fresh token from the resend replaces the stored one, so the next
                        // verifyCode sends the token the new code belongs to. An empty token keeps
                        // the old one.
                        if (!TextUtils.isEmpty(response.accessToken)) {
                            mAccessToken = response.accessToken;
                        }
                        Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onVerificationCodeSentFailed(VolleyError volleyError) {
                    showResendFailed();
                }
            }, TAG);
        } else {
            UserSdkManager.getInstance().resendSignUpVerificationCode(getActivity().getApplicationContext(), mAccessToken, new UserSdkManager.ReSendSignUpCodeListener() {
                @Override
                public void onCodeResent(UserSignupResponseDto response) {
                    if (getActivity() != null && response != null) {
                        Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCodeResendFailed(VolleyError volleyError) {
                    showResendFailed();
                }
            }, TAG);
        }
    }

    /**
     * Shared by both resend failure callbacks; it does nothing once the fragment is detached.
     */
    private void showResendFailed() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "Oops! Could not send the code.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Syncs the signed-in user into the event's participants, then saves the profile locally and
     * opens the feed.
     */
    static void completeLogin(final UserBaseFragment fragment, final UserLoginResponseDto response, String eventId, int appId) {
        // Static and given the fragment explicitly, so it reads no field of this instance. It
        // needs response.accessToken already set, which verifyCode guarantees by falling back to
        // mAccessToken.
        UserSdkManager.getInstance().fetchSyncParticipantsToEmaxioResponse(fragment.getActivity().getApplicationContext(), response.accessToken, eventId, appId,
                new UserSdkManager.SyncMeldatroParticipantsListener() {
                    @Override
                    public void onSyncParticipantsSuccessListener(SyncParticipantsResponse syncParticipantsResponse) {
                        if (fragment.getActivity() != null) {
                            // The profile is saved only after the participant sync succeeds. It is
                            // built from the same login response and saved through the fragment's
                            // saveUserDetailsInLocal.
                            fragment.saveUserDetailsInLocal(UserLoginHelper.getUserProfile(response), response);
                        }
                    }

                    @Override
                    public void onSyncParticipantsErrorListener(VolleyError error) {
                        Log.d(TAG, "" + error);
                        // The dialog is dismissed before the activity check. Only the toast
                        // depends on the fragment still being attached.
                        fragment.dismissMaterialDialog();
                        if (fragment.getActivity() != null) {
                            Toast.makeText(fragment.getActivity(), "Oops! Could not sign you in.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * This screen has nothing to reload, so the override is empty.
     */
    @Override
    public void refresh() {
    }
}
