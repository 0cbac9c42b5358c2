/*
 * Collects a mobile number, asks EcLoginManager to send a code to it, and on success opens
 * VerifyOtpFragment as a child dialog. An empty field shows an error text and sends nothing. The
 * progress dialog helpers displayDialog and dismissDialog are inherited from EcBaseFragment.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyPhoneRequestDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyPhoneResponseDto;

public class VerifyPhoneNumberFragment extends EcBaseFragment {
    private static final String TAG = VerifyPhoneNumberFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_phone_number, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        final EditText phoneNumberEdtTxt = (EditText) view.findViewById(R.id.phone_number_edt_txt);
        final TextView phoneNumberErrorText = (TextView) view.findViewById(R.id.phone_number_error_text);
        Button verifyButton = (Button) view.findViewById(R.id.verify_btn);

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyPhoneRequestDto verifyPhoneRequestDto = new VerifyPhoneRequestDto();
                // The number is sent exactly as typed; only emptiness is checked, with no trimming
                // or format check.
                verifyPhoneRequestDto.mobileNumber = phoneNumberEdtTxt.getText().toString();
                if (validateInputFields(phoneNumberEdtTxt, phoneNumberErrorText)) {
                    displayDialog();
                    verifyPhoneNumber(verifyPhoneRequestDto);
                }
            }
        });
    }

    private void verifyPhoneNumber(VerifyPhoneRequestDto verifyPhoneRequestDto) {
        EcLoginManager.getInstance().sendOtpRequest(getContext(), verifyPhoneRequestDto, TAG, new Callback<VerifyPhoneResponseDto>() {
            @Override
            public void onSuccess(VerifyPhoneResponseDto verifyPhoneResponseDto) {
                // Callbacks that arrive after the fragment is detached are ignored.
                if (getActivity() != null) {
                    Log.d(TAG, verifyPhoneResponseDto.message);
                    dismissDialog();
                    // Created with the plain constructor, so it has no source or redirect
                    // arguments and forwards nulls to CreatePinActivity.
                    VerifyOtpFragment verifyOtpFragment = new VerifyOtpFragment();
                    // Using the child fragment manager ties the code dialog to this fragment
                    // rather than to the activity.
                    verifyOtpFragment.show(getChildFragmentManager(), "dialog");
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    dismissDialog();
                    Log.d(TAG, error + "");
                    // The user sees a fixed message; the error details only go to the log.
                    Toast.makeText(getActivity(), "Oops! Could not send the code.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns false and shows the error text when the field is empty; otherwise hides the error
     * and returns true.
     */
    private boolean validateInputFields(EditText phoneNumberEdtTxt, TextView phoneNumberErrorText) {
        boolean validateData = true;
        if (TextUtils.isEmpty(phoneNumberEdtTxt.getText().toString())) {
            validateData = false;
            phoneNumberErrorText.setVisibility(View.VISIBLE);
        } else {
            phoneNumberErrorText.setVisibility(View.GONE);
        }

        return validateData;
    }

    /**
     * Overrides EcBaseFragment's refresh with no action, so a refresh leaves this screen as it is.
     */
    @Override
    public void refresh() {

    }
}
