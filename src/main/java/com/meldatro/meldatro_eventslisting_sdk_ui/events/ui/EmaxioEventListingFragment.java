/*
 * Shows one organizer's events in a vertical list with pull-to-refresh. newInstance stores the
 * organizer id in the arguments bundle, and onCreateView reads it back and wires up the views.
 * onActivityCreated then starts the first download through EventsManger, and each swipe refresh
 * starts the same download again. Both download callbacks hide the progress bar and stop the
 * refresh spinner; on success, an EventAdapter is built from the first group of events. The
 * hosting context must implement CollectionEventFragment.FragmentListener, because onAttach casts
 * it and every adapter receives that listener.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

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

import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.OrganizerEventsDto;
import com.meldatro.meldatro_eventslisting_sdk_ui.R;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.styles.EventListingSdkStyles;
import com.normelor.common.BaseFragment;

public class EmaxioEventListingFragment extends BaseFragment {
    /**
     * Also passed as the last argument of each downloadOrganizerEvents call.
     */
    public static final String TAG = EmaxioEventListingFragment.class.getSimpleName();
    private EventAdapter mEventAdapter;
    private String mOrganizerId;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerViewEventListing;
    private SwipeRefreshLayout mSwipeRefreshLayout;
     /**
      * Set in onAttach from the host context and handed to each adapter that displayData builds.
      */
     private CollectionEventFragment.FragmentListener mFragmentListener;
    /**
     * One default style object, created with the fragment and reused for each adapter it builds.
     */
    private EventListingSdkStyles mSdkStyles=new EventListingSdkStyles();

    public EmaxioEventListingFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emaxio_event_listing_fragment_layout, container, false);
        // Reads the organizer id before onActivityCreated starts the download, which sends
        // mOrganizerId.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerViewEventListing = (RecyclerView) view.findViewById(R.id.recyclerview_emaxio_event_listing);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_emaxio_event_listing);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // A swipe repeats the same download through refresh; the callbacks are what turn the
        // spinner off again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        //noinspection ConstantConditions
        mRecyclerViewEventListing.setLayoutManager(linearLayoutManager);
    }

    /**
     * Method to get instance of This fragment
     *
     * @return EmaxioEventListingFragment
     */
    public static EmaxioEventListingFragment newInstance(String organizerId) {
        EmaxioEventListingFragment eventsFragment = new EmaxioEventListingFragment();
        // The bundle is sized for its single organizer_id entry, the same key extractArguments
        // reads back.
        Bundle args = new Bundle(1);
        args.putString("organizer_id", organizerId);
        eventsFragment.setArguments(args);
        return eventsFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView in the fragment lifecycle, so the views the callbacks touch
        // already exist.
        downloadOrganizerBasedEventsFromUrl();
    }

    private void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mOrganizerId = args.getString("organizer_id");
        }
    }

    /**
     * Downloads the events of the organizer given by the organizer id
     */
    private void downloadOrganizerBasedEventsFromUrl() {

        EventsManger.getInstance().downloadOrganizerEvents(getContext(), mOrganizerId, new EventsManger.DownloadOrganizerEventsListener() {
            @Override
            public void onOrganizerEventsDownloaded(OrganizerEventsDto organizerEventsDto) {
                // A reply can arrive after the fragment has left its activity; a null
                // getActivity() then skips all view work, and a null result is ignored.
                if (getActivity() != null && organizerEventsDto != null) {
                    mProgressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    displayData(organizerEventsDto);
                }
            }

            @Override
            public void onOrganizerEventsDownloadFailed(VolleyError error) {
                // On failure only both progress indicators stop and the stack trace is printed;
                // the list keeps whatever adapter it already had.
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    error.printStackTrace();
                }
            }
        }, TAG);
    }

    @Override
    public void refresh() {
        downloadOrganizerBasedEventsFromUrl();
    }

    private void displayData(OrganizerEventsDto organizerEventsDto) {
        // Only the first list type's events are shown; an empty allEvents list shows no events.
        if (organizerEventsDto.allEvents.isEmpty()) {
            mRecyclerViewEventListing.setAdapter(null);
            return;
        }
        // Replaces any earlier adapter, so a refresh rebuilds the list from the newest response.
        mEventAdapter = new EventAdapter(0, organizerEventsDto.allEvents.get(0).events,mFragmentListener,0,mSdkStyles);
        mRecyclerViewEventListing.setAdapter(mEventAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentListener, or this cast throws ClassCastException while
        // attaching.
        mFragmentListener = (CollectionEventFragment.FragmentListener) context;
    }
}
