/*
 * Hosts VerifyPhoneNumberFragment in fragment_container and gives the toolbar a fixed title.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class VerifyPhoneNumberFragmentActivity extends EmaxioBaseActivityNew {

    private static final String TAG = VerifyPhoneNumberFragmentActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new VerifyPhoneNumberFragment(), TAG);
        }
    }

    @Override
    protected void setToolBarTitle(String inputTitle) {
        // The passed title is ignored.
        getSupportActionBar().setTitle("Verify Mobile Number");

    }
}
