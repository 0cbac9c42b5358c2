/*
 * Top-level sessions screen for one app id. It downloads the session list through SessionManager
 * when the activity is created and again on each pull-to-refresh. On success it builds a fresh
 * tabbed pager with a SessionPagerAdapter; on failure it shows the error text. Pull-to-refresh is
 * turned off while the pager is being swiped, and child lists can also toggle it through the
 * public mSwipeRefreshLayout, so the last writer decides its state.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionScreenColor;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;

public class SessionsPagerFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    private static final String TAG = SessionsPagerFragment.class.getSimpleName();
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ProgressBar mProgressBar;
    private TextView mErrorText;
    private SessionScreenColor mScreenColor = new SessionScreenColor();
    private String mAppId;
    /**
     * Public so SessionsListFragment can enable or disable refreshing based on its scroll
     * position.
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /*
    * Factory method to create fragment
    * */
    public static SessionsPagerFragment newInstance(String appId) {
        final Bundle args = new Bundle();
        args.putString("app_id", appId);
        final SessionsPagerFragment fragment = new SessionsPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
        // Each refresh starts a new download; the refresh spinner is stopped in displayData or in
        // onError.
        downloadSessionList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessions_pager, container, false);
        // Must be found before setupClickListeners, which attaches the refresh listener to it.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        setupClickListeners();
        extractArguments();
        initViews(view);
        updateSessionScreenColors(view);
        googleAnalyticsSendScreenName();
        return view;
    }

    private void extractArguments() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            mAppId = arguments.getString("app_id");
        }
    }

    private void updateSessionScreenColors(final View view) {

    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_sessions);
        mTabLayout = (TabLayout) view.findViewById(com.meldatro.emaxio.foaid.R.id.tabs);
        mErrorText = (TextView) view.findViewById(R.id.session_pager_fragment_error_text);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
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
        // The first download starts once the view exists, since both callbacks touch the views
        // found in onCreateView.
        downloadSessionList();
    }

    private void googleAnalyticsSendScreenName() {
    }

    /*
    * To download data from server and display  it
    * */
    private void downloadSessionList() {
        SessionManager.getInstance().fetchSessionsList(getContext(), mAppId, TAG, new Callback<SessionsListDto>() {
            @Override
            public void onSuccess(SessionsListDto sessionsListDto) {
                // Skips the UI update if the fragment was detached while the request was running.
                if (getActivity() != null) {
                    Log.d(TAG, "" + sessionsListDto.message);
                    // Does not use the DTO passed in; the adapter is built from the app id and the
                    // child fragment manager.
                    displayData(getView());
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // Hides the progress bar, stops the refresh spinner and shows the error text.
                error.printStackTrace();
                dismissMaterialDialog();
                mProgressBar.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /*
    * To display data on screen
    * */
    private void displayData(View view) {
        mTabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.black)));
        mProgressBar.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        // Page-change listeners from an earlier download are cleared before a new adapter and
        // listeners are added.
        mViewPager.clearOnPageChangeListeners();
        // Every successful download replaces the adapter, so the pages are recreated from the
        // current SessionManager data.
        mViewPager.setAdapter(new SessionPagerAdapter(getChildFragmentManager(), mAppId));
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps the selected tab in step with the pager while the user swipes.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // For example, DRAGGING or SETTLING disables pull-to-refresh, and IDLE turns it
                // back on.
                enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
        // Registered after setupWithViewPager, so tab taps come back through onTabSelected.
        mTabLayout.setOnTabSelectedListener(this);
        // Stops the spinner a pull-to-refresh started, now that the new data is shown.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    private void enableDisableSwipeRefresh(boolean status) {
        mSwipeRefreshLayout.setEnabled(status);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab; this pairs with the TabLayoutOnPageChangeListener,
        // which does the reverse.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
