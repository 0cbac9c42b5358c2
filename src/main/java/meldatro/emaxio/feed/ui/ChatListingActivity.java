/*
 * Hosts the chat conversation list fragment under a "Discussions" toolbar. Both the toolbar's back
 * arrow and the system back key end in launchEmaxioHome, because the home item is routed through
 * the overridden onBackPressed.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.beltabex.mobicomkit.uiwidgets.conversation.fragment.MobiComQuickConversationFragment;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class ChatListingActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new MobiComQuickConversationFragment());
        setToolBarTitle("Discussions");
        showBackButton(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed is not called, so the default back behaviour never runs here.
     */
    @Override
    public void onBackPressed() {
        launchEmaxioHome();
    }
}
