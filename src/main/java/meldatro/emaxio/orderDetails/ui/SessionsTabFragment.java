/*
 * Shows an order's sessions as a list, read from the order details that OrderDetailsManager
 * already holds; the fragment starts no request of its own. getInstance puts the order number in
 * the arguments. onCreateView wires up the views and reads that argument, and onActivityCreated
 * then shows either the list or an error text, depending on whether session details exist.
 * onDetach drops the view and adapter references and cancels any Volley requests tagged with the
 * class name.
 */
package meldatro.emaxio.orderDetails.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.SpaceItemDecorator;
import com.normelor.utils.VolleyManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.OrderDetailsManager;

public class SessionsTabFragment extends BaseFragment {


    private static final String TAG = SessionsTabFragment.class.getSimpleName();
    private String mOrderNo;
    private RecyclerView mRecyclerView;
    private SessionTicketDetailsAdapter mSessionTicketDetailsAdapter;
    private TextView mErrorText;
    private ProgressBar mProgressBar;


    /**
     * The order number goes into the arguments bundle so that it survives when the framework
     * recreates the fragment. The key "orderNo" must match the one read in extractArguments.
     */
    public static SessionsTabFragment getInstance(String OrderNo) {
        SessionsTabFragment sessionsTabFragment = new SessionsTabFragment();
        Bundle data = new Bundle(1);
        data.putString("orderNo", OrderNo);
        sessionsTabFragment.setArguments(data);
        return sessionsTabFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_details, container, false);
        initViews(view);
        extractArguments();
        return view;
    }

    private void extractArguments() {
        // This relies on getInstance having set the arguments; a fragment built without them
        // throws NullPointerException here.
        mOrderNo = getArguments().getString("orderNo");
    }

    public void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.session_recyclerView);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecorator(2));

        mProgressBar = (ProgressBar) view.findViewById(com.normelor.R.id.progressBar);
        WidgetsColorUtil.setProgressBarTintColor(mProgressBar, getResources().getColor(R.color.accentColor));

        mErrorText =(TextView) view.findViewById(R.id.error_message_text_view);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the views it touches already exist. It needs
        // OrderDetailsManager to hold a response by then, or the chained call throws.
        populateSessionDetails();
    }

    @Override
    public void refresh() {

    }

    public void populateSessionDetails() {

        // The progress bar is hidden at once because the data is already in memory and nothing is
        // loaded.
        mProgressBar.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);

        // This is the same null test the pager uses to decide whether this tab exists at all.
        if (OrderDetailsManager.getInstance().mOrdersDetailResponse.getSessionDetails() != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mSessionTicketDetailsAdapter = new SessionTicketDetailsAdapter(OrderDetailsManager.getInstance().mOrdersDetailResponse);
            mRecyclerView.setAdapter(mSessionTicketDetailsAdapter);
        } else {
            mErrorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach() {
        // The references are cleared so the detached fragment does not keep the old view hierarchy
        // and adapter. Pending Volley requests are cancelled by the class-name tag only while an
        // activity is still attached.
        mRecyclerView = null;
        mSessionTicketDetailsAdapter = null;
        super.onDetach();
        if (getActivity() != null) {
            VolleyManager.getInstance(getActivity()).cancelRequest(TAG);
        }
    }
}
