/*
 * Shows the gamification list: a progress bar until GamificationManager answers, then a vertical
 * RecyclerView fed by GamificationListAdapter. onAttach keeps the host as FragmentCallbacks,
 * onCreateView wires the views, and onActivityCreated starts the fetch. That order means the
 * callbacks and the views both exist by the time a reply builds the adapter. On error the progress
 * bar and the list are both hidden, leaving the screen empty.
 */
package meldatro.emaxio.gamification.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.gamification.GamificationManager;
import meldatro.emaxio.gamification.io.dto.GamificationListResponseDto;

public class GamificationListFragment extends EcBaseFragment{

    private static final String TAG = GamificationListFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private FragmentCallbacks mFragmentCallbacks;
    private GamificationListAdapter mGamificationListAdapter;
    private ProgressBar mProgressBar;


    /**
     * Takes no parameters; the argument bundle is set but left empty.
     */
    public static GamificationListFragment newInstance() {
        Bundle args = new Bundle();
        GamificationListFragment fragment = new GamificationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gamification_list_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Rows stack vertically from top to bottom, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetching here, after onCreateView, means mProgressBar and mRecyclerView are already
        // found when either callback touches them.
        fetchGamificationListData();

    }

    private void fetchGamificationListData() {
        GamificationManager.getInstance().fetchGamificationListReponse(getContext(), new Callback<GamificationListResponseDto>() {
            @Override
            public void onSuccess(GamificationListResponseDto gamificationListResponseDto) {
                Log.d(TAG, "" + gamificationListResponseDto.message);
                Log.d(TAG, "" + gamificationListResponseDto.status);
                mProgressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Each successful reply gets a new adapter that wraps the reply's list directly,
                // together with the host callbacks.
                mGamificationListAdapter = new GamificationListAdapter(gamificationListResponseDto.gamification,mFragmentCallbacks);
                mRecyclerView.setAdapter(mGamificationListAdapter);
            }

            @Override
            public void onError(MeldatroError exceptionError) {

                Log.d(TAG,""+ exceptionError);
                mProgressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);

            }
        }, TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentCallbacks.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }



    /**
     * Lets the host react to a tapped row; the argument is the position that the adapter stored
     * for that row.
     */
    public interface FragmentCallbacks {
        void onGamificationListClick(int adapterPosition);
    }
}
