/*
 * Shows a help layout as a dialog with no title bar that closes on any tap on its root view.
 */
package com.meldatro.meldatro_ticketing_sdk_ui.tickets.ui;

import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meldatro.meldatro_ticketing_sdk_ui.R;

public
class HelpScreenDialogForTicketDeatailFragment extends DialogFragment {

    @Nullable
    @Override
    public
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view= inflater.inflate(R.layout.help_screen_dailog_fragment,container,false);
        // Window features must be requested before the dialog's content is set, and onCreateView
        // runs before that, so the title bar can still be removed here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Swipe-to-dismiss is requested only from KITKAT_WATCH up, where that window feature
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            getDialog().getWindow().requestFeature(Window.FEATURE_SWIPE_TO_DISMISS);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                HelpScreenDialogForTicketDeatailFragment.this.dismiss();
            }
        });
        return  view;
    }
}
