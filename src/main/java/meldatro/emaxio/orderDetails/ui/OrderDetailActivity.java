/*
 * Shows the order detail screen inside the shared base activity. It highlights and renames the
 * tickets item of the bottom navigation when the launching intent asks for it. It titles the
 * toolbar from the event name extra, or a fixed fallback, and fills the fragment container with
 * the tabbed session fragment for the order number extra. The toolbar's home button goes back.
 */
package meldatro.emaxio.orderDetails.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class OrderDetailActivity extends EmaxioBaseActivityNew {

    private static final String TAG = OrderDetailActivity.class.getSimpleName();
    private MenuItem mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        handleBottomNavigationMenuClick();
        String orderNo = getIntent().getStringExtra("orderNo");
        String mEventName = getIntent().getExtras().getString("eventName");
        showBackButton(true);
        if (mEventName != null){
            // Html.fromHtml turns markup and entities in the event name into styled text; toString
            // keeps only the plain characters for the title.
            Spanned mSpanned = Html.fromHtml(mEventName);
            setToolBarTitle(mSpanned.toString());
        } else {
            setToolBarTitle("My Orders");
        }
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, OrderDetailsWithSessionFragment.getInstance(orderNo));
    }

    private void handleBottomNavigationMenuClick() {
        // Callers pass a menu item id under "menu_key"; a missing extra yields 0.
        int selectedMenuItem = getIntent().getIntExtra("menu_key",0);

        if(selectedMenuItem == mBottomNavigationView.getMenu().findItem(R.id.myTickets).getItemId()){
            Log.d(TAG,"same");
            mBottomNavigationView.getMenu().findItem(R.id.myTickets).setChecked(true);
            mBottomNavigationView.getMenu().findItem(R.id.myTickets).setTitle("Check-In");

        }else{
            Log.d(TAG,"not same");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes the toolbar's home button as a back press; every other item goes to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
