/*
 * Hosts the one-pager agenda screen: once the base activity has set up, it places a new
 * AgendaTypeOnePagerFragment in the fragment_container view, replacing any fragment already shown
 * there.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class AgendaTypeOnePagerActivity extends EmaxioBaseActivityNew {

    public static final String TAG = AgendaTypeOnePagerActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, AgendaTypeOnePagerFragment.newInstance());
    }
}
