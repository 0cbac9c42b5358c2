/*
 * Collects a verification code and a new PIN, sends them to the login manager as a reset request,
 * and acts on the server's reply. The reset button's listener validates both fields and shows a
 * progress dialog. It then starts the request, or, with no network, closes the dialog and shows a
 * toast. A reply with status 014 has its profile fields copied into two preference stores, gets an
 * analytics event, and is passed to the hosting activity through FragmentCallback. Other replies
 * log an error event and show an alert. The host must implement FragmentCallback, since onAttach
 * casts the context to it.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResetPasswordResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

public class ResetPinFragment extends EcBaseFragment {

    public static final String TAG = ResetPinFragment.class.getSimpleName();

    /**
     * Set in onAttach from the host context; used only after a successful reset has been saved.
     */
    private FragmentCallback mFragmentCallback;

    private EditText mVerificationCodeEditText;

    private EditText mNewLoginPinEditText;

    private Button mResetBtn;

    /**
     * Made visible by validateInputFields when the code field is empty, and hidden again once it
     * has text.
     */
    private TextView mEmptyCodeErrorText;

    private TextView mEmptyPinErrorText;

    private TextView mResetPinHeaderText;

    private LinearLayout mResetPinLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.reset_pin_fragment, container, false);
        // The views must be bound here, before any listener or validation reads these fields.
        initViews(view);

        return view;
    }

    private void initViews(View view) {

        mVerificationCodeEditText = (EditText) view.findViewById(R.id.reset_password_otp_edittext);
        mNewLoginPinEditText = (EditText) view.findViewById(R.id.reset_password_new_pin_edittext);
        mEmptyCodeErrorText = (TextView) view.findViewById(R.id.reset_password_otp_error_txt);
        mEmptyPinErrorText = (TextView) view.findViewById(R.id.reset_password_pin_error_txt);
        mResetPinHeaderText = (TextView) view.findViewById(R.id.reset_pin_header_text);
        mResetPinLayout = (LinearLayout) view.findViewById(R.id.reset_pin_layout);
        mResetBtn= (Button) view.findViewById(R.id.reset_done_button);
        NetworkImageView brandedAppImage = (NetworkImageView)view.findViewById(R.id.branded_app_image);
        // The image URL comes from the stored preferences, and NetworkImageView loads it through
        // the shared loader from ImageCacheManager.
        brandedAppImage.setImageUrl(EcPreferencesManager.getInstance(getContext()).getAppImageUrl(), ImageCacheManager.getInstance(getContext()).getImageLoader());
        // Listeners are attached only after every field has been found, because the click handler
        // reads them.
        setupClickListeners();

    }

    private void setupClickListeners() {
        mResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation shows the error text for each empty field itself, so a failed check
                // just returns with those texts visible and nothing sent.
                if (validateInputFields()){
                    // The dialog opens before the network check, so both paths must close it: the
                    // offline branch here, and the callbacks in resetPassword.
                    displayDialog();
                    if (Utility.isNetworkAvailable(getContext())){
                        resetPassword();
                    }else {
                        dismissDialog();
                        EcUtility.createToastMessage(getContext(),getActivity().getResources().getString(R.string.no_internet_connection));
                    }

                }
            }
        });

    }

    private void resetPassword() {

        // Sends the code and PIN exactly as typed, without trimming. Each callback below first
        // returns if getActivity() is null, so no context or dialog work happens on a detached
        // fragment.
        EcLoginManager.getInstance().resetPasswordRequest(getContext(), mVerificationCodeEditText.getText().toString(),mNewLoginPinEditText.getText().toString(),TAG,
                                         new Callback<ResetPasswordResponseDto>() {
            @Override
            public void onSuccess(ResetPasswordResponseDto resetPasswordResponseDto) {

                // A null reply or a detached fragment returns here without closing the progress
                // dialog.
                if (getActivity() == null || resetPasswordResponseDto == null) {
                    return;
                }

                Log.d(TAG, "" + resetPasswordResponseDto.message);

                // An empty message on a failed status closes the progress dialog and ends
                // handling; a successful status is handled below.
                if (TextUtils.isEmpty(resetPasswordResponseDto.message) && !"014".equals(resetPasswordResponseDto.status)) {
                    dismissDialog();
                    return;
                }
                // "014" is the status of a successful reset
                if ("014".equals(resetPasswordResponseDto.status)){
                    // The order is: close the dialog, log analytics, save the profile, then notify
                    // the host. The stored token and profile are therefore in place before the
                    // host callback runs.
                    dismissDialog();
                    if (resetPasswordResponseDto != null){
                        sendFirebaseAnalytics(resetPasswordResponseDto);
                    }
                    storeUserProfileResponse(resetPasswordResponseDto);
                    // mFragmentCallback is set as long as onAttach has run with a host that
                    // implements FragmentCallback.
                    mFragmentCallback.onResetPinButtonClick();
                } else {

                    // Reached only with a status other than 014 and a non-empty message, because
                    // the empty-message case returned above; that message is the alert text.
                    dismissDialog();
                    sendFirebaseAnalytics(resetPasswordResponseDto);
                    displayAlertDialog(resetPasswordResponseDto.message,"Error","");
                }

            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() == null) {
                    return;
                }
                Log.d(TAG, "" + error);
                // Both dismiss calls run before the fixed alert is displayed. The error object
                // itself is only logged, and its details never reach the user.
                dismissDialog();
                dissmissAlertDialog();
                displayAlertDialog("Unable to reset PIN. Please try again.","Error","");
            }
        });


    }

    /**
     * Logs one event per reply: reset_pin_success for status 014, otherwise reset_pin_error. The
     * error event also carries the message and the status code when they are non-empty. Keys whose
     * value is missing are left out of the bundle rather than stored as empty strings.
     */
    private void sendFirebaseAnalytics(ResetPasswordResponseDto resetPasswordResponseDto) {
        Bundle bundle = new Bundle();
        if ("014".equals(resetPasswordResponseDto.status)){
            bundle.putString("reset_pin_status","password_reset_successfully");
            if (resetPasswordResponseDto.profile != null && resetPasswordResponseDto.profile.emailId != null && !TextUtils.isEmpty(resetPasswordResponseDto.profile.emailId)){
                bundle.putString("user_email_id",resetPasswordResponseDto.profile.emailId);
            }
            FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("reset_pin_success",bundle);
        }else {
            bundle.putString("reset_pin_status","password_reset_error");
            if (resetPasswordResponseDto.profile != null && resetPasswordResponseDto.profile.emailId != null && !TextUtils.isEmpty(resetPasswordResponseDto.profile.emailId)){
                bundle.putString("user_email_id",resetPasswordResponseDto.profile.emailId);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.message)){
                bundle.putString("reset_pin_error_message",resetPasswordResponseDto.message);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.status)){
                bundle.putString("reset_pin_status_code",resetPasswordResponseDto.status);
            }
            FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("reset_pin_error",bundle);
        }

    }

    /**
     * Copies each non-empty profile field into the preference stores; a null or empty field leaves
     * the stored value unchanged. Name and email go to both stores, phone only to
     * PreferenceManager, and token, image and id only to EcPreferencesManager. Nothing is written
     * when profile is null.
     */
    private void storeUserProfileResponse(ResetPasswordResponseDto resetPasswordResponseDto) {
        if (resetPasswordResponseDto.profile != null){

            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.accessToken)){
                EcPreferencesManager.getInstance(getContext()).setAccessToken(resetPasswordResponseDto.profile.accessToken);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.image)){
                EcPreferencesManager.getInstance(getContext()).setUserProfileImage(resetPasswordResponseDto.profile.image);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.name)){
                EcPreferencesManager.getInstance(getContext()).setUserName(resetPasswordResponseDto.profile.name);
                PreferenceManager.getInstance(getContext()).setUserName(resetPasswordResponseDto.profile.name);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.mobileNumber)){
                PreferenceManager.getInstance(getContext()).setPhoneNo(resetPasswordResponseDto.profile.mobileNumber);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.emailId)){
                PreferenceManager.getInstance(getContext()).setEmail(resetPasswordResponseDto.profile.emailId);
                EcPreferencesManager.getInstance(getContext()).setUserEmailId(resetPasswordResponseDto.profile.emailId);
            }
            if (!TextUtils.isEmpty(resetPasswordResponseDto.profile.id)){
                EcPreferencesManager.getInstance(getContext()).setUserProfileId(resetPasswordResponseDto.profile.id);
            }
            // Unlike the string fields, this flag is written whenever a profile exists, so every
            // successful reply overwrites the stored verified state.
            EcPreferencesManager.getInstance(getContext()).setMobileNumberVerified(resetPasswordResponseDto.profile.isMobileActive);
        }
    }

    /**
     * Checks both fields without stopping at the first failure, so both error texts are updated in
     * one pass. For example, an empty code with a PIN of 1234 shows only the code error and
     * returns false. Spaces count as content because the text is not trimmed.
     */
    private boolean validateInputFields() {

        boolean isValid = true;
        if (TextUtils.isEmpty(mVerificationCodeEditText.getText().toString())){

            isValid = false;
            mEmptyCodeErrorText.setVisibility(View.VISIBLE);

        }else {

            mEmptyCodeErrorText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mNewLoginPinEditText.getText().toString())){

            isValid = false;
            mEmptyPinErrorText.setVisibility(View.VISIBLE);
        }else {

            mEmptyPinErrorText.setVisibility(View.GONE);
        }
        Log.d("","");

        return isValid;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host context does not implement FragmentCallback.
        mFragmentCallback = (FragmentCallback) context;
    }

    /**
     * Required by EcBaseFragment; this screen has nothing to reload.
     */
    @Override
    public void refresh() {

    }

    /**
     * Implemented by the host activity. onResetPinButtonClick runs only after a status 014 reply
     * has been stored.
     */
    public interface FragmentCallback{

        void onResetPinButtonClick();
    }
}
