package com.normelor.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.normelor.utils.Log;

/**
 * Base of the app's fragments: a refresh hook, a "please wait" progress dialog and safe activity
 * starts.
 */
public abstract class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();
    private MaterialDialog mProgressDialog;

    /**
     * Reloads what the fragment shows.
     */
    public abstract void refresh();

    public void showMaterialDialog() {
        if (getActivity() == null) {
            return;
        }
        dismissMaterialDialog();
        mProgressDialog = new MaterialDialog.Builder(getActivity())
                .content("Please wait..")
                .cancelable(false)
                .progress(true, 0)
                .show();
    }

    public void dismissMaterialDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /**
     * Starts intent, logging instead of crashing when no activity can handle it.
     */
    public void startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + intent);
        }
    }

    /**
     * The application's label, as shown under its launcher icon.
     */
    public String getAppName() {
        return getActivity() == null ? "" : String.valueOf(getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissMaterialDialog();
    }
}
