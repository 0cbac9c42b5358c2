/*
 * Shows a horizontally swipeable pager of session detail pages for one month's list. The list is
 * taken from SessionManager.sessionListMap, using the parent pager position passed in arguments,
 * and the pager opens at the given session position. When a page is selected, handlePageSelected
 * marks its detail fragment visible and asks it to set its title. The start page is handled by
 * hand when it is page 0.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;

public class SessionsListPagerFragment extends BaseFragment {

    private static final String TAG = SessionsListPagerFragment.class.getSimpleName();
    public SessionsListPagerAdapter mSessionsListPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Index of the session to open first, used for setCurrentItem.
     */
    private int mSessionsPositions;
    private String mAppId;
    /**
     * Key into SessionManager.sessionListMap; it must equal the month position
     * SessionsListFragment used when it stored the filtered list.
     */
    private int mParentViewPagerPosition;

    /*
   * Factory method which is used when in view pager fragments
   * */
    public static SessionsListPagerFragment newInstance(int position, String appId, int parentViewpagerPosition) {
        final Bundle args = new Bundle(3);
        SessionsListPagerFragment mSessionsListPagerFragment = new SessionsListPagerFragment();
        args.putInt("sessions_position", position);
        args.putInt("sessions_parent_position", parentViewpagerPosition);
        args.putString("appid", appId);
        mSessionsListPagerFragment.setArguments(args);
        return mSessionsListPagerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessions_pager_layout, container, false);
        getExtractedBundleArguments();
        initViews(view);
        return view;
    }

    private void getExtractedBundleArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSessionsPositions = bundle.getInt("sessions_position");
            mAppId = bundle.getString("appid");
            mParentViewPagerPosition = bundle.getInt("sessions_parent_position");
        }
    }

    private void initViews(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "" + mSessionsPositions);
        if (getActivity() != null) {
            // Without a non-empty list for this key, no adapter is set and
            // mSessionsListPagerAdapter stays null, so handlePageSelected does nothing.
            if (SessionManager.getInstance().sessionListMap != null && !SessionManager.getInstance().sessionListMap.isEmpty()
                    && SessionManager.getInstance().sessionListMap.get(mParentViewPagerPosition) != null && !SessionManager.getInstance().sessionListMap.get(mParentViewPagerPosition).isEmpty()) {
                // Uses the fragment manager of the host rather than the child fragment manager, so
                // the detail pages belong to the host.
                mSessionsListPagerAdapter = new SessionsListPagerAdapter(getFragmentManager(), SessionManager.getInstance().sessionListMap.get(mParentViewPagerPosition), mAppId);
                mViewPager.setAdapter(mSessionsListPagerAdapter);
                // Jumps to the tapped session with a smooth scroll; a non-zero position fires
                // onPageSelected once the listener below is registered.
                mViewPager.setCurrentItem(mSessionsPositions, true);
            }
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    handlePageSelected(position);


                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Selecting page 0 on a fresh pager does not change the current item, so no
            // onPageSelected arrives and the first page is handled here instead.
            if (mSessionsPositions == 0) {
                handlePageSelected(0);
            }
        }


    }

    /*
    * Marks the selected detail fragment as visible and updates its title
    * */
    private void handlePageSelected(int pos) {

        // Does nothing when there is no adapter or the adapter has not yet created the page at
        // pos.
        if (mSessionsListPagerAdapter != null && mSessionsListPagerAdapter.getFragment(pos) != null) {

            SessionDetailFragment sessionDetailFragment = mSessionsListPagerAdapter.getFragment(pos);
            if (sessionDetailFragment != null) {
                sessionDetailFragment.setUserVisibleHint(true);
                sessionDetailFragment.setSessionTitle();
            }
        }
    }

    /**
     * Intentionally left empty, so a refresh request has no effect on this screen.
     */
    @Override
    public void refresh() {

    }


    /**
     * Logs the given text and returns it unchanged.
     */
    public String getResponse(String response) {
        Log.d(TAG, "response from dialog==" + response);
        return response;
    }
}
