/*
 * Reacts to any broadcast it is registered for by showing a two-button dialog. OK hands the stored
 * context to the login screen manager's callback to launch the splash screen, and both buttons
 * then dismiss the dialog. The receiver keeps the context given at construction and the last
 * dialog it built, so dissmissAlertDialog can also close it from outside.
 */
package com.normelor.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.normelor.login.LoginScreenManager;

/**
 * This receiver prompts an alert dialog offering to reload the app after an update
 */
public
class AppUpdateReceiver extends BroadcastReceiver {


    private Context mContext;

    private MaterialDialog mMaterialAlertDialog;

    public AppUpdateReceiver( Context context ) {
        mContext = context;
    }

    @Override
    public
    void onReceive( Context context, Intent intent ) {

        // The dialog is built with the constructor's context, not the one passed to onReceive, and
        // the intent's contents are not read.
        displayAlertDialog("Content has been updated. Would you like to reload the app ? for better experience","App Update",mContext);
    }

    private void displayAlertDialog( String message, String dialogTitle, Context context ) {
        // Each broadcast replaces mMaterialAlertDialog with a new dialog, so dissmissAlertDialog
        // reaches only the most recent one.
        mMaterialAlertDialog = new MaterialDialog.Builder( context)
                .title(dialogTitle)
                .content(message)
                .positiveText("Ok")
                .negativeText("Cancel")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                LoginScreenManager.getInstance().mAppCallBackListener.launchEmaxioSplashScreen(mContext);
                                dissmissAlertDialog();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                dissmissAlertDialog();
                            }
                        })
                .show();

    }

    /**
     * Dismiss the alert dialog
     */
    public void dissmissAlertDialog() {
        if ( mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing() ) {
            mMaterialAlertDialog.dismiss();
        }
    }


}
