/*
 * A login form that takes an email and a PIN, validates both, and sends them through
 * EcLoginManager.loginUser with TAG. On success, profile fields from the response go into two
 * preference stores and the response status goes to the host activity through FragmentCallbacks.
 * The form also opens SignUpActivity and passes forgot-password taps to the host. The host must
 * implement FragmentCallbacks. onDetach clears the callback, closes dialogs and cancels requests
 * made with TAG.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import meldatro.emaxio.util.EcConstants;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.HideEditTextHintUtil;

@Deprecated
public class LoginFragment extends EcBaseFragment  {
    private static final String TAG = LoginFragment.class.getSimpleName();

    private EditText mUserNameEdtTxt;
    private EditText mPasswordEdtTxt;
    private TextView mUsernameErrorText;
    private TextView mPasswordErrorText;
    /**
     * Taken from getActivity in onAttach and cleared in onDetach.
     */
    private FragmentCallbacks mFragmentCallbacks;

    /**
     * Takes no arguments, so a fragment built this way has the same state as one made with new.
     */
    public static LoginFragment newInstance() {
        LoginFragment loginFragment = new LoginFragment();
        return loginFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_layout, container, false);
        initViews(view);
        googleAnalyticsSendScreenName();
        return view;
    }

    private void initViews(View view) {
        mUserNameEdtTxt = view.findViewById(R.id.emailid_edt_txt);
        mUsernameErrorText = view.findViewById(R.id.emailid_error_text);
        mUserNameEdtTxt.setVisibility(View.VISIBLE);
        mPasswordEdtTxt = view.findViewById(R.id.password_edt_txt);
        mPasswordErrorText = view.findViewById(R.id.password_errortext);
        Button mLoginbutton = view.findViewById(R.id.login_btn);
        TextView signUpUser = view.findViewById(R.id.signup_user_text);
        HideEditTextHintUtil.hideEditTextHint(mPasswordEdtTxt,getActivity().getResources().getString(R.string.emaild_id_hint),getActivity().getResources().getString(R.string.hint_password));
        mLoginbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the form is not validated and only a toast is shown.
                if (Utility.isNetworkAvailable(getContext())) {
                    if (validateUserLoginForm()) {
                        login();
                    }
                }
                else{
                    EcConstants.ShowToastMessage(getContext(),getActivity().getResources().getString(R.string.no_internet_connection));
                }
            }
		});
        signUpUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SignUpActivity.class);
                startActivity(intent);
            }
        });
        TextView forgotpassword=(TextView)view.findViewById(R.id.forgot_password_test);
        forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does not handle forgot-password itself; the host decides what
                // opens.
                mFragmentCallbacks.onForgotPasswordTextClick();
            }
        });
    }

    private void login() {
       // The progress dialog opens before the request, and every response path below closes it.
       displayDialog();
        EcLoginManager.getInstance().loginUser(getContext(), mUserNameEdtTxt.getText().toString(), mPasswordEdtTxt.getText().toString(), TAG, new Callback<LoginResponseDto>() {
            @Override
            public void onSuccess(LoginResponseDto loginResponseDto) {
                // A response that arrives after detach is dropped.
                if (getActivity() != null) {
                    // The message must match the fixed sentence exactly to be treated as an
                    // invalid login.
                    if("Please enter valid emailid and pin".equals(loginResponseDto.message)){
                        dismissDialog();
                        displayAlertDialog(loginResponseDto.message,"Invalid User","");
                    }else {
                        // Each profile field is stored only when it is non-empty, so a missing
                        // field keeps its earlier stored value.
                        if (loginResponseDto != null && loginResponseDto.profile != null) {
                            if (!TextUtils.isEmpty(loginResponseDto.profile.accessToken)) {
                                EcPreferencesManager.getInstance(getContext()).setAccessToken(loginResponseDto.profile.accessToken);
                            }
                            if (!TextUtils.isEmpty(loginResponseDto.profile.image)) {
                                EcPreferencesManager.getInstance(getContext()).setUserProfileImage(loginResponseDto.profile.image);
                            }
                            if (!TextUtils.isEmpty(loginResponseDto.profile.name)) {
                                EcPreferencesManager.getInstance(getContext()).setUserName(loginResponseDto.profile.name);
                                // When a name is present, the name and emailId are also written to
                                // the second PreferenceManager store, and the emailId is also
                                // stored through setPhoneNo when it is non-empty.
                                PreferenceManager.getInstance(getContext()).setUserName(loginResponseDto.profile.name);
                                PreferenceManager.getInstance(getContext()).setEmail(loginResponseDto.profile.emailId);
                                if(!TextUtils.isEmpty(loginResponseDto.profile.emailId))
                                    PreferenceManager.getInstance(getContext()).setPhoneNo(loginResponseDto.profile.emailId);
                            }
                            if (!TextUtils.isEmpty(loginResponseDto.profile.emailId)) {
                                EcPreferencesManager.getInstance(getContext()).setUserEmailId(loginResponseDto.profile.emailId);
                            }

                            // The profile id is written without an emptiness check, unlike the
                            // other fields.
                            EcPreferencesManager.getInstance(getContext()).setUserProfileId(loginResponseDto.profile.id);
                        }
                        Log.d(TAG, loginResponseDto.toString());
                        // The server message is toasted on every non-invalid response, whatever
                        // its status.
                        Toast.makeText(getContext(), loginResponseDto.message, Toast.LENGTH_LONG).show();
                        dismissDialog();
                        // The host decides from the status; LoginActivity acts only on "005".
                        mFragmentCallbacks.onLoginSuccess(loginResponseDto.status);
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // A detached fragment drops the error, because its dialogs and context are gone.
                if (getActivity() != null) {
                    dismissDialog();
                    // Both dialogs are closed first so that only the new error alert remains.
                    dissmissAlertDialog();
                    displayAlertDialog("Unable to sign in. Please try again.","Error","");
				}
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with a ClassCastException if the activity does not implement FragmentCallbacks.
        mFragmentCallbacks = (FragmentCallbacks) getActivity();
    }

    @Override
    public void refresh() {

    }

    private void googleAnalyticsSendScreenName() {
    }

    @Override
    public void onDetach() {
        // Cleared first so that no callback reaches the activity after detach.
        mFragmentCallbacks = null;
        dismissDialog();
        dissmissAlertDialog();
        // Cancels pending requests tagged with TAG, the tag login() passes, so their callbacks do
        // not run on a detached fragment.
        VolleyManager.getInstance(getContext()).cancelRequest(TAG);
        super.onDetach();
    }

    private boolean validateUserLoginForm() {
        boolean isValidEntry = true;
        if(!TextUtils.isEmpty(mUserNameEdtTxt.getText().toString()) && Patterns.EMAIL_ADDRESS.matcher(mUserNameEdtTxt.getText().toString()).matches()) {
            mUsernameErrorText.setVisibility(View.GONE);
        }
        else {
            isValidEntry = false;
            mUsernameErrorText.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(mPasswordEdtTxt.getText().toString())) {
            isValidEntry = false;
            mPasswordErrorText.setVisibility(View.VISIBLE);
        }
        else {
            mPasswordErrorText.setVisibility(View.GONE);
        }

        return isValidEntry;
    }


    /**
     * Implemented by the host activity, as LoginActivity does.
     */
    public interface FragmentCallbacks {
        void onLoginSuccess(String status);
        void onForgotPasswordTextClick();
    }
}
