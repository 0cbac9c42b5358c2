/*
 * Collects a new PIN, checks that it is not blank, sends it through EcLoginManager and passes the
 * response status up to the host activity. The host must implement FragmentCallbacks, because
 * onAttach casts the activity to it and the success path calls it without a null check. A progress
 * dialog is shown before the request and dismissed in both callbacks. Failures are logged to
 * Firebase as "sign_up_failed" rather than reported to the activity.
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
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.io.dto.CreatePinResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

public class CreatePinFragment extends EcBaseFragment {

    private static final String TAG = CreatePinFragment.class.getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach, so it holds a value only while the fragment is
     * attached.
     */
    private FragmentCallbacks fragmentCallbacks;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_create_pin, container, false);
        initViews(view);
        return view;

    }

    private void initViews(View view) {
        final EditText editText = (EditText) view.findViewById(R.id.create_pin_edt_txt);
        final TextView pinErrorText = (TextView) view.findViewById(R.id.create_pin_error_text);
        Button createPinBtn = (Button) view.findViewById(R.id.create_pin_btn);
        NetworkImageView brandedAppImage = (NetworkImageView) view.findViewById(R.id.branded_app_image);
        // The branded image is made visible only when a URL is stored; otherwise it keeps its
        // layout visibility.
        String url = EcPreferencesManager.getInstance(getContext()).getAppImageUrl();
        if (!TextUtils.isEmpty(url)) {
            brandedAppImage.setVisibility(View.VISIBLE);
            brandedAppImage.setImageUrl(url, ImageCacheManager.getInstance(getContext()).getImageLoader());
        }

        createPinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only after validation passes, so a blank entry never starts a
                // request.
                if (validateCreatePinFields(editText, pinErrorText)) {
                    displayDialog();
                    // The raw text is sent rather than the trimmed value that validation checked,
                    // so surrounding spaces reach the server.
                    createPin(editText.getText().toString());
                }
            }
        });

    }


    private void createPin(final String newPin) {
        EcLoginManager.getInstance().createPinForUser(getContext(), newPin, TAG, new Callback<CreatePinResponseDto>() {
            @Override
            public void onSuccess(final CreatePinResponseDto createPinResponseDto) {
                // A null activity means the fragment detached while the request ran. The response
                // is then dropped, which also avoids calling the cleared fragmentCallbacks.
                if (getActivity() != null) {
                    dismissDialog();
                    if (createPinResponseDto.message != null && !TextUtils.isEmpty(createPinResponseDto.message)) {
                        Log.d(TAG, "PIN Response message== " + createPinResponseDto.message);
                    }
                    // The status is forwarded unchanged, and the activity decides what counts as
                    // success.
                    fragmentCallbacks.onCreatePinSuccess(createPinResponseDto.status);
                }
            }

            @Override
            public void onError(final MeldatroError error) {
                // The same detach guard applies here. An error is logged, the dialog dismissed and
                // an alert shown; the activity is not told.
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getContext()).getUserEmailId())) {
                        bundle.putString("create_pin_failed", EcPreferencesManager.getInstance(getContext()).getUserEmailId());
                    }
                    FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("sign_up_failed", bundle);
                    error.printStackTrace();
                    dismissDialog();
                    displayAlertDialog("Unable to create PIN. Please try again.","Error","");
                }
            }
        });
    }

    private boolean validateCreatePinFields(EditText editText, TextView pinErrorText) {
        boolean validateData = true;
        // Whitespace-only input counts as empty: "   " trims to "" and shows the error text.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            validateData = false;
            pinErrorText.setVisibility(View.VISIBLE);
        } else {
            pinErrorText.setVisibility(View.GONE);
        }
        return validateData;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws ClassCastException if the host activity does not implement
        // FragmentCallbacks.
        fragmentCallbacks = (FragmentCallbacks) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentCallbacks = null;
    }

    @Override
    public void refresh() {

    }

    public interface FragmentCallbacks {
        void onCreatePinSuccess(String status);
    }


}
