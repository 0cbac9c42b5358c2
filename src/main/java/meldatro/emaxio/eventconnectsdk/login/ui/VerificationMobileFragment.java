/*
 * Collects a phone number, checks only that it isn't empty, and posts it as JSON with the stored
 * access token and the login manager's Digits token. A progress dialog is shown while the request
 * runs, and both callbacks dismiss it. Only a success marks the number verified in preferences,
 * shows the server's message and finishes the host activity. A failure is logged and leaves the
 * user on the form.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.io.EcLoginConnectionManager;
import meldatro.emaxio.eventconnectsdk.login.io.dto.DigitsVerifyMobileNumberRequestDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.DigitsVerifyMobileNumberResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

/**
 * Mobile number verification: asks for the number and sends it to manage_mobile as the signed-in
 * user's active number, with the Digits session's token when there is one.
 */
public class VerificationMobileFragment extends EcBaseFragment {
    private static final String TAG = VerificationMobileFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_phone_number, container, false);
        final EditText phoneNumberEdtTxt = (EditText) view.findViewById(R.id.phone_number_edt_txt);
        final TextView phoneNumberErrorText = (TextView) view.findViewById(R.id.phone_number_error_text);
        view.findViewById(R.id.verify_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true only for a zero-length string, so a number made of
                // spaces passes this check and is sent as typed.
                if (TextUtils.isEmpty(phoneNumberEdtTxt.getText().toString())) {
                    phoneNumberErrorText.setVisibility(View.VISIBLE);
                    return;
                }
                // Hides an error left over from an earlier empty attempt before sending.
                phoneNumberErrorText.setVisibility(View.GONE);
                DigitsVerifyMobileNumberRequestDto requestDto = new DigitsVerifyMobileNumberRequestDto();
                requestDto.accessToken = EcPreferencesManager.getInstance(getContext()).getAccessToken();
                requestDto.mobileNumber = phoneNumberEdtTxt.getText().toString();
                // Every submission marks the number active; nothing here sends false.
                requestDto.isMobileNumberActive = true;
                requestDto.digitsAuthToken = EcLoginManager.getInstance().mDigitsSessionResponseDto.authTokenDigits;
                // The dialog stays up until one of the two callbacks in verifyMobileNumber
                // dismisses it.
                displayDialog();
                verifyMobileNumber(new Gson().toJson(requestDto));
            }
        });
        return view;
    }

    private void verifyMobileNumber(String requestBody) {
        new EcLoginConnectionManager().fetchVerifyMobileResponseDto(getContext(), requestBody, new Response.Listener<DigitsVerifyMobileNumberResponseDto>() {
            @Override
            public void onResponse(DigitsVerifyMobileNumberResponseDto response) {
                // Volley can deliver after the fragment is detached; getActivity() is then null
                // and the reply is dropped, dialog included.
                if (getActivity() != null) {
                    dismissDialog();
                    // The verified flag is written only here, on a successful reply, before the
                    // activity closes.
                    EcPreferencesManager.getInstance(getContext()).setMobileNumberVerified(true);
                    EcUtility.createToastMessage(getContext(), response.message);
                    getActivity().finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the user stays on the form with no message; the error is only logged.
                if (getActivity() != null) {
                    dismissDialog();
                    Log.d(TAG, error + "");
                }
            }
        });
    }

    @Override
    public void refresh() {

    }
}
