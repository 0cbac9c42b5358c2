/*
 * Shows one order as tabbed pages. It downloads the order details for the order number in its
 * arguments, then hands the response to a TicketsWithSessionsPagerAdapter whose pages are children
 * of this fragment, and links a TabLayout with the ViewPager. The order number and views are set
 * in onCreateView, before onActivityCreated starts the download through OrderDetailsManager. Every
 * outcome hides the progress bar; only a non-null response shows the tabs and pager, and the other
 * outcomes show a toast.
 */
package meldatro.emaxio.orderDetails.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common.BaseFragment;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.OrderDetailsManager;
import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;

public class OrderDetailsWithSessionFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    private static final String TAG = OrderDetailsWithSessionFragment.class.getSimpleName();
    private ViewPager mViewPager;
    private TicketsWithSessionsPagerAdapter mTicketsWithSessionsPagerAdapter;
    private TabLayout mTabLayout;
    private String mOrderNo;
    private ProgressBar mProgressBar;

    /**
     * Puts the order number under "orderNo" for extractArguments; OrderDetailActivity creates this
     * fragment through this method.
     */
    public static OrderDetailsWithSessionFragment getInstance(String OrderNo) {
        OrderDetailsWithSessionFragment orderDetailsFragment = new OrderDetailsWithSessionFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("orderNo", OrderNo);
        orderDetailsFragment.setArguments(bundle);
        return orderDetailsFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tickets_sessions_fragment, container, false);
        initViews(view);
        extractArguments();
        return view;

    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        mOrderNo = bundle.getString("orderNo");

    }

    public void initViews(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager_tickets_sessions);
        mTabLayout = (TabLayout) view.findViewById(R.id.tickets_sessions_tabs);
        mProgressBar = (ProgressBar) view.findViewById(com.normelor.R.id.progressBar);
        WidgetsColorUtil.setProgressBarTintColor(mProgressBar, getResources().getColor(R.color.accentColor));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no network a toast is shown and the progress bar is left as the layout sets it; no
        // download starts.
        if (Utility.isNetworkAvailable(getContext())) {
            downloadOrderDetails();
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public void downloadOrderDetails() {
        // The request is passed TAG, which onDetach uses to cancel it.
        OrderDetailsManager.getInstance().downloadOrderDetails(getActivity().getApplicationContext(), mOrderNo, new OrderDetailsManager.OrderDetailsListener() {
            @Override
            public void onOrderDetailsDownloaded(OrdersDetailResponse ordersDetailResponse) {
                // A null response is reported the same way as a failed download.
                if (getActivity() != null && ordersDetailResponse != null) {
                    mProgressBar.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.VISIBLE);
                    setUpViewPager(ordersDetailResponse);
                } else if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Fetching order details failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onOrderDetailsDownloadFailed(VolleyError volleyError) {
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Fetching order details failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    private void setUpViewPager(OrdersDetailResponse ordersDetailResponse) {

        // Uses the child fragment manager, so the pager's page fragments belong to this fragment
        // rather than to the activity.
        mTicketsWithSessionsPagerAdapter = new TicketsWithSessionsPagerAdapter(getChildFragmentManager(), mOrderNo, ordersDetailResponse);
        mViewPager.setAdapter(mTicketsWithSessionsPagerAdapter);
        // Builds the tabs from the pager's adapter and keeps them in step with page changes.
        mTabLayout.setupWithViewPager(mViewPager);
        // Moves the tab indicator when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // This fragment receives tab taps and moves the pager in onTabSelected.
        mTabLayout.setOnTabSelectedListener(this);
    }

    // Cancel pending requests of this fragment
    @Override
    public void onDetach() {
        // Cancels through VolleyManager the requests queued under TAG.
        super.onDetach();
        if (getActivity() != null)
            VolleyManager.getInstance(getActivity()).cancelRequest(TAG);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Shows the page whose index equals the tapped tab's position; tabs and pages share
        // indices because the tabs come from the pager adapter.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void refresh() {

    }

}
