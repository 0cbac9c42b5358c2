/*
 * Shows the session tracks in a vertical RecyclerView backed by SessionTracksAdapter. After the
 * activity is created, downloadTracks fills the list in one of two ways. When the
 * "enable_trackers" argument is "yes", it builds three fixed tags plus the locally favourited
 * sessions. Otherwise it fetches tracks from SessionManager for the app id and hides the progress
 * bar when a result or an error arrives. The hosting activity must implement FragmentCallbacks:
 * onAttach captures it, each new adapter receives it, and onDetach clears it.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionTracksDto;

import java.util.ArrayList;
import java.util.List;

public class SessionTracksFragment extends BaseFragment {
    private static final String TAG = SessionTracksFragment.class.getSimpleName();
    /**
     * Set in initViews; downloadTracks needs it, which is why loading waits until after the view
     * is created.
     */
    RecyclerView tracksLayout;
    private FragmentCallbacks fragmentCallbacks;
    /**
     * Only the exact string "yes" selects the fixed tracks; null or any other value uses the
     * network path.
     */
    private String mEnableHardCodedSessionTracks;
    /**
     * Bundle.getInt returns 0 when the "appid" key is absent, so a missing id is sent as 0.
     */
    private int mAppId;
    private ProgressBar mProgressBar;

    public SessionTracksFragment() {
    }

    /**
     * Writes the flag under "enable_trackers" and the id under "appid", the keys extractArguments
     * reads back.
     */
    public static SessionTracksFragment newInstance(String enableHardCodedSessionTracks, int appId,String sessionDetailsCallToAction) {

        Bundle args = new Bundle();
        args.putString("enable_trackers", enableHardCodedSessionTracks);
        args.putInt("appid", appId);
        SessionTracksFragment fragment = new SessionTracksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragments_tracks_layout, container, false);
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        tracksLayout = (RecyclerView) view.findViewById(R.id.tracks_recycler_view);
        // Tells the RecyclerView that adapter changes do not resize the RecyclerView itself, so
        // item changes need no full relayout.
        tracksLayout.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tracksLayout.setLayoutManager(linearLayoutManager);
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEnableHardCodedSessionTracks = bundle.getString("enable_trackers");
            mAppId = bundle.getInt("appid");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the progress bar and list exist when
        // loading starts.
        downloadTracks();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void downloadTracks() {
        // Calling equals on the literal keeps a null flag from throwing.
        if ("yes".equals(mEnableHardCodedSessionTracks)) {
            // There is nothing to wait for on this branch, so the progress bar is hidden at once.
            mProgressBar.setVisibility(View.GONE);
            List<Object> tagsList = new ArrayList<>();
            SessionTracksDto.Tags tagsOne = new SessionTracksDto.Tags();
            tagsOne.tagName = "Lead Next";
            tagsOne.tracksItemDay = "28";
            tagsOne.tracksItemMonthAndYear = "Nov 2016";
            tagsOne.trackerBackgroundColor = "#0096D3";
            tagsList.add(tagsOne);
            SessionTracksDto.Tags tagsTwo = new SessionTracksDto.Tags();
            tagsTwo.tagName = "Tech Next";
            tagsTwo.tracksItemDay = "29";
            tagsTwo.tracksItemMonthAndYear = "Nov 2016";
            tagsTwo.trackerBackgroundColor = "#4EB282";
            tagsList.add(tagsTwo);
            SessionTracksDto.Tags tagsThree = new SessionTracksDto.Tags();
            tagsThree.tagName = "Start Next";
            tagsThree.tracksItemDay = "30";
            tagsThree.tracksItemMonthAndYear = "Nov 2016";

            tagsThree.trackerBackgroundColor = "#E94F48";
            tagsList.add(tagsThree);
            // The favourites list is added as a single element after the three tags; the adapter
            // gives it no visible row.
            List<SessionDetailResponseDto.Sessions> sessions = EventConnectDatabaseManager.getInstance(getContext()).getFavoritedSessions();
            // The favourites list is a single element, so the adapter receives four elements but
            // shows three rows.
            tagsList.add(sessions);
            tracksLayout.setAdapter(new SessionTracksAdapter(tagsList, fragmentCallbacks));
        } else {
            SessionManager.getInstance().
                    fetchTracks(getContext(), TAG, mAppId, new Callback<SessionTracksDto>() {
                        @Override
                        public void onSuccess(SessionTracksDto sessionTracksDto) {
                            // Results that arrive after the fragment has lost its activity are
                            // dropped, so no views are touched then.
                            if (getActivity() != null) {
                                mProgressBar.setVisibility(View.GONE);
                                tracksLayout.setAdapter(new SessionTracksAdapter(sessionTracksDto.tags, fragmentCallbacks));
                            }
                        }

                        @Override
                        public void onError(MeldatroError error) {
                            if (getActivity() != null) {
                                mProgressBar.setVisibility(View.GONE);
                                error.printStackTrace();
                                // The user sees a long toast while the stack trace goes to the
                                // log; the list stays without an adapter.
                                Toast.makeText(getContext(), "Could not load tracks. Please try again.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        }

    }

    @Override
    public void refresh() {

    }

    /**
     * Sets an empty argument bundle, so the flag reads as null and the app id as 0, which selects
     * the network path with id 0.
     */
    public static synchronized SessionTracksFragment newInstance() {

        SessionTracksFragment sessionTracksFragment = new SessionTracksFragment();
        Bundle bundle = new Bundle();
        sessionTracksFragment.setArguments(bundle);
        return sessionTracksFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FragmentCallbacks.
        fragmentCallbacks = (FragmentCallbacks) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Adapters created after this point receive null callbacks.
        fragmentCallbacks = null;
    }

    public interface FragmentCallbacks {
        void onSessionSelected(SessionDetailResponseDto.Sessions session);

        /**
         * Receives the tag name and its colour string; the colour is null for tracks shown without
         * a date block.
         */
        void onTackSelected(String trackerName,String trackerColor);
    }
}
