/*
 * Supplies the order-details pager with a tickets tab and, when the response has session details,
 * a sessions tab. Each tab fragment is built with the order number. getItem records the fragments
 * it creates by position in a public map, which getTicketsFragment reads later.
 */
package meldatro.emaxio.orderDetails.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;

import java.util.HashMap;
import java.util.Map;

public class TicketsWithSessionsPagerAdapter extends FragmentStatePagerAdapter {

    private String[] title = {"Tickets", "Session Details"};
    private String mOrderNo;
    private OrdersDetailResponse ordersDetailResponse;
    public Map<Integer, BaseFragment> mTicketsFragmentMap = new HashMap<>();
    public TicketsWithSessionsPagerAdapter(FragmentManager fm, String orderNo, OrdersDetailResponse ordersDetailResponse) {
        super(fm);
        mOrderNo = orderNo;
        this.ordersDetailResponse = ordersDetailResponse;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below getCount(), which is at most the two titles here.
        return title[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 give a fragment; any other position returns null, and getCount()
        // never goes past 2.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = TicketsTabFragment.getInstance(mOrderNo);
                // FragmentStatePagerAdapter can call getItem again after a page's fragment is
                // destroyed, so the map keeps the newest instance for each position.
                mTicketsFragmentMap.put(position, fragment);
                break;
            case 1:
                fragment = SessionsTabFragment.getInstance(mOrderNo);
                mTicketsFragmentMap.put(position, fragment);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The sessions tab is shown only when the order has session details
        return ordersDetailResponse.getSessionDetails()!= null?title.length:1;
    }

    public BaseFragment getTicketsFragment(int position) {
        // This returns null for a position whose fragment getItem has not built yet.
        return mTicketsFragmentMap.get(position);
    }
}
