/*
 * Shows a web page in a WebScreenFragment, taking the page address and the toolbar title from the
 * "url" and "title" intent extras. The toolbar home button and the system back action both lead to
 * launchEmaxioHome rather than to the previous screen.
 */
package meldatro.emaxio.feed.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ui.WebScreenFragment;

public class TermsAndConditionsActivity extends EmaxioBaseActivityNew implements WebScreenFragment.OnFragmentInteractionListener {
    private static final String TAG = TermsAndConditionsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        String title = getIntent().getStringExtra("title");
        String URL = getIntent().getStringExtra("url");
        Log.d(TAG, "=== " + URL);
        setToolBarTitle(title);
        // The url extra is handed to the fragment exactly as read, including when it is null.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, WebScreenFragment.newInstance(URL), TAG);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status;
        // The home arrow is routed through onBackPressed, so both exits share the same launch of
        // the home screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            status = true;
        } else {
            status = super.onOptionsItemSelected(item);
        }
        return status;
    }

    @Override
    public void onBackPressed() {
        launchEmaxioHome();
    }
}
