/*
 * Collects an email address, checks it, and sends a forgot-password request through
 * EcLoginManager. A click on the reset button first checks the network, then validates the field,
 * then shows a progress dialog and sends the request tagged with TAG. A response status of "013"
 * counts as success: it logs an analytics event and passes the server message to the host through
 * FragmentCallback. Any other status, or a server error, shows an error alert and logs an error
 * event instead. The hosting context must implement FragmentCallback, because onAttach casts it.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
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
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.util.EcConstants;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

public class ForgotPinFragment extends EcBaseFragment {
    private static final String TAG = ForgotPinFragment.class.getSimpleName();
    private EditText mForgotPasswordEditText;
    private LinearLayout mForgotPasswordLayout;
    private TextView mForgotPasswordHeaderText;
    private Button mResetPinButton;
    private TextView mEmptyEmailIdErrorText;
    /**
     * Set in onAttach by casting the context, so a host that does not implement FragmentCallback
     * fails there with a ClassCastException.
     */
    private FragmentCallback mFragmentCallback;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here because the fragment manager adds it
        // itself.
        View view=inflater.inflate(R.layout.fragment_forget_password,container,false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mForgotPasswordEditText=(EditText)view.findViewById(R.id.create_pin_edt_txt);
        mEmptyEmailIdErrorText=(TextView)view.findViewById(R.id.forgot_password_empty_emailid);
        mResetPinButton=(Button)view.findViewById(R.id.create_pin_btn);
        mForgotPasswordLayout=(LinearLayout)view.findViewById(R.id.forgot_password_layout);
        mForgotPasswordHeaderText=(TextView)view.findViewById(R.id.forgot_password_header_text);
        NetworkImageView appImageUrl=(NetworkImageView)view.findViewById(R.id.branded_app_image);
        // The branded image URL comes from stored preferences and is loaded through the shared
        // image loader.
        appImageUrl.setImageUrl(EcPreferencesManager.getInstance(getContext()).getAppImageUrl(),ImageCacheManager.getInstance(getContext()).getImageLoader());
        mResetPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network, the field is not validated and no request is sent; only a
                // toast is shown.
                if (Utility.isNetworkAvailable(getContext())) {
                    if (validateInputs()) {
                        // The progress dialog opens before the request so that every response path
                        // can close it with dismissDialog.
                        displayDialog();
                        downloadForgotPinResponse();
                    }
                }else {
                    // Closes any progress dialog still open before the offline message is shown.
                    dismissDialog();
                    EcUtility.createToastMessage(getContext(),getActivity().getResources().getString(R.string.no_internet_connection));
                }
            }
        });
    }

    private void updateColors() {

    }

    private boolean validateInputs() {
        boolean isValid=true;
        if (TextUtils.isEmpty(mForgotPasswordEditText.getText().toString())) {
            isValid = false;
            mEmptyEmailIdErrorText.setVisibility(View.VISIBLE);
        } else {
            if (!(Patterns.EMAIL_ADDRESS.matcher(mForgotPasswordEditText.getText().toString()).matches())) {
                isValid = false;
                mEmptyEmailIdErrorText.setVisibility(View.VISIBLE);
            }
            else
                mEmptyEmailIdErrorText.setVisibility(View.GONE);
        }
        return isValid;
    }

    private void downloadForgotPinResponse(){
        EcLoginManager.getInstance().forgotPasswordRequest(getContext(), mForgotPasswordEditText.getText().toString(), TAG, new Callback<ForgotPasswordResponseDto>() {
            @Override
            public void onSuccess(ForgotPasswordResponseDto forgotPasswordResponseDto) {
                // If the fragment is detached or the response is null, nothing happens.
                if (getActivity() != null && forgotPasswordResponseDto!=null) {
                    // The constant is compared first, so a null status falls to the error branch
                    // instead of throwing.
                    if("013".equals(forgotPasswordResponseDto.status)){
                        // With status "013" but an empty message, no toast is shown, but the
                        // progress dialog is still closed and the callback is still called.
                        dismissDialog();
                        if (!TextUtils.isEmpty(forgotPasswordResponseDto.message)) {
                            EcConstants.ShowToastMessage(getContext(),""+forgotPasswordResponseDto.message);
                        }
                        Bundle bundle=new Bundle();
                        bundle.putString("forget_pass_email_status","email_sent_successfully");
                        FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("forgot_password",bundle);
                        // The host receives the raw message, which may be null or empty.
                        mFragmentCallback.onEmailSentSuccessfully(forgotPasswordResponseDto.message);
                    }else
                    {
                        // Any status other than "013" shows the server's own message in an alert
                        // titled "Error".
                        dismissDialog();
                        Bundle bundle=new Bundle();
                        bundle.putString("forget_pass_email_status","error");
                        FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("forgot_password_error",bundle);
                        displayAlertDialog(forgotPasswordResponseDto.message,"Error","");
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // A response that arrives after the fragment is detached is dropped.
                if (getActivity() != null)
                {
                    Bundle bundle=new Bundle();
                    bundle.putString("forget_pass_email_status","server_error");
                    FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("forgot_password_error",bundle);
                    // A server error closes the open dialogs and shows an alert to the user. The
                    // analytics event also records it.
                    dissmissAlertDialog();
                    dismissDialog();
                    displayAlertDialog("Unable to reset PIN. Please try again.","Error","");
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host for the success path in onSuccess.
        mFragmentCallback=(FragmentCallback)context;
    }

    @Override
    public void refresh() {

    }
    /**
     * Implemented by the hosting context. It is called once per successful "013" response.
     */
    public interface FragmentCallback{
        void onEmailSentSuccessfully(String message);
    }
}
