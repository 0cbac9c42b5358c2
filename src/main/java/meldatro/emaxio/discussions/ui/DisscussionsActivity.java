/*
 * Hosts DiscussionsFragment in fragment_container under a toolbar titled "Discussion" with a back
 * arrow, and maps that arrow to the normal back action.
 */
package meldatro.emaxio.discussions.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class DisscussionsActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle("Discussion");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, DiscussionsFragment.newInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHandled;
        // Only the home arrow is handled here; every other item goes to the base activity's
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }
}
