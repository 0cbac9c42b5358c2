/*
 * Shows a home feed screen: an inflated layout gets a vertical list, a pull-to-refresh gesture, a
 * banner ad and a Twitter login button that opens a tweet composer. Once the activity is created,
 * the feed is requested from the HomeFeedManager singleton, and the callbacks build a new list
 * adapter from that manager's item list. The hosting context must implement FragmentCallbacks,
 * which is cast in onAttach, cleared in onDetach and handed to each adapter. onResume and onPause
 * forward to the adapter's handler so it runs only while the screen is visible.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.common.UIDataManager;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.Log;
import com.normelor.utils.WidgetsColorUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

public class HomeFeedFragment extends BaseFragment {

    /**
     * Set from the host context in onAttach and nulled in onDetach, so it is null outside the
     * attached window, including inside any adapter built from it.
     */
    public HomeFeedFragment.FragmentCallbacks fragmentCallbacks;
    public static final String TAG = HomeFeedFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mPullDownToRefreshLayout;
    private HomeFeedRecyclerViewAdapter homeFeedRecyclerViewAdapter;
    /**
     * Passed as a default-constructed object to every adapter; nothing in this fragment fills it.
     */
    private FeedColorsDto mFeedColorsDto = new FeedColorsDto();
    private ProgressBar mProgressBar;

    // value of the "source_skip" argument
    private String mFromSkipScreen;



    /**
     * Stores the flag under "source_skip" so that extractArguments can read it back, including
     * after the system recreates the fragment from its arguments.
     */
    public static HomeFeedFragment newInstance(String fromSkipScreen) {

        Bundle args = new Bundle();
        args.putString("source_skip", fromSkipScreen);
        HomeFeedFragment fragment = new HomeFeedFragment();
        fragment.setArguments(args);

        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_feed_fragment_parent_layout, container, false);
        // Arguments are read before the views are wired; if the fragment was built without
        // newInstance, mFromSkipScreen stays null.
        extractArguments();
        initViews(view);
        return view;
    }



    /**
     * Initialize Views
     */
    private void initViews(View view) {

        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

         mPullDownToRefreshLayout  = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_home_feed);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes through the same fetch path as the first load, so a pull rebuilds
                // the adapter on success.
                refresh();
            }
        });



        // The tint is applied only on Lollipop and later, and only when a primary colour string
        // exists; Color.parseColor turns a value such as "#FF0000" into an int and throws
        // IllegalArgumentException on text it cannot parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.primaryColour)) {
                WidgetsColorUtil.setProgressBarTintColor((mProgressBar), Color.parseColor(UIDataManager.getInstance().uiColors.primaryColour));
            }
        }

        MobileAds.initialize(getContext(), getString(R.string.banner_ad_unit_id));

        // The AdView and the AdRequest are built here and the request is loaded into the view.
        AdView adView = (AdView) view.findViewById(R.id.adView);

        // The fixed test-device id marks requests from that one device as test ads; other devices
        // get normal requests.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("889688619985C2DC342C831EEE0FCC23")
                .build();
        adView.loadAd(adRequest);

        loginButton = (TwitterLoginButton) view.findViewById(R.id.login_button);
        loginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // The composer uses the session manager's active session, not the session carried
                // in the result.
                TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();

                final Intent intent = new ComposerActivity.Builder(getContext())
                        .session(session)
                        .createIntent();
                startActivity(intent);

            }

            @Override
            public void failure(TwitterException exception) {
            }
        });
    }

    private TwitterLoginButton loginButton;

    /**
     * Extract argument passed to this fragment during instantiation
     */
    private void extractArguments() {
        Bundle b = getArguments();
        if (b != null) {
            mFromSkipScreen = b.getString("source_skip");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts here, after the activity exists, because the callbacks check
        // getActivity() and use the views set up in onCreateView.
        fetchHomeFeedResponse();
    }

    /**
     * Invoke fetchHomeFeedResponse method in HomeFeedManager
     * and supply success and failure callbacks to respective implementation(s)
     */
    private void fetchHomeFeedResponse() {


        // The refresh spinner is cleared in the callbacks once the request completes.

        HomeFeedManager.getInstance().fetchHomeFeedResponse(getContext(), new meldatro.emaxio.eventconnectsdk.io.Callback<HomeFeedResponseDto>() {
            @Override
            public void onSuccess(HomeFeedResponseDto homeFeedResponseDto) {
                // A response that arrives after detach is dropped, because onDetach has already
                // nulled mRecyclerView by then.
                if (getActivity() != null) {
                    mPullDownToRefreshLayout.setRefreshing(false);
                    Log.d(TAG, "Status" + homeFeedResponseDto.status);
                    Log.d(TAG, "Message" + homeFeedResponseDto.message);
                    // The response object is only logged; displayData reads the items from the
                    // manager, so the manager must have stored them before calling onSuccess.
                    displayData();
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    mPullDownToRefreshLayout.setRefreshing(false);
                    Log.d(TAG, "" + error);
                    mProgressBar.setVisibility(View.GONE);
                    // On error both the spinner and the list are hidden, so a list that was shown
                    // before disappears until a fetch succeeds.
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Display data and set the Adapter
     */
    private void displayData() {
        // An empty or null item list is handled like a failure: the list is hidden and no adapter
        // is created.
        if (HomeFeedManager.getInstance().homeFeedItems != null && !HomeFeedManager.getInstance().homeFeedItems.isEmpty()) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter replaces the old one on every successful fetch, and the current
            // fragmentCallbacks value is taken at that moment.
            homeFeedRecyclerViewAdapter = new HomeFeedRecyclerViewAdapter(HomeFeedManager.getInstance().homeFeedItems, fragmentCallbacks, mFeedColorsDto, this);
            mRecyclerView.setAdapter(homeFeedRecyclerViewAdapter);

        } else {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh callback implementation
     */
    @Override
    public void refresh() {
        fetchHomeFeedResponse();
    }

    @Override
    public void onDetach() {
        fragmentCallbacks = null;
        mRecyclerView = null;
        // The handler is checked because the adapter may not have one; the adapter field is null
        // if no fetch ever succeeded.
        if (homeFeedRecyclerViewAdapter != null && homeFeedRecyclerViewAdapter.mHandler != null) {
            homeFeedRecyclerViewAdapter.removeCallBackMessagesFromHandler();
        }
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (homeFeedRecyclerViewAdapter != null) {
            // Before the first successful load there is no adapter, so resuming does nothing.
            homeFeedRecyclerViewAdapter.resetHandler();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (homeFeedRecyclerViewAdapter != null) {
            homeFeedRecyclerViewAdapter.pauseHandler();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement FragmentCallbacks,
        // so each activity that hosts this fragment must implement it.
        fragmentCallbacks = (HomeFeedFragment.FragmentCallbacks) context;
    }

    /**
     * The host activity implements these actions, and the list adapter receives them: buy, view
     * details, side-panel navigation and swipe-image taps, each given a URL or a panel entry.
     */
    public interface FragmentCallbacks {
        void onBuyButtonClicked(String url);

        void onViewDetailsClicked(String url);

        void onNavigationMenuItemClick(EmaxioSidePanel emaxioSidePanel);

        void onSwipeImageItemClick(String destinationUrl);
    }


}
