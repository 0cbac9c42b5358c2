/*
 * Collects a verification code, sends it through EcLoginManager, and on success stores the
 * returned profile, reports it to CleverTap and opens CreatePinActivity in a fresh task. Views are
 * bound in onCreateView, and the verify listener is attached afterwards in onActivityCreated, so
 * it relies on initViews having already set verifyBtn. A resend link asks the login manager for
 * another code. Every network path shares the one progress dialog in materialDialog: displayDialog
 * replaces any earlier one, and each callback dismisses it. The "source" and "redirect" arguments
 * are read once and passed on to the next screen.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.SignUpResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResendOtpResponse;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyOtpRequestdto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyOtpResposneDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

import java.util.HashMap;
import java.util.Map;

public class VerifyOtpFragment extends DialogFragment {

    /**
     * Serves both as the log tag and as the request tag handed to every EcLoginManager call made
     * here.
     */
    private static final String TAG = VerifyOtpFragment.class.getSimpleName();
    private static final String SMS_SENDER = "EXPLRA";

    /**
     * Progress dialog shared by the sign-up, resend and verify requests; at most one is tracked,
     * because displayDialog dismisses the old one before assigning a new one.
     */
    public MaterialDialog materialDialog;
    public MaterialDialog mMaterialAlertDialog;
    public int mRegisterForSms = 1;
    ImageButton verifyBtn;
    EditText otpReadEdtTxt;
    private TextView mOtpErrorText;
    private TextView mVerifyMobileNumberDesplayText;
    /**
     * Filled from the "source" argument; stays null when the fragment is built without
     * newInstance, as VerifyPhoneNumberFragment does, and is then forwarded as a null extra.
     */
    private String mSourcePage;
    private String mRedirectPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The "source" and "redirect" keys written here must match the ones extractArguments reads
     * back, or both fields stay null.
     */
    public static VerifyOtpFragment newInstance(String source, String redirect) {
        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString("redirect", redirect);
        VerifyOtpFragment fragment = new VerifyOtpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Signs up with the stored email; on error the progress dialog is closed, but on success it is
     * closed only when the status equals "003", so any other status leaves it showing.
     */
    private void proceedSignUpRequest() {
        EcLoginManager.getInstance().signUpUser(getContext(),
                EcPreferencesManager.getInstance(getContext()).getUserEmailId(), TAG,
                new Callback<SignUpResponseDto>() {
                    @Override
                    public void onSuccess(SignUpResponseDto signUpResponseDto) {
                        // The getActivity() check skips dialog work once the fragment has been
                        // detached from its activity.
                        if (getActivity() != null && "003".equals(signUpResponseDto.status)) {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onError(MeldatroError error) {
                        if (getActivity() != null) {
                            Log.d(TAG, error + "");
                            dismissDialog();
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, so this runs
        // before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_verify_otp, container, false);
        // Arguments are read before initViews so the source and redirect log lines there print the
        // real values.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        otpReadEdtTxt = (EditText) view.findViewById(R.id.otp_enter_edt_txt);
        mOtpErrorText = (TextView) view.findViewById(R.id.resend_otp_empty_error_txt);
        verifyBtn = (ImageButton) view.findViewById(R.id.verify_btn);
        mVerifyMobileNumberDesplayText = (TextView) view.findViewById(R.id.verification_mobile_number_text);

        TextView resend = (TextView) view.findViewById(R.id.resend_otp);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, no request is made; any open progress dialog is closed and a toast
                // is shown instead.
                if (Utility.isNetworkAvailable(getContext())) {
                    //calling api for resend otp
                    displayDialog();
                    fetchResendOtpResponse();


                } else {
                    dismissDialog();
                    EcUtility.createToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
                }

            }
        });

        // The label shows a fixed string resource, not the number or email the code was sent to.
        mVerifyMobileNumberDesplayText.setText(getActivity().getResources().getString(R.string.verify_account_email_text));

        Log.d(TAG, "sourcePage" + mSourcePage);
        Log.d(TAG, "redirectPage" + mRedirectPage);

    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSourcePage = bundle.getString("source");
            mRedirectPage = bundle.getString("redirect");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached here rather than in onCreate because verifyBtn is only assigned in
        // onCreateView, which runs before onActivityCreated.
        onVerifiButtonClick();
    }

    private void fetchResendOtpResponse() {
        EcLoginManager.getInstance().resendOtpRequest(getContext(), TAG, new Callback<ResendOtpResponse>() {
            @Override
            public void onSuccess(ResendOtpResponse resendOtpResponse) {
                // The getActivity() check skips UI work once the fragment is detached.
                Log.d(TAG, resendOtpResponse.message + "");
                Log.d(TAG, resendOtpResponse.status + "");
                if (getActivity() != null) {
                    dismissDialog();
                    EcUtility.createToastMessage(getContext(), resendOtpResponse.message + "");
                }
            }

            @Override
            public void onError(MeldatroError error) {
                Log.d(TAG, error + "");
                dismissDialog();
            }
        });

    }


    private void onVerifiButtonClick() {
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Request Sent for verify Verification Code");
                final VerifyOtpRequestdto verifyOtpRequestdto = new VerifyOtpRequestdto();
                verifyOtpRequestdto.code = otpReadEdtTxt.getText().toString();
                // When a sign-up response with a non-empty access token exists, that token goes
                // into the request and is also saved to preferences; otherwise the request is sent
                // with no access token.
                if (EcLoginManager.getInstance().mSignUpResponseDto != null && !TextUtils.isEmpty(EcLoginManager.getInstance().mSignUpResponseDto.profile.accessToken)) {
                    verifyOtpRequestdto.accessToken = EcLoginManager.getInstance().mSignUpResponseDto.profile.accessToken;
                    EcPreferencesManager.getInstance(getContext()).setAccessToken(verifyOtpRequestdto.accessToken);
                }
                if (Utility.isNetworkAvailable(getContext())) {
                    // Validation runs only when online, so offline clicks never show the
                    // empty-code error.
                    if (validateOtpFields(otpReadEdtTxt)) {
                        displayDialog();
                        verifyOtp(verifyOtpRequestdto);
                    }
                } else {
                    dismissDialog();
                    EcUtility.createToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
                }

            }
        });
    }

    private void verifyOtp(VerifyOtpRequestdto verifyOtpRequestdto) {
        EcLoginManager.getInstance().verifyOtpRequest(getContext(), verifyOtpRequestdto, TAG, new Callback<VerifyOtpResposneDto>() {
            @Override
            public void onSuccess(VerifyOtpResposneDto verifyOtpResposneDto) {
                if (getActivity() != null) {
                    dismissDialog();
                    // Profile saving and navigation happen only while attached, after the progress
                    // dialog is closed.
                    saveUserDetails(verifyOtpResposneDto);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    error.printStackTrace();
                    Log.d(TAG, "otp verification failed");
                    Bundle bundle = new Bundle();
                    // The analytics bundle gets the stored email under "user_not_verified" only
                    // when one exists; otherwise "sign_up_failed" is logged with an empty bundle.
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getContext()).getUserEmailId())) {
                        bundle.putString("user_not_verified", EcPreferencesManager.getInstance(getContext()).getUserEmailId());
                    }
                    FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("sign_up_failed", bundle);
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Each non-empty profile field is written to one or both preference stores and added to the
     * CleverTap map under a display key; empty fields are skipped, so values stored earlier stay.
     * For example, with a name and email but no image or phone, the map holds "Name", "Email" and
     * "User Profile Id".
     */
    private void saveUserDetails(VerifyOtpResposneDto verifyOtpResposneDto) {
        java.util.Map<String, Object> userProfileDtoMap = new HashMap<>();
        if (!TextUtils.isEmpty(verifyOtpResposneDto.profile.accessToken)) {
            //storing the access token in sharedpref
            EcPreferencesManager.getInstance(getContext()).setAccessToken(verifyOtpResposneDto.profile.accessToken);
        }
        if (!TextUtils.isEmpty(verifyOtpResposneDto.profile.image)) {
            //storing profile image and username in sharedpref used for clevertap
            EcPreferencesManager.getInstance(getContext()).setUserProfileImage(verifyOtpResposneDto.profile.image);
            userProfileDtoMap.put("Profile Image", verifyOtpResposneDto.profile.image);
        }

        if (!TextUtils.isEmpty(verifyOtpResposneDto.profile.name)) {
            EcPreferencesManager.getInstance(getContext()).setUserName(verifyOtpResposneDto.profile.name);
            PreferenceManager.getInstance(getContext()).setUserName(verifyOtpResposneDto.profile.name);
            userProfileDtoMap.put("Name", verifyOtpResposneDto.profile.name);
        }
        if (!TextUtils.isEmpty(verifyOtpResposneDto.profile.mobileNumber)) {
            PreferenceManager.getInstance(getContext()).setPhoneNo(verifyOtpResposneDto.profile.mobileNumber);
            userProfileDtoMap.put("Phone", verifyOtpResposneDto.profile.mobileNumber);
        }
        if (!TextUtils.isEmpty(verifyOtpResposneDto.profile.emailId)) {
            EcPreferencesManager.getInstance(getContext()).setUserEmailId(verifyOtpResposneDto.profile.emailId);
            PreferenceManager.getInstance(getContext()).setEmail(verifyOtpResposneDto.profile.emailId);
            userProfileDtoMap.put("Email", verifyOtpResposneDto.profile.emailId);
        }
        // The id and the mobile-active flag are stored without an emptiness check, unlike the
        // fields above.
        EcPreferencesManager.getInstance(getContext()).setUserProfileId(verifyOtpResposneDto.profile.id);
        userProfileDtoMap.put("User Profile Id", verifyOtpResposneDto.profile.id);

        // Storing whether the mobile number is verified
        EcPreferencesManager.getInstance(getContext()).setMobileNumberVerified(verifyOtpResposneDto.profile.isMobileActive);


        // Both CleverTap exceptions are caught and only printed, so a CleverTap failure still lets
        // the user reach the pin screen.
        try {
            CleverTapAPI cleverTapAPI = CleverTapAPI.getInstance(getContext());
            // The "SignUp" event is pushed before the profile map.
            cleverTapAPI.event.push("SignUp");
            cleverTapAPI.profile.push(userProfileDtoMap);
        } catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
            cleverTapPermissionsNotSatisfied.printStackTrace();
        }

        Log.d(TAG, "VerificationCode" + verifyOtpResposneDto.profile.isMobileActive);

        Intent intent = new Intent(getActivity(), CreatePinActivity.class);
        // The pin screen receives a sign-up marker plus the source and redirect values, which may
        // be null.
        intent.putExtra("from_sign_up_screen", "sign_up");
        intent.putExtra("source", mSourcePage);
        intent.putExtra("redirect", mRedirectPage);
        startActivitySafely(intent);

    }

    private boolean validateOtpFields(EditText otpReadEdtTxt) {
        boolean validateData = true;
        // Only an empty string fails; whitespace such as "  " passes and is sent as the code.
        if (TextUtils.isEmpty(otpReadEdtTxt.getText().toString())) {
            validateData = false;
            mOtpErrorText.setVisibility(View.VISIBLE);
        } else {
            mOtpErrorText.setVisibility(View.GONE);
        }

        return validateData;
    }

    private void startActivitySafely(Intent intent) {
        // NEW_TASK with CLEAR_TASK removes the existing task, so going back cannot return to this
        // screen; NO_ANIMATION together with overridePendingTransition(0, 0) suppresses the
        // transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        //For turning off the animation when moving from one screen to another
        getActivity().overridePendingTransition(0, 0);
    }

    public void displayDialog() {
        // Dismissing first means a second click does not leave an earlier progress dialog on
        // screen with no field pointing to it.
        dismissDialog();
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.progress_dialog)
                .content(R.string.please_wait)
                .progress(true, 0)
                .show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog was ever created or it is already closed.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    /**
     * Shows an "Invalid" alert with the given message; its Ok button closes it through
     * dissmissAlertDialog.
     */
    public void displayAlertDialog(final String message) {
        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                .title("Invalid")
                .content(message)
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dissmissAlertDialog();
                    }
                })
                .show();
    }

    public void dissmissAlertDialog() {
        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed here so neither stays on screen after the fragment is destroyed.
        dismissDialog();
        dissmissAlertDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
