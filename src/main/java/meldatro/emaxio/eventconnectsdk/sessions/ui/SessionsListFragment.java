/*
 * Shows the sessions for one date in a vertical list, taking them from the data held by
 * SessionManager. newInstance packs the settings into arguments, and onCreateView unpacks them and
 * finds the views. displayData then runs from onActivityCreated and again from refresh on each
 * resume. It picks the official or unofficial per-date map by type, publishes the chosen list as
 * SessionManager.mSessionList, may narrow it to the selected track and binds it to a
 * SessionsListAdapter. The filtered list is also stored in SessionManager.sessionListMap under
 * this fragment's month position, where SessionsListPagerFragment reads it.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class SessionsListFragment extends BaseFragment {



    private static final String TAG = SessionsListFragment.class.getSimpleName();

    /**
     * Argument keys shared by newInstance and extractArguments; the other four keys are string
     * literals that must match in both places.
     */
    public static final String TYPE = "type";
    public static final String DATE_KEY = "date_key";
    /**
     * The host context, cast in onAttach; it is handed to the list adapter for session item
     * clicks.
     */
    private FragmentListener mFragmentListener;
    private RecyclerView recyclerView;
    private String mAgendaType;
    private int mViewPagerPosition;
    private String mCardBackroundColor;
    private String mAppId;

    /**
     * Compared with SessionMonthPagerAdapter.OFFICIAL_TYPE; any other value makes displayData read
     * the unofficial sessions map.
     */
    private int type;
    /**
     * Key into the per-date session maps held by SessionManager.
     */
    public String dateKey;
    private TextView sessionErrorText;
    /**
     * Rebuilt by every filterSession call and then published to SessionManager, so other screens
     * read this same list object.
     */
    ArrayList<SessionsListDto.Session> filteredSessionList;

    /*
    * Factory method which is used to create fragments
    * */
    public static SessionsListFragment newInstance(int postion, int type, String datekey, String cardBackgroundColor, String agendaType, String appid) {
        // The capacity is only a sizing hint; the bundle still holds all six entries put below.
        final Bundle args = new Bundle(5);
        args.putInt(TYPE, type);
        // Becomes mViewPagerPosition, the key under which filterSession stores its result in
        // sessionListMap.
        args.putInt("month_position", postion);
        args.putString("card_color", cardBackgroundColor);
        args.putString("screen_type", agendaType);
        args.putString("appid", appid);
        args.putString(DATE_KEY, datekey);
        final SessionsListFragment fragment = new SessionsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_list, container, false);
        // Reads the arguments during view creation so type and dateKey are set before
        // onActivityCreated calls displayData.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        sessionErrorText = (TextView) view.findViewById(R.id.no_sessions_found_error_text);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips loading when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            dismissMaterialDialog();
            displayData();
        }
    }

    /*
   * To display the sessions of this date in the recycler view
   * */
    private void displayData() {
        // Sessions not loaded yet are handled by the checks below.
        if (type == SessionMonthPagerAdapter.OFFICIAL_TYPE) {
            // A missing sessions object, a missing official map, no entry for dateKey or an empty
            // list all take the else branch, which publishes an empty list and shows the error
            // text.
            if (SessionManager.getInstance().mSessions != null && SessionManager.getInstance().mSessions.officialSessions != null && SessionManager.getInstance().mSessions.officialSessions.get(dateKey) != null && !SessionManager.getInstance().mSessions.officialSessions.get(dateKey).isEmpty()) {
                // Publishes the map's own list; filterSession later swaps in a new list and leaves
                // this map entry unchanged.
                SessionManager.getInstance().mSessionList = SessionManager.getInstance().mSessions.officialSessions.get(dateKey);
            } else {
                SessionManager.getInstance().mSessionList = new ArrayList<SessionsListDto.Session>();
                sessionErrorText.setVisibility(View.VISIBLE);
            }
        } else {
            // Same chain of checks as the official branch, run against the unofficial sessions
            // map.
            if (SessionManager.getInstance().mSessions != null && SessionManager.getInstance().mSessions.unOfficialSessions != null && SessionManager.getInstance().mSessions.unOfficialSessions.get(dateKey) != null && !SessionManager.getInstance().mSessions.unOfficialSessions.get(dateKey).isEmpty()) {
                SessionManager.getInstance().mSessionList = SessionManager.getInstance().mSessions.unOfficialSessions.get(dateKey);
            } else {
                SessionManager.getInstance().mSessionList = new ArrayList<SessionsListDto.Session>();
                sessionErrorText.setVisibility(View.VISIBLE);
            }
        }

        // mSessionList is shared state in SessionManager; it is emptied above when this date has no
        // sessions.
        if ((SessionManager.getInstance().mSessionList != null) && !SessionManager.getInstance().mSessionList.isEmpty()) {
            // A null or empty track name means no filter, so every session of the date is shown.
            String selectedTrackName = EcPreferencesManager.getInstance(getContext()).getSelectedTrackName();
            if (!TextUtils.isEmpty(selectedTrackName)) {
                // Replaces SessionManager.mSessionList, so the adapter created below receives the
                // filtered list.
                filterSession(SessionManager.getInstance().mSessionList, selectedTrackName);
            }
            recyclerView.setVisibility(View.VISIBLE);
            sessionErrorText.setVisibility(View.GONE);
            // Built from the shared list as it stands after filtering, along with this fragment's
            // display settings and the click listener.
            SessionsListAdapter mSessionsListAdapter = new SessionsListAdapter(SessionManager.getInstance().mSessionList, type, mCardBackroundColor, mAgendaType, mAppId, mViewPagerPosition, mFragmentListener);
            recyclerView.setAdapter(mSessionsListAdapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The top edge of the first visible row: for example, -40 after scrolling down
                    // or 0 at the top. An empty list counts as 0.
                    int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                            0 : recyclerView.getChildAt(0).getTop();
                    Fragment parent = getParentFragment();
                    if (parent != null) {
                        // Re-enables the parent's pull-to-refresh only while the list sits at its
                        // top (value >= 0), so a downward drag inside a scrolled list scrolls the
                        // list instead of refreshing.
                        if (parent instanceof SessionsPagerFragment) {
                            ((SessionsPagerFragment) parent).mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }
            });

            // The dialog is dismissed whether or not there were sessions to show.
            dismissMaterialDialog();
        } else {
            dismissMaterialDialog();
        }
    }

    /**
     * Walks SessionManager.mSessionList, which displayData has just set. A session is kept when
     * one of its tags has a tagName exactly equal to selectedTrack. For example, with track
     * "Mobile", a session tagged "Web" and "Mobile" is kept, and one tagged only "Web" is dropped.
     */
    private void filterSession(List<SessionsListDto.Session> sessionList, String selectedTrack) {
        filteredSessionList = new ArrayList<SessionsListDto.Session>();
        for (SessionsListDto.Session session : SessionManager.getInstance().mSessionList) {
            // Sessions with null or empty tag lists are never kept while a track filter is active.
            if (session.tags != null && !session.tags.isEmpty()) {
                for (SessionsListDto.Track tag : session.tags) {
                    if (tag != null) {
                        // String.equals is case-sensitive, so "mobile" does not match "Mobile".
                        if (tag.tagName != null && !TextUtils.isEmpty(tag.tagName) && tag.tagName.equals(selectedTrack)) {
                            filteredSessionList.add(session);
                        }
                    }
                }
            }
        }
        SessionManager.getInstance().mSessionList = filteredSessionList;
        // Stores the result under this page's month position, which SessionsListPagerFragment
        // later uses as its key.
        SessionManager.getInstance().sessionListMap.put(mViewPagerPosition, filteredSessionList);
    }

    private void extractArguments() {
        Bundle args = getArguments();
        // Without arguments the fields keep their Java defaults: 0 for the ints and null for the
        // strings.
        if (args != null) {
            mViewPagerPosition = args.getInt("month_position");
            mCardBackroundColor = args.getString("card_color");
            mAgendaType = args.getString("screen_type");
            mAppId = args.getString("appid");
            type = args.getInt(TYPE);
            dateKey = args.getString(DATE_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from SessionManager each time the fragment resumes, so changes to the
        // shared data or the selected track show up.
        refresh();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement FragmentListener.
        mFragmentListener = (FragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissMaterialDialog();
    }

    @Override
    public void refresh() {

        // Same guard and steps as onActivityCreated.
        if (getActivity() != null) {
            dismissMaterialDialog();
            displayData();

        }
    }

    /**
     * Must be implemented by the host context, as onAttach requires; the list adapter receives it
     * so that item clicks reach the host.
     */
    public interface FragmentListener {
        void onSessionItemClick(String sessionId, int type, int sessionPos, String agendaName, SessionsListDto.Session session, View view);
    }

}
