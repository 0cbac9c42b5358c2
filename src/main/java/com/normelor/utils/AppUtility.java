package com.normelor.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Text and message helpers for the screens.
 */
public final class AppUtility {

    private AppUtility() {
    }

    /**
     * The text trimmed, or "" for null, so it can be parsed or shown without a null check.
     */
    public static String getText(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Shows msg in a short snackbar on anchor's window; does nothing without an anchor.
     */
    public static void createSnackWithMessage(View anchor, String msg) {
        if (anchor == null) {
            Log.d("AppUtility", "no view for snackbar: " + msg);
            return;
        }
        Snackbar.make(anchor, msg == null ? "" : msg, Snackbar.LENGTH_LONG).show();
    }
}
