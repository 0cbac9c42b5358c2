/*
 * Runs a full-screen camera preview on a SurfaceView whose frames feed a BarcodeDetector limited
 * to QR codes. The camera starts when the surface is created, provided CAMERA permission is held,
 * and stops when the surface is destroyed. The detector's processor runs off the main thread and
 * posts the first item of each non-empty batch to the UI thread. There onBarcodeDetected keeps
 * only the first code and finishes the activity with it as the result. onDestroy releases the
 * camera source and then the detector.
 */
package meldatro.emaxio.barcodereader;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.normelor.utils.Log;

import java.io.IOException;

/**
 * Scans a QR code with the back camera and returns it as the Parcelable extra "Barcode" with
 * result CommonStatusCodes.SUCCESS. Extra "AutoFocus" turns on auto focus; "UseFlash" is not
 * offered by the Play services CameraSource and is ignored.
 */
public class BarcodeCaptureActivity extends AppCompatActivity implements QRCodeDetectedInterface {

    private static final String TAG = BarcodeCaptureActivity.class.getSimpleName();
    public static final String AUTO_FOCUS = "AutoFocus";
    public static final String BARCODE_OBJECT = "Barcode";
    /**
     * Request code that onRequestPermissionsResult matches to recognize this permission request.
     */
    private static final int RC_CAMERA_PERMISSION = 2;

    private BarcodeDetector mDetector;
    private CameraSource mCameraSource;
    private SurfaceView mPreview;
    /**
     * The first decoded code. It stays null until a detection arrives and then keeps later
     * detections from replacing it.
     */
    private Barcode mBarcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreview = new SurfaceView(this);
        setContentView(mPreview);
        mDetector = new BarcodeDetector.Builder(getApplicationContext()).setBarcodeFormats(Barcode.QR_CODE).build();
        mDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames without a code give an empty batch and are skipped; when a frame holds
                // several codes, only the one at index 0 is passed on.
                if (barcodes.size() > 0) {
                    final Barcode barcode = barcodes.valueAt(0);
                    // Posting to the UI thread puts all detections on one thread, so the null
                    // check in onBarcodeDetected sees them one at a time and only one result is
                    // set.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onBarcodeDetected(barcode);
                        }
                    });
                }
            }
        });
        mCameraSource = new CameraSource.Builder(getApplicationContext(), mDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(getIntent().getBooleanExtra(AUTO_FOCUS, false))
                .build();
        mPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stopping here frees the camera while the preview surface is gone; surfaceCreated
                // starts it again when the surface returns.
                mCameraSource.stop();
            }
        });
    }

    private void startCamera() {
        // A detector that is not operational is only logged, and the camera still starts.
        if (!mDetector.isOperational()) {
            Log.d(TAG, "Barcode detector is not available yet");
        }
        // Without the permission the start is put off: the request is made and
        // onRequestPermissionsResult calls startCamera again once it is granted. A denial leaves
        // the preview empty.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_CAMERA_PERMISSION);
            return;
        }
        try {
            mCameraSource.start(mPreview.getHolder());
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Could not start the camera: " + e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was interrupted, so it is handled like a
        // denial.
        if (requestCode == RC_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    /**
     * Called with the code the detector decoded; the first one ends the scan.
     */
    public void onBarcodeDetected(Barcode barcode) {
        if (mBarcode == null) {
            mBarcode = barcode;
            onQRCodeDetected();
        }
    }

    @Override
    public void onQRCodeDetected() {
        Intent data = new Intent();
        data.putExtra(BARCODE_OBJECT, mBarcode);
        // The result code is CommonStatusCodes.SUCCESS, which differs from Activity.RESULT_OK, so
        // callers must compare against CommonStatusCodes.SUCCESS.
        setResult(CommonStatusCodes.SUCCESS, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera source is released first because it pushes frames into mDetector; the
        // detector is released after it.
        mCameraSource.release();
        mDetector.release();
    }
}
