/*
 * Shows one tab of the user's tickets: a position argument of 0 selects the upcoming list of the
 * downloaded response, and any other value selects the past list. Once the host activity is
 * created, tickets are fetched through TicketsManager if the network is reachable, and a
 * pull-to-refresh gesture fetches them again. Success builds a fresh TicketsAdapter, while failure
 * swaps the list for an error text. The host activity must implement FragmentListener, which the
 * adapter's rows call on click, and requests tagged with this class's TAG are cancelled on
 * destroy.
 */
package meldatro.emaxio.myTickets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.myTickets.io.TicketsManager;
import meldatro.emaxio.myTickets.io.dto.TicketsResponse;

import java.util.ArrayList;

public class TicketsListFragment extends BaseFragment {

    public static final String PARAM = "parm";
    public static final String TICKET_POSITION = "ticket_position";
    private static final String TAG = TicketsListFragment.class.getSimpleName();
    private FragmentListener mFragmentListener;
    private View.OnClickListener mOnTicketsClickListener;
    private TicketsAdapter mTicketsAdapter;
    private RecyclerView mTicketsRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mErrorText;
    private int mTicketPosition;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public static TicketsListFragment newInstance(ArrayList<TicketsResponse.BookedTicket> collection) {
        TicketsListFragment f = new TicketsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM, collection);
        f.setArguments(bundle);
        return f;

    }

    /**
     * Stores the position in the arguments, where extractArguments reads it back during
     * onCreateView.
     */
    public static TicketsListFragment getInstance(int mTicketpostion) {
        TicketsListFragment ticketsListFragment = new TicketsListFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt(TICKET_POSITION, mTicketpostion);
        bundle.putInt(TICKET_POSITION, mTicketpostion);
        ticketsListFragment.setArguments(bundle);
        return ticketsListFragment;
    }

    @Override
    public void refresh() {
        downloadTickets();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tickets_list_fragment, container, false);
        initViews(view);
        // Views are found before arguments are read, and both happen before onActivityCreated
        // starts the first download. As a result, the callbacks find their views and displayData
        // sees the right mTicketPosition.
        extractArguments();

        return view;

    }

    private void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mTicketPosition = args.getInt(TICKET_POSITION);
        }
    }


    public void initViews(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTicketsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_tickets);
        mTicketsRecyclerView.setLayoutManager(linearLayoutManager);
        mProgressBar = (ProgressBar) view.findViewById(com.normelor.R.id.progressBar);
        WidgetsColorUtil.setProgressBarTintColor(mProgressBar, getResources().getColor(R.color.accentColor));
        mErrorText = (TextView) view.findViewById(R.id.error_message_text_view_ticket);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(view.getResources().getColor(R.color.accentColor));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a connection only a toast appears, and no request is made until the user pulls
        // to refresh.
        if (Utility.isNetworkAvailable(getActivity())) {
            downloadTickets();
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement
        // FragmentListener, so any activity embedding this fragment has to implement it.
        mFragmentListener = (FragmentListener) context;
    }


    private void downloadTickets() {

        // The application context is passed rather than the activity. The same TAG is later given
        // to VolleyManager.cancelRequest in onDestroy.
        TicketsManager.getInstance().downloadTickets(getContext().getApplicationContext(), new Callback<TicketsResponse>() {
            @Override
            public void onSuccess(TicketsResponse ticketsResponse) {
                // The response can arrive after the fragment has left its activity; this check
                // skips touching views in that case.
                if (getActivity() != null) {
                    displayData(ticketsResponse);
                }
                Log.d(TAG, ticketsResponse.toString());
            }

            @Override
            public void onError(MeldatroError error) {
                // The refresh spinner is stopped on error as well.
                if (getActivity() != null) {
                    // The list is replaced by the error text and the progress bar is hidden.
                    mTicketsRecyclerView.setVisibility(View.GONE);
                    mErrorText.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);

                }
            }
        }, TAG);

    }

    private void displayData(TicketsResponse getMyTicketsResponse) {
        mProgressBar.setVisibility(View.GONE);
        mTicketsRecyclerView.setVisibility(View.VISIBLE);

        // The error text is visible whenever the response or the selected list is missing or
        // empty. For example, with position 1 and an empty past list, the second condition fails,
        // so the error text shows and an adapter over the empty list is still set.
        if ((mTicketPosition == 0 && getMyTicketsResponse != null && getMyTicketsResponse.upcoming != null && !getMyTicketsResponse.upcoming.isEmpty())
                || (mTicketPosition != 0 && getMyTicketsResponse != null && getMyTicketsResponse.past != null && !getMyTicketsResponse.past.isEmpty())) {
            mErrorText.setVisibility(View.GONE);
        } else {
            mErrorText.setVisibility(View.VISIBLE);
        }
        if (getMyTicketsResponse != null) {

            // A new adapter replaces the previous one on every successful load instead of updating
            // it in place. A null response leaves the old adapter attached.
            mTicketsAdapter = new TicketsAdapter((mTicketPosition == 0 ? getMyTicketsResponse.upcoming : getMyTicketsResponse.past), mFragmentListener);
            mTicketsRecyclerView.setAdapter(mTicketsAdapter);
            Log.d("ticket position", "" + mTicketPosition);
        }

        // Stops the pull-to-refresh spinner on success as well, mirroring onError.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Cancels any download still in flight under this fragment's TAG, then drops the
            // references to the list view, adapter and host listener.
            VolleyManager.getInstance(getActivity()).cancelRequest(TAG);
        }
        mTicketsRecyclerView = null;
        mTicketsAdapter = null;
        mFragmentListener = null;
    }

    /**
     * Implemented by the host activity; it receives the order number and event name of the clicked
     * ticket row.
     */
    public interface FragmentListener {
        void onTicketListClicked(String orderNo, String eventName);
    }
}
