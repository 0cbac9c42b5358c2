/*
 * Fetches the event's session list once the host activity exists and flattens the per-day official
 * sessions into one list. The list goes to a SessionsListAdapter on a RecyclerView built in code.
 * The app id from the config is kept in mAppId because both the fetch and each tap's detail intent
 * need it. The fragment is its own FragmentListener, so item taps come back to onSessionItemClick.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.normelor.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;

/**
 * One-page agenda: all official sessions of every day, days in order, in a single list; a tap opens the session.
 */
public class AgendaTypeOnePagerFragment extends Fragment implements SessionsListFragment.FragmentListener {

    private static final String TAG = AgendaTypeOnePagerFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private String mAppId;

    public static AgendaTypeOnePagerFragment newInstance() {
        return new AgendaTypeOnePagerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return mRecyclerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // String.valueOf gives the app id as the string that both the fetch and the detail intent
        // take.
        mAppId = String.valueOf(EcConfigManager.getInstance().mEcConfig.appId);
        SessionManager.getInstance().fetchSessionsList(getContext(), mAppId, TAG, new Callback<SessionsListDto>() {
            @Override
            public void onSuccess(SessionsListDto sessionsListDto) {
                // Results arriving after the fragment is detached are dropped rather than set on a
                // view that is no longer shown.
                if (getActivity() != null) {
                    List<SessionsListDto.Session> sessions = new ArrayList<>();
                    // Copying into a TreeMap orders the days by their keys' natural ordering, and
                    // each day's sessions are appended in that order; within a day the server's
                    // order is kept.
                    for (List<SessionsListDto.Session> daySessions : new TreeMap<>(sessionsListDto.officialSessions).values()) {
                        sessions.addAll(daySessions);
                    }
                    mRecyclerView.setAdapter(new SessionsListAdapter(sessions, 0, null, null, mAppId, 0, AgendaTypeOnePagerFragment.this));
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // The error is logged even when detached; the toast appears only while an activity
                // is still attached.
                Log.d(TAG, "" + error);
                if (getActivity() != null) {
                    Toast.makeText(getContext(), "Could not load sessions. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onSessionItemClick(String sessionId, int type, int sessionPos, String agendaName, SessionsListDto.Session session, View view) {
        // Only the session id is forwarded; type, position, agenda name, session object and view
        // are not used here.
        Intent intent = new Intent(getContext(), SessionDetailActivity.class);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("appid", mAppId);
        startActivity(intent);
    }
}
