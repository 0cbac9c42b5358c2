/*
 * Fetches the user's sessions through SessionManager once the activity is created and shows them
 * in a vertical list. The response groups sessions by date in a map. The success callback flattens
 * this map into one list and passes it, with the host's callbacks, to
 * MySessionsRecyclerViewAdapter. Both result callbacks check getActivity() before touching views,
 * because the result can arrive after the fragment is detached. The host activity must implement
 * the nested FragmentCallbacks, which rows use to report taps.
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

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.MySessionsDto;

import java.util.ArrayList;
import java.util.List;

public class MySessionsFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private FragmentCallbacks mFragmentCallbacks;
    private MySessionsRecyclerViewAdapter mySessionsRecyclerViewAdapter;

    public static final String TAG = MySessionsFragment.class.getSimpleName();

    public MySessionsFragment() {

    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_sessions_layout, container, false);
        initViews(view);
        return view;

    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_sessions_recycler_view);
        mProgressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts each time onActivityCreated runs, including when the fragment is
        // recreated.
        fetchMySessions();
    }

    private void fetchMySessions() {
        SessionManager.getInstance().fetchMySessionsResponse(getContext(), new Callback<MySessionsDto>() {
            @Override public void onSuccess(MySessionsDto mySessionsDto) {
                Log.d(TAG,"MySessions:== "+mySessionsDto.status);
                Log.d(TAG,"MySessions:== "+(mySessionsDto.mySessions == null ? 0 : mySessionsDto.mySessions.size()));

                if(getActivity() != null){

                    // When the map is null or empty, no adapter is set, but the progress bar is
                    // still hidden and the list is shown with no rows.
                    if (mySessionsDto.mySessions != null && !mySessionsDto.mySessions.isEmpty()){

                        // Flatten the sessions grouped by date into one list
                        Object[] sessionDate = mySessionsDto.mySessions.keySet().toArray();
                        // The order follows the map's key iteration order and then each date's
                        // list order. For example, {d1:[a,b], d2:[c]} iterated d1 first gives
                        // [a,b,c].
                        List<MySessionsDto.Sessions> sessionsListToBeAdded = new ArrayList<MySessionsDto.Sessions>();
                        for (Object date : sessionDate){
                            // Each date's value is iterated directly, so it must be non-null.
                            List<MySessionsDto.Sessions> sessionList = mySessionsDto.mySessions.get(date);
                            for (MySessionsDto.Sessions sessionsDto : sessionList){
                                sessionsListToBeAdded.add(sessionsDto);
                            }
                        }

                        mySessionsRecyclerViewAdapter = new MySessionsRecyclerViewAdapter(sessionsListToBeAdded,mFragmentCallbacks);
                        mRecyclerView.setAdapter(mySessionsRecyclerViewAdapter);

                    }
                    mProgressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

            }

            // On error both views are hidden, and the failure appears only in the log.
            @Override public void onError(MeldatroError error) {
                if(getActivity() != null){
                    Log.d(TAG,"MySessions:== "+error);
                    mProgressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override public void refresh() {

    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FragmentCallbacks.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    /**
     * Rows call onSessionClicked with the session id stored as the row view's tag.
     */
    public interface FragmentCallbacks{
        void onSessionClicked(String sessionId);
    }
}
