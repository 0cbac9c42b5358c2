/*
 * Shows a dialog without a title telling the user their account does not exist with this app. The
 * app is named by the label that PackageManager returns for the app's own package.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;

public class InactiveUserDialogFragment extends DialogFragment {

    private static final String TAG = InactiveUserDialogFragment.class.getSimpleName();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title is removed here, before the dialog's content view is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view= inflater.inflate(R.layout.inactive_user_layout,container,false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        TextView textView=(TextView)view.findViewById(R.id.inactive_user_txt);

        String applicationPackageName=getActivity().getApplication().getPackageName();
        PackageManager packageManager=getActivity().getApplication().getPackageManager();
        String applicationName= null;
        try {
            // If the package lookup throws, applicationName stays null and the message ends with
            // the text "null".
            applicationName = (String)packageManager.getApplicationLabel(packageManager.getApplicationInfo(applicationPackageName, PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The message is built in code from a fixed sentence plus the app label, not read from a
        // resource.
        textView.setText("Oops! Sorry, looks like your account does not exist with "+applicationName);
        Log.d(TAG,"Dialog");
    }
    public void onDetach() {
        super.onDetach();

    }
}
