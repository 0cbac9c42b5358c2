/*
 * Takes an email address, checks its format, and sends it to the login manager as a sign-up
 * request while a progress dialog is open. The reply is routed by status and by exact message
 * text. The "activate account" case stores the access token and email and calls the host through
 * FragmentCallbacks, while two known failure messages close the dialog and show an alert. A login
 * link opens UserInputActivity instead. The host must implement FragmentCallbacks, since onAttach
 * casts the context to it.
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

import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.SignUpResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

@Deprecated
public class SignUpFragment extends EcBaseFragment {

    public static final String TAG = SignUpFragment.class.getSimpleName();

    private EditText mEmailIdEditText;

    private TextView mEmailEmptyErrorText;

    private FragmentCallbacks mFragmentCallbacks;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_layout, container, false);
        initViews(view);
        // Sends the screen name to analytics each time the view is created, including after
        // recreation.
        googleAnalyticsSendScreenName();

        return view;
    }

    private void initViews(View view) {

        mEmailIdEditText = (EditText) view.findViewById(R.id.emailid_edt_txt);
        mEmailEmptyErrorText = (TextView) view.findViewById(R.id.emailid_error_text);
        TextView loginText = (TextView) view.findViewById(R.id.login_text);
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UserInputActivity.class);
                startActivitySafely(intent);

            }
        });

        Button signUpBtn = (Button) view.findViewById(R.id.signup_button);
        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validateInputFields()) {
                    // The dialog stays open until one of the reply branches or onError dismisses
                    // it.
                    displayDialog();
                    downloadSignUpResponse();
                }

            }
        });
    }

    private void downloadSignUpResponse() {

        // The email text is sent as typed; validateInputFields has already matched it against the
        // email pattern.
        EcLoginManager.getInstance().signUpUser(getContext(), mEmailIdEditText.getText().toString(), TAG, new Callback<SignUpResponseDto>() {
            @Override
            public void onSuccess(SignUpResponseDto signUpResponseDto) {

                // Returns early on a detached fragment and leaves the dialog as it is.
                if (getActivity() == null) {
                    return;
                }

                Log.d(TAG, "" + signUpResponseDto.message);
                Log.d(TAG, "" + signUpResponseDto.status);

                // Status "003" with the "activate account" message saves the token and email, then
                // hands off to the host. Any other message under "003", apart from the
                // "already created" one, leaves the progress dialog open.
                if ("003".equals(signUpResponseDto.status) && !"Account is already created. Please login".equals(signUpResponseDto.message)) {

                    // With a null profile nothing is stored, the host is not called and the dialog
                    // stays open.
                    if (signUpResponseDto.profile != null) {

                        Log.d(TAG, "" + signUpResponseDto.message);
                        Log.d(TAG, "" + signUpResponseDto.status);

                        if ("Account is created. Please activate account".equals(signUpResponseDto.message)) {

                            // The token and email are saved before the host callback runs, and
                            // only from this exact message.
                            EcPreferencesManager.getInstance(getContext()).setAccessToken(signUpResponseDto.profile.accessToken);
                            EcPreferencesManager.getInstance(getContext()).setUserEmailId(signUpResponseDto.profile.emailId);
                            dismissDialog();

                            mFragmentCallbacks.onSignUpSuccess(signUpResponseDto.message);


                        }
                    }
                } else if ("002".equals(signUpResponseDto.status)) {

                    if ("Ticket not found. Please check email id".equals(signUpResponseDto.message)) {

                        Log.d(TAG, "" + signUpResponseDto.message);
                        Log.d(TAG, "" + signUpResponseDto.status);

                        dismissDialog();
                        displayAlertDialog(signUpResponseDto.message,"Invalid Email Address","");

                    }
                } else if ("003".equals(signUpResponseDto.status)) {
                    if ("Account is already created. Please login".equals(signUpResponseDto.message)) {

                        dismissDialog();
                        Log.d(TAG, "SIGNUPRESPONSE" + signUpResponseDto.message);

                        displayAlertDialog(signUpResponseDto.message, "Account Already Exists","");
                    }
                }

            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() == null) {
                    return;
                }

                Log.d(TAG, "" + error.getMessage());
                Log.d(TAG, "" + error.networkResponse);

                // Any error closes the dialog and shows a fixed message; the error message and
                // network response are only logged.
                dismissDialog();
                displayAlertDialog("Sign up failed. Please try again.", "Error", "");

            }
        });


    }

    /**
     * Empty input and a badly formed address share one error text. For example, text without an @
     * fails the Patterns.EMAIL_ADDRESS match and shows the message, while a full address hides it
     * again.
     */
    private boolean validateInputFields() {

        boolean isValid = true;
        if (TextUtils.isEmpty(mEmailIdEditText.getText().toString()) || !Patterns.EMAIL_ADDRESS.matcher(mEmailIdEditText.getText().toString()).matches()) {

            mEmailEmptyErrorText.setVisibility(View.VISIBLE);
            mEmailEmptyErrorText.setText("Please enter email address");
            isValid = false;

        } else {

            mEmailEmptyErrorText.setVisibility(View.GONE);
        }

        return isValid;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host context does not implement FragmentCallbacks.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    @Override
    public void refresh() {

    }

    /**
     * Implemented by the host. onSignUpSuccess receives the server's message and is called only
     * after the token and email are stored.
     */
    public interface FragmentCallbacks {

        void onSignUpSuccess(String message);
    }

    private void googleAnalyticsSendScreenName() {
        AnalyticsHelper.sendScreenName(getString(R.string.signup_screen),getContext());
    }


}
