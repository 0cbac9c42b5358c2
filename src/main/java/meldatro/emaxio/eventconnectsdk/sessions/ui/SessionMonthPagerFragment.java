/*
 * Shows sessions as a scrollable, tabbed pager of dates. newInstance stores the track key, card
 * colour, agenda type, call-to-action and app id as arguments, and onCreate copies them into
 * fields. onCreateView inflates the layout and styles the tab strip, then onActivityCreated or
 * refresh asks SessionManager for the session list. On success the fragment sets the empty-state
 * views, installs a new SessionMonthPagerAdapter on the child fragment manager and binds the tabs
 * to it. On failure it shows the connection error.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.common.UIDataManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionMonthPagerFragment extends BaseFragment {

    public static final String TAG = SessionMonthPagerFragment.class.getSimpleName();
    /**
     * Bundles
     */
    public static final String POSITION = "position";
    public static final String SESSION_KEY = "session_key";
    public static final String APP_ID = "app_id";

    /**
     * Views
     */
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ProgressBar mProgressBar;
    private Set<String> mStringSet;
    private boolean mSessionType;
    private TextView mNoConnectionErrorText;
    private TextView mNoSessionErrorText;
    private LinearLayout mNoSessionsErrorLayout;
    private Map<String, List<SessionsListDto.Session>> unOfficialSessions;
    private Map<String, List<SessionsListDto.Session>> officialSessions;
    private String sessionTrackKey;
    private String mCardBackgroundColor;
    private String mAgendaType;
    private String mSessionDetailsCallToAction;
    private String mAppId;

    /**
     * Only POSITION is stored here; callers add any other argument to this bundle afterwards, as
     * SessionPagerAdapter does with APP_ID.
     */
    public static SessionMonthPagerFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        SessionMonthPagerFragment fragment = new SessionMonthPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SessionMonthPagerFragment newInstance(String trackID,String cardColor,String screenType,String appId, String sessionDetailCallToAction) {
        final SessionMonthPagerFragment fragment = new SessionMonthPagerFragment();
        // The 3 is only an initial capacity hint; the bundle grows to hold the five values put
        // into it.
        final Bundle bundle = new Bundle(3);
        bundle.putString(SESSION_KEY, trackID);
        bundle.putString(APP_ID, appId);
        bundle.putString("card_color", cardColor);
        bundle.putString("screen_type", screenType);
        bundle.putString("session_call_to_action", sessionDetailCallToAction);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate so the fields are set before onCreateView runs and before
        // the download starts in onActivityCreated.
        extractArguments();
    }

    private void extractArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            sessionTrackKey = arguments.getString(SESSION_KEY);
            mCardBackgroundColor = arguments.getString("card_color");
            mAgendaType = arguments.getString("screen_type");
            mSessionDetailsCallToAction = arguments.getString("session_call_to_action");
            mAppId = arguments.getString(APP_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_pager_layout,container,false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) view.findViewById(com.meldatro.emaxio.foaid.R.id.tabs);
        mNoSessionErrorText = (TextView) view.findViewById(R.id.no_sessions_found_error_text_two);
        mNoSessionsErrorLayout = (LinearLayout) view.findViewById(R.id.session_error_layout);
        mNoConnectionErrorText = (TextView) view.findViewById(R.id.no_connection_error_text);

        // A configured subheading colour overrides the black resource default. It must be in a
        // form Color.parseColor accepts, such as #RRGGBB.
        if (UIDataManager.getInstance().uiColors != null && UIDataManager.getInstance().uiColors.subHeadingTextColour != null
                && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)){

            mTabLayout.setTabTextColors(ColorStateList.valueOf(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour)));
        }
        else {
            mTabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.black)));
        }
        mTabLayout.setMinimumWidth(10);
        // Scrollable mode lets any number of date tabs fit, however many the adapter returns.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));

        // mSessionType is set to true here and changed nowhere else in this class, so the month
        // adapter is always built for official sessions.
        mSessionType = true;


        mNoSessionsErrorLayout.setVisibility(View.GONE);




    }

    @Override
    public void refresh() {
        downloadSessionList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        downloadSessionList();
    }

    private void downloadSessionList() {
        // Each call, including every refresh, goes through fetchSessionsList again and, on
        // success, replaces the adapter.
        SessionManager.getInstance().fetchSessionsList(getContext(), mAppId, TAG, new Callback<SessionsListDto>() {
            @Override
            public void onSuccess(SessionsListDto sessionsListDto) {
                // The callback can arrive after the fragment has left its activity; returning then
                // keeps it from touching views or getChildFragmentManager.
                if (getActivity() == null) return;
                mNoSessionsErrorLayout.setVisibility(View.GONE);
                unOfficialSessions = sessionsListDto.unOfficialSessions;
                officialSessions = sessionsListDto.officialSessions;
                mNoConnectionErrorText.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                // The empty state appears only when both maps are null or empty. If the maps hold
                // dates but no session has the selected track, the empty state stays hidden and
                // the adapter has zero pages.
                if ((officialSessions == null || officialSessions.isEmpty()) && (unOfficialSessions == null || unOfficialSessions.isEmpty() || unOfficialSessions.size() <= 0)){
                    mNoSessionsErrorLayout.setVisibility(View.VISIBLE);
                    mNoSessionErrorText.setText("Get started with a session!");
                }
                else {
                    mNoSessionsErrorLayout.setVisibility(View.GONE);
                }
                // The adapter takes its dates from SessionManager's mSessions, not from the two
                // maps stored above. setupWithViewPager then rebuilds the tabs from the adapter's
                // page titles.
                mViewPager.setAdapter(new SessionMonthPagerAdapter(getChildFragmentManager(), mSessionType,getContext(), mCardBackgroundColor, mAgendaType, mAppId));
                mTabLayout.setupWithViewPager(mViewPager);

            }

            @Override
            public void onError(MeldatroError error) {
                // The progress bar is hidden and the error layout and connection text are shown,
                // while any adapter set earlier stays in place.
                error.printStackTrace();
                dismissMaterialDialog();
                mNoSessionsErrorLayout.setVisibility(View.VISIBLE);
                mNoConnectionErrorText.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }
}
