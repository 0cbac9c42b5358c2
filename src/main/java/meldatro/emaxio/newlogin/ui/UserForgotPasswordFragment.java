/*
 * Lets the user request a password-reset verification code by email and, once the server accepts,
 * moves on to the code-entry screen. The launching intent's eventId and appId travel through the
 * argument bundle into fields and are later forwarded to UserVerificationCodeActivity. A click
 * validates the email, shows a progress dialog and calls UserSdkManager.sendVerificationCode. The
 * listener either reports the server's error or opens an alert whose Ok button navigates on with
 * the returned access token. mEmail and isCodeSentToEmail together stop the same address from
 * being submitted twice.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.AppUtility;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.utils.UserConstants;

public class UserForgotPasswordFragment extends UserBaseFragment {
    private static final String TAG = UserForgotPasswordFragment.class.getSimpleName();

    private EditText mEmailEditText;
    private EditText mMobileNumberEditText;
    private Button mForgotPasswordButton;
    private MaterialDialog mMaterialAlertDialog;

    private String mEmail = "";
    /**
     * Set true only after a non-error server response, and cleared when the email text no longer
     * equals mEmail, so a repeat click on an unchanged address sends nothing.
     */
    private boolean isCodeSentToEmail = false;
    private int mAppId;
    private String mEventId;

    /**
     * Copies eventId and appId from the launching intent into the fragment arguments; a missing
     * appId extra becomes 0.
     */
    public static UserForgotPasswordFragment newInstance(Intent intent) {
        Bundle args = new Bundle();
        UserForgotPasswordFragment fragment = new UserForgotPasswordFragment();
        args.putString("eventId", intent.getStringExtra("eventId"));
        args.putInt("appId", intent.getIntExtra("appId", 0));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // extractArguments must run before anything reads mEventId or mAppId, so it is called here
        // ahead of initViews.
        View view = inflater.inflate(R.layout.activity_forgot_password_ui_type1, container, false);
        extractArguments();
        initViews(view);
        return view;
    }

    @Override
    public void refresh() {

    }

    public void initViews(View view) {

        mEmailEditText = (EditText) view.findViewById(R.id.email_edit_text);
        mMobileNumberEditText = (EditText) view.findViewById(R.id.mobile_number_edit_text);
        mForgotPasswordButton = (Button) view.findViewById(R.id.forgot_password_btn);
        mForgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgotPasswordBtnClicked();
            }
        });

    }

    /**
     * If there are no arguments, mEventId stays null and mAppId stays 0.
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEventId = bundle.getString("eventId");
            mAppId = bundle.getInt("appId");
        }
    }

    /**
     * Rejects empty text and text that fails Patterns.EMAIL_ADDRESS with a toast; unlike the login
     * form, the text is not trimmed, so a trailing space fails the pattern.
     */
    private boolean checkFormData() {
        boolean isDataValid = true;
        if (mEmailEditText.getText().toString().isEmpty()
                || !Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText().toString()).matches()) {
            UserConstants.createToastWithMessage(getActivity(), getActivity().getString(R.string.empty_username));
            isDataValid = false;
        }
        return isDataValid;
    }

    public void onForgotPasswordBtnClicked() {
        googleAnalyticsSendAnEvent();
        if (!mEmail.equals(mEmailEditText.getText().toString())) {
            isCodeSentToEmail = false;
        }
        if (checkFormData() && !isCodeSentToEmail) {
            // mEmail is updated only after validation passes, so it always holds the last address
            // actually submitted.
            mEmail = mEmailEditText.getText().toString();
            showMaterialDialog();
            dismissKeyboard();
            sendVerificationCode();

        }
    }

    private void sendVerificationCode() {
        UserSdkManager.getInstance().sendVerificationCode(getActivity().getApplicationContext(), mEmail, new UserSdkManager.SendVerificationCodeListener() {
            @Override
            public void onVerificationCodeSent(final UserLoginResponseDto loginResponse) {
                // Both guards are needed: the response can arrive after the fragment is detached,
                // when getActivity() returns null, and a null response is ignored.
                if (getActivity() != null && loginResponse != null) {
                    if (loginResponse.status.equals("error")) {
                        dismissMaterialDialog();
                        AppUtility.createSnackWithMessage(getActivity().findViewById(R.id.forgot_password_relative_layout), loginResponse.message);
                    } else {
                        // The flag is set before the alert is shown, so later clicks with the same
                        // address are ignored even if the user does not press Ok.
                        isCodeSentToEmail = true;
                        dismissMaterialDialog();
                        Log.d(TAG, "AccessToken received");
                        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                                .title("Alert")
                                .content(loginResponse.message)
                                .positiveText("Ok")
                                .positiveColor(Color.RED)
                                .negativeColor(Color.GRAY)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        // The access token from this response is what the
                                        // verification screen receives; only the positive button
                                        // leads there.
                                        navigateToVerificationCodeScreen(loginResponse.accessToken);
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        super.onNegative(dialog);
                                    }
                                })
                                .show();

                    }
                }
            }

            @Override
            public void onVerificationCodeSentFailed(VolleyError volleyError) {
                // The progress dialog is dismissed and a toast is shown only while still attached;
                // isCodeSentToEmail stays false, so the user can retry.
                if (getActivity() != null) {
                    dismissMaterialDialog();
                    volleyError.printStackTrace();
                    Toast.makeText(getActivity(), "Oops! Could not sent verification code.", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    /**
     * Passes the submitted email, the token and the original app and event ids on, then finishes
     * the host activity so Back does not return to this form.
     */
    private void navigateToVerificationCodeScreen(String accessToken) {
        Log.d(TAG, "" + mAppId);
        Log.d(TAG, "" + mEventId);
        Log.d(TAG, "AccessToken received");
        Intent intent = new Intent(getActivity(), UserVerificationCodeActivity.class);
        intent.putExtra("emailId", mEmail);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("appId", mAppId);
        intent.putExtra("eventId", mEventId);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Sends an event to google analytics
     */
    private void googleAnalyticsSendAnEvent() {
        AnalyticsHelper.sendAnEvent(getString(R.string.event_category_forgotpasswordscreen_forgotpassword)
                , getString(R.string.event_action_forgotpasswordscreen_forgotpassword)
                , getActivity().getApplication());
    }
}
