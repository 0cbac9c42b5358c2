/*
 * Hosts a ParticipantsListFragment under the title "Participants", with a back arrow. Both the
 * toolbar up arrow and the system back key call launchEmaxioHome instead of just closing this
 * screen.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.ui.ParticipantsListFragment;

public class ParticipantsListActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new ParticipantsListFragment());
        setToolBarTitle("Participants");
        showBackButton(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home and is routed through onBackPressed, so both
        // exits behave the same.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        launchEmaxioHome();
    }
}
