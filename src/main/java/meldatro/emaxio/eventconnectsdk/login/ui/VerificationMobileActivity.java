package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

/**
 * Full-screen host for VerificationMobileFragment, shown with the toolbar hidden.
 */
public class VerificationMobileActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        // A new fragment is added only on first creation; recreation keeps the restored one.
        if (savedInstanceState == null) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new VerificationMobileFragment());
        }
    }
}
