// Stand-in for the YouTube Android Player API (not served by any registry): outcome of initialising a player or thumbnail view.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    INTERNAL_ERROR;

    /**
     * No recovery flow (installing or updating a player app) exists here.
     */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("YouTube player error: " + name()).create();
    }
}
