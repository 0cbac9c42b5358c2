/*
 * Lets the user supply an App id by typing it or by scanning a QR code, then starts the splash
 * screen with it. The proceed button checks that the text field is not empty and launches the
 * splash screen with a null event id. The scan button opens the barcode capture activity for a
 * result. onActivityResult parses the returned barcode text as JSON into an app id and an event id
 * and launches the same splash screen with both. Bad typed input is reported inline; bad scans are
 * reported by a toast.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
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
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import meldatro.emaxio.R;
import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.feed.io.dto.ScanAppIdDataDto;
import meldatro.emaxio.ui.SplashScreenActivity;

public class SettingFragment extends EcBaseFragment {


    private static final String TAG = SettingFragment.class.getSimpleName();

    private TextView mErrorTextView;
    private EditText mAppIdEditText;
    private Button mProceedBtn;

    private Button mScanBtn;
    /**
     * Request code sent with the scan intent; onActivityResult handles only results carrying it
     * and passes all others to the superclass.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.setting_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mErrorTextView = (TextView) view.findViewById(R.id.app_id_error_text);

        mAppIdEditText = (EditText) view.findViewById(R.id.app_id_edt_txt);
        mProceedBtn = (Button) view.findViewById(R.id.proceed_button);
        mProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateAppId()) {
                    String appId = mAppIdEditText.getText().toString();
                    // Typed entry never carries an event id, so event_id is sent as null.
                    lunchSplashScreen(appId,null);
                }
            }
        });

        mScanBtn = (Button) view.findViewById(R.id.scan_button);
        mScanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // launch barcode activity.
                Intent intent = new Intent(getContext(), BarcodeCaptureActivity.class);
                // Extras passed to the barcode capture activity under these keys: autofocus on,
                // flash off.
                intent.putExtra("AutoFocus", true);
                intent.putExtra("UseFlash", false);

                startActivityForResult(intent, RC_BARCODE_CAPTURE);

            }
        });
    }


    /**
     * Only the empty case fails: TextUtils.isEmpty is true for null or length 0, so a value of
     * spaces such as "  " passes and is sent as is. The error text is shown on failure and hidden
     * and cleared on success, so a later valid entry removes an earlier message.
     */
    private boolean validateAppId() {
        String appId = mAppIdEditText.getText().toString();
        if (TextUtils.isEmpty(appId)) {
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText("Enter valid App id");
            return false;
        } else {
            mErrorTextView.setVisibility(View.GONE);
            mErrorTextView.setText("");
            return true;
        }

    }

    /**
     * Both entry paths end here; the extras mark the launch as coming from the settings page, and
     * event_id may be null.
     */
    private void lunchSplashScreen(String appId, String eventId) {
        Log.d(TAG, "EventId" + eventId);
        Intent intent = new Intent(getContext(), SplashScreenActivity.class);
        intent.putExtra("source", "setting_page");
        intent.putExtra("app_id", appId);
        intent.putExtra("event_id" ,eventId);
        startActivitySafely(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RC_BARCODE_CAPTURE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The capture activity has to put the Barcode parcelable under the "Barcode"
                    // key for this read to find it.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    android.util.Log.d(TAG, "======= barcode ====== " + barcode.displayValue);

                    android.util.Log.d(TAG, "Barcode read: " + barcode.displayValue);
                    Gson gson = new Gson();
                    // The barcode text must be JSON matching ScanAppIdDataDto; other text makes
                    // Gson throw a JsonParseException, and a missing field arrives as null.
                    ScanAppIdDataDto scanAppIdDataDto = null;
                    try {
                        scanAppIdDataDto = gson.fromJson(barcode.displayValue, ScanAppIdDataDto.class);
                    } catch (JsonParseException e) {
                        Log.d(TAG, "Barcode text is not valid App id data: " + e);
                    }
                    // Reached when parsing threw or Gson returned null; in either case the user
                    // sees a toast and nothing is launched.
                    if (scanAppIdDataDto == null) {
                        Toast.makeText(getContext(), "Invalid QR code", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Scanned values skip validateAppId, so they go to the splash screen exactly
                    // as parsed.
                    String barCodeValue = scanAppIdDataDto.appId;
                    String eventId = scanAppIdDataDto.eventId;
                    lunchSplashScreen(barCodeValue,eventId);

                } else {
                    android.util.Log.d(TAG, "No barcode captured, intent data is null");

                }
            } else {
                // Any non-success code is shown to the user; its readable name from
                // CommonStatusCodes is the format argument for the barcode_error string.
                String errorString = String.format(getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode));
                Toast.makeText(getContext(), errorString, Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Left empty: this screen holds no fetched data to reload.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
}
