/*
 * Loads and shows the list of surveys for a source screen and session. newInstance stores both
 * values in the arguments; onCreateView reads them back and sets up a vertical RecyclerView;
 * onActivityCreated then asks PollsAndSurveyManager to fetch the surveys. On success the surveys
 * are wrapped in a MultipleSurveyListAdapter wired to the host's listener and the progress bar is
 * hidden. On error only the progress bar is hidden, leaving the list empty. The host context must
 * implement FragmentListener, since onAttach casts it.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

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
import meldatro.emaxio.eventconnectsdk.polls.PollsAndSurveyManager;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyResponseDto;

public class MultipleSurveyListFragment extends EcBaseFragment {

    public static final String TAG = MultipleSurveyListFragment.class.getSimpleName();

    /**
     * Both are filled from the arguments and stay null when no arguments were set.
     */
    private String mSessionId;
    private String mSurveySourceScreen;


    /**
     * Set in onAttach from the host and handed to the adapter so row taps reach the activity.
     */
    private FragmentListener mFragmentListener;
    private RecyclerView mRecyclerView;
    private MultipleSurveyListAdapter mMultipleSurveyListAdapter;
    private ProgressBar mProgressBar;

    public static MultipleSurveyListFragment newInstance(String sourceScreenId,String sessionId) {
        Bundle args = new Bundle();
        // The source screen travels under the "from_session_detail_screen" key whatever screen it
        // names; extractArguments reads that same key back.
        args.putString("from_session_detail_screen",sourceScreenId);
        args.putString("session_id",sessionId);
        MultipleSurveyListFragment multipleSurveyListFragment = new MultipleSurveyListFragment();
        multipleSurveyListFragment.setArguments(args);
        return multipleSurveyListFragment;
    }

    /**
     * Implemented by the host activity; position is the adapter row and associationId the id
     * tagged on that row.
     */
    public interface FragmentListener {
        void onSurveyItemClick(int position,String associationId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multiple_surveys_parent_layout, container, false);
        // Arguments are read here, before the fetch in onActivityCreated that needs them.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSessionId = bundle.getString("session_id");
            mSurveySourceScreen = bundle.getString("from_session_detail_screen");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchMultipleSurveyResponse();
    }

    private void fetchMultipleSurveyResponse() {


        // The callback uses mRecyclerView and mProgressBar, which initViews set in onCreateView
        // before this runs.
        PollsAndSurveyManager.getInstance().fetchMultipleSurveys(getContext(), mSurveySourceScreen,mSessionId, new Callback<MultipleSurveyResponseDto>() {
            @Override
            public void onSuccess(MultipleSurveyResponseDto multipleSurveyResponseDto) {
                Log.d(TAG,""+multipleSurveyResponseDto.status);
                Log.d(TAG,""+multipleSurveyResponseDto.message);
                Log.d(TAG,""+multipleSurveyResponseDto.surveys.size());
                // The adapter reads the response's surveys list directly; an empty list shows no
                // rows.
                mMultipleSurveyListAdapter = new MultipleSurveyListAdapter(multipleSurveyResponseDto.surveys,mFragmentListener);
                mRecyclerView.setAdapter(mMultipleSurveyListAdapter);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(MeldatroError error) {
                Log.d(TAG,""+error);
                // On failure no adapter is set, so the list stays empty.
                mProgressBar.setVisibility(View.GONE);
            }
        },TAG);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentListener fails here with ClassCastException.
        mFragmentListener = (FragmentListener) context;
    }
}
