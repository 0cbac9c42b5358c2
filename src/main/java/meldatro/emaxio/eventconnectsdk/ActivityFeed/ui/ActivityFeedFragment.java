/*
 * Loads the activity feed and shows it as a vertical list, a progress bar or an error text. A
 * fetch starts in onActivityCreated and again on each swipe-to-refresh through refresh, and
 * ActivityFeedManager answers it on a Callback. A successful reply is flattened into one list,
 * with an attendee summary row first and the sessions after it. That list goes to a new
 * ActivityFeedAdapter along with the hosting activity, which onAttach keeps as the
 * FragmentCallbacks for session taps.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.ActivityFeedManager;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;

import java.util.ArrayList;

public class ActivityFeedFragment extends EcBaseFragment {
    private static final String TAG = ActivityFeedFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mErrorText;
    private ActivityFeedAdapter mHomeFeedAdapter;
    private FragmentCallbacks mFragmentCallbacks;
    Button button;

    /**
     * Implemented by the hosting activity. Session rows call onSessionListClick with the tapped
     * session's id.
     */
    public interface FragmentCallbacks {
        public void onSessionListClick(String sessionId);
    }

    @Override
    public void refresh() {
        // Each call starts a new fetch with the same TAG.
        getHomeFeedList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed, container, false);
        initViews(view);
        googleAnalyticsSendScreenName();
        return view;
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_home_feed);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout_home_feed);
        mErrorText = (TextView) view.findViewById(R.id.home_feed_error_text);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        button = (Button) view.findViewById(R.id.button_view_target);
        setupClickListeners();
    }

    private void setupClickListeners() {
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
        // The fetch runs here, after onCreateView has bound the views its callbacks change and
        // while getActivity can supply the application context.
        getHomeFeedList();
    }

    private void getHomeFeedList() {
        // The swipe spinner is stopped when the request starts, not when it finishes.
        mSwipeRefreshLayout.setRefreshing(false);
        ActivityFeedManager.getInstance().getHomeFeedList(getActivity().getApplicationContext(), TAG, new Callback<ActivityFeedResponseDto>() {
            @Override
            public void onSuccess(ActivityFeedResponseDto homeFeedresponseDto) {
                // The reply can arrive after the fragment has left its activity. Returning here
                // keeps the callback from touching the views of a detached fragment.
                if (getActivity() == null) {
                    return;
                }
                // A null body leaves the screen as it was.
                if (homeFeedresponseDto != null) {
                    processHomeFeedResponse(homeFeedresponseDto);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() == null) {
                    return;
                }
                Log.d(TAG, "" + error);
                // dismissDialog comes from EcBaseFragment. After it, the list and progress bar are
                // hidden and only the error text stays visible.
                dismissDialog();
                mProgressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
            }
        });
    }

    private void processHomeFeedResponse(ActivityFeedResponseDto homeFeedresponseDto) {
        // Example: 4 attendees and 2 sessions give three rows. The attendee row, with
        // numberOfAttendee 4, sits at position 0 and the sessions at positions 1 and 2.
        ArrayList<ActivityFeedResponseDto.Session> homeFeedList = new ArrayList<>();
        mErrorText.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (homeFeedresponseDto.attendee != null && !homeFeedresponseDto.attendee.isEmpty()) {
            // This synthetic Session stands in for all attendees; only its count, its first image
            // and its itemType are filled.
            ActivityFeedResponseDto.Session session = new ActivityFeedResponseDto.Session();
            ActivityFeedResponseDto.Attendee attendee = homeFeedresponseDto.attendee.get(0);
            session.numberOfAttendee = homeFeedresponseDto.attendee.size();
            session.image = attendee.image;
            session.itemType = ActivityFeedAdapter.ITEM_TYPE_ATTENDEE;
            homeFeedList.add(session);
        } else {
            // Every view is hidden here; setAdapter shows the list again when sessions follow.
            mRecyclerView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mErrorText.setVisibility(View.GONE);
        }
        if (homeFeedresponseDto.session != null && !homeFeedresponseDto.session.isEmpty()) {
            // Parsed sessions are added unchanged, so they keep their parsed itemType, and a value
            // of 0 selects the session layout.
            homeFeedList.addAll(homeFeedresponseDto.session);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mErrorText.setVisibility(View.GONE);
        }

        // An empty list shows the error text instead of the list.
        if (homeFeedList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
            return;
        }
        setAdapter(homeFeedList);
    }

    private void setAdapter(ArrayList<ActivityFeedResponseDto.Session> homeFeedList) {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // A new adapter is built on each successful fetch instead of updating the old one, so no
        // notify call is needed.
        mHomeFeedAdapter = new ActivityFeedAdapter(homeFeedList, mFragmentCallbacks);
        mRecyclerView.setAdapter(mHomeFeedAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException during attach if the activity does not implement
        // FragmentCallbacks.
        mFragmentCallbacks = (FragmentCallbacks) activity;
    }

    private void googleAnalyticsSendScreenName() {
        // AnalyticsHelper receives a fixed screen name and the application context.
        AnalyticsHelper.sendScreenName("Activity Feed Screen", getActivity().getApplicationContext());
    }
}
