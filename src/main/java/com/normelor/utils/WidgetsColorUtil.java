/*
 * Tints a progress bar with one colour, using the tint-list API on Lollipop and later and a colour
 * filter on the spinner drawable on earlier versions.
 */
package com.normelor.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.widget.ProgressBar;

/**
 * Colours widgets at run time with the event's theme colours.
 */
public final class WidgetsColorUtil {

    private WidgetsColorUtil() {
    }

    public static void setProgressBarTintColor(ProgressBar progressBar, int color) {
        if (progressBar == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
            progressBar.setProgressTintList(ColorStateList.valueOf(color));
        } else if (progressBar.getIndeterminateDrawable() != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
