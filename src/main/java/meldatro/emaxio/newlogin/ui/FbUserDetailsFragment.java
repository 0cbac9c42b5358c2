/*
 * Registration form after a Facebook sign-in that has no account yet: name and e-mail come from
 * Facebook (extras name, email, fbAccessToken, appId int, eventId), the user adds a mobile number,
 * and the account is created with the Facebook access token; the user is then signed in.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.utils.UiValidatorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;

public class FbUserDetailsFragment extends UserBaseFragment {

    private static final String TAG = FbUserDetailsFragment.class.getSimpleName();

    private EditText mNameEditText, mEmailEditText, mMobileEditText;

    /**
     * Copies the launching intent's extras into arguments so they survive recreation; a missing
     * appId becomes 0 and missing strings become null.
     */
    public static FbUserDetailsFragment newInstance(Intent intent) {
        Bundle args = new Bundle();
        args.putString("fbAccessToken", intent.getStringExtra("fbAccessToken"));
        args.putString("name", intent.getStringExtra("name"));
        args.putString("email", intent.getStringExtra("email"));
        args.putString("eventId", intent.getStringExtra("eventId"));
        args.putInt("appId", intent.getIntExtra("appId", 0));
        FbUserDetailsFragment fragment = new FbUserDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fb_user_details, container, false);
        mNameEditText = (EditText) view.findViewById(R.id.fb_full_name_edit_text);
        mEmailEditText = (EditText) view.findViewById(R.id.fb_email_edit_text);
        mMobileEditText = (EditText) view.findViewById(R.id.fb_mobile_edit_text);
        // Prefills only on first creation; after recreation the EditTexts restore what the user
        // typed, which a new setText would overwrite.
        if (getArguments() != null && savedInstanceState == null) {
            mNameEditText.setText(getArguments().getString("name"));
            mEmailEditText.setText(getArguments().getString("email"));
        }
        view.findViewById(R.id.fb_signup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signup();
            }
        });
        return view;
    }

    private void signup() {
        String name = mNameEditText.getText().toString().trim();
        String email = mEmailEditText.getText().toString().trim();
        String mobile = mMobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mNameEditText.setError(getString(R.string.empty_full_name));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mEmailEditText.setError(getString(R.string.empty_username));
            return;
        }
        if (!UiValidatorUtil.isPhoneNumberValid(mobile)) {
            mMobileEditText.setError(getString(R.string.mobile_is_number));
            return;
        }
        // Kept final so the callback can still read eventId and appId when the reply arrives.
        final Bundle args = getArguments();
        // The dialog stays up during the request; only the two failure branches below dismiss it
        // here.
        showMaterialDialog();
        // The request is given the application context rather than the activity, along with TAG.
        UserSdkManager.getInstance().signupWithFbAccessToken(getActivity().getApplicationContext(), email, args.getString("fbAccessToken"), mobile, name,
                new UserSdkManager.UserSignupWithAccessTokenListener() {
                    @Override
                    public void onUserSignup(UserLoginResponseDto response) {
                        // A reply that arrives after the fragment has left its activity, or a null
                        // reply, is ignored.
                        if (getActivity() == null || response == null) {
                            return;
                        }
                        // Only a status of "error" counts as rejection and keeps the user on the
                        // form with the server's message; any other status, including null, goes
                        // on to login.
                        if ("error".equals(response.status)) {
                            dismissMaterialDialog();
                            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                        } else {
                            // completeLogin receives this fragment, the reply, and the eventId and
                            // appId copied in newInstance.
                            UserVerificationCodeFragment.completeLogin(FbUserDetailsFragment.this, response, args.getString("eventId"), args.getInt("appId"));
                        }
                    }

                    @Override
                    public void onUserSignupFailed(VolleyError volleyError) {
                        // A network or server failure shows a fixed message rather than server
                        // text.
                        if (getActivity() != null) {
                            dismissMaterialDialog();
                            Toast.makeText(getActivity(), "Oops! Could not register.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, TAG);
    }

    @Override
    public void refresh() {
    }
}
