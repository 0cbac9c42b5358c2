/*
 * Hosts the user's ticket list screen. It records the value 7 as the current page in the
 * preferences, places a TicketsFragment built from the intent's ticket position into the fragment
 * container, and titles the toolbar "My Tickets". As TicketsListFragment.FragmentListener it
 * receives clicked ticket rows in onTicketListClicked and opens OrderDetailActivity for them. Both
 * the toolbar home button and the system back button lead to launchHome rather than the previous
 * screen.
 */
package meldatro.emaxio.myTickets;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.normelor.common.BaseWithOutNavActivity;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.myTickets.io.dto.TicketsResponse;
import meldatro.emaxio.orderDetails.ui.OrderDetailActivity;

import java.util.List;

public class GetAllOrderByUserActivity extends BaseWithOutNavActivity implements TicketsListFragment.FragmentListener {


    private static final String PARAM = "param";
    public static final String TAG = TicketsListFragment.class.getSimpleName();

    private List<TicketsResponse.BookedTicket> collection;
    private MenuItem mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getInstance(GetAllOrderByUserActivity.this).setCurrentPage(7);
        googleAnalyticsSendScreenName();
        wizRocketIntegration();
    }

    @Override
    protected void addContentFragment() {
        displayBackButton();
        // The position comes from the TICKET_POSITION extra and defaults to 0 when the launching
        // intent carries none.
        TicketsFragment ticketsListFragment = TicketsFragment.getInstance(getIntent().getIntExtra(TicketsListFragment.TICKET_POSITION, 0));
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ticketsListFragment);
    }

    @Override
    public void onTicketListClicked(String orderNo, String eventName) {
        // Offline, the user only sees a short toast and stays on the list. Online, the order
        // number and event name travel to the detail screen under the "orderNo" and "eventName"
        // extra keys.
        if (Utility.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("eventName", eventName);
            startActivity(intent);
        } else {
            Toast.makeText(this, getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
        }

    }

    public void googleAnalyticsSendScreenName() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        int id = item.getItemId();

        switch (id) {
            // The toolbar up arrow is routed through onBackPressed so it behaves like the back key
            // and goes home.
            case android.R.id.home:
                onBackPressed();

                b = true;
                break;

            default:
                b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        mItem = menu.findItem(R.id.create_event);

        // The create_event item is hidden on this screen; returning true still lets the rest of
        // the menu show.
        mItem.setVisible(false);

        return true;
    }

    private void wizRocketIntegration() {
    }

    @Override
    public void onBackPressed() {
        // Back does not pop this activity; the user is sent to the home screen instead.
        launchHome();
    }

    @Override
    protected void setToolBarTitle() {
        super.setToolBarTitle();
        // The base title is set first and then replaced with the fixed text.
        getSupportActionBar().setTitle("My Tickets");
    }
}
