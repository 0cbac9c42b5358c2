/*
 * Hosts the session creation form. It places a new CreateSessionsFragment in fragment_container
 * under this class's tag and titles the toolbar "Create Session".
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class CreateSessionsActivity extends EmaxioBaseActivityNew {

    private static final String TAG = CreateSessionsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added before the title is set; passing TAG lets the fragment be looked
        // up by that tag later.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, CreateSessionsFragment.newInstance(), TAG);
        setToolBarTitle("Create Session");
    }

    /**
     * Only delegates to the base class, so this override changes no behavior.
     */
    @Override
    protected void setToolBarTitle(String title) {
        super.setToolBarTitle(title);
    }
}
