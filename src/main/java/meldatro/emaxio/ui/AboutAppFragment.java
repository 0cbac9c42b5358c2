/*
 * Builds its view in code as one TextView padded by 16 dp converted to pixels, so a density of 2
 * gives 32 px. It shows the app's label and, on the next line, the version name from the package
 * manager. If the package lookup fails, the stack trace is printed and the text ends with "Version
 * ".
 */
package meldatro.emaxio.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * About the app: its name and version.
 */
public class AboutAppFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        String version = "";
        try {
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        textView.setText(getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()) + "\nVersion " + version);
        return textView;
    }
}
