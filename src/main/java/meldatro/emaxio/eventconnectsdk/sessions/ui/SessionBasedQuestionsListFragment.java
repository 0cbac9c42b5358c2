/*
 * Shows the list of questions asked in one session, with a floating button that opens a dialog for
 * asking a new one. The app and session ids arrive in the argument bundle and are read in
 * onCreateView. They are then used to download the question list once the activity exists. Each
 * successful download replaces the adapter with one built on the fresh list, so refresh and the
 * dialog callback reload everything rather than patching rows. A help overlay is shown when a
 * stored preference says it has not been shown yet.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.github.amlcurran.showcaseview.ShowcaseView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

public class SessionBasedQuestionsListFragment extends EcBaseFragment {

    public static final String TAG = SessionBasedQuestionsListFragment.class.getSimpleName();
    private String mAppId;
    private String mSessionId;
    private RecyclerView mRecyclerView;
    private SessionBasedQuestionsListAdapter mQuestionsListAdapter;
    private ProgressBar mProgressBar;
    private FloatingActionButton mQAndAFabButton;
    private ShowcaseView mShowcaseView;

    public SessionBasedQuestionsListFragment(){}

    /**
     * Stores the ids under "appid" and "session_id", the keys extractArguments reads back.
     * Arguments survive the system re-creating the fragment, while constructor parameters would
     * not.
     */
    public static SessionBasedQuestionsListFragment newInstance(String appId, String sessionId){
        Bundle args = new Bundle(2);
        SessionBasedQuestionsListFragment sessionBasedQuestionsListActivity = new SessionBasedQuestionsListFragment();
        args.putString("appid", appId);
        args.putString("session_id", sessionId);
        sessionBasedQuestionsListActivity.setArguments(args);
        return sessionBasedQuestionsListActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.session_based_queries_parent_layout, container, false);
        // Arguments must be read before initViews, because the help screen call there uses
        // mSessionId.
        extractArguments();
        initViews(view);
        return view;
    }

    private void extractArguments() {
        Bundle args = getArguments();
        // Without arguments both ids stay null and are passed on as null.
        if(args!=null){
            mAppId = args.getString("appid");
            mSessionId = args.getString("session_id");
        }
    }

    private void setupClickListeners() {

    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mQAndAFabButton = (FloatingActionButton) view.findViewById(R.id.ask_questions_fab);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Click listeners to fab btn
        mQAndAFabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The dialog's target is whatever fragment currently fills fragment_container, with
               // request code 101. The dialog itself is shown on the activity's fragment manager
               // under the tag "Dialog".
               Fragment fragment =  getFragmentManager().findFragmentById(R.id.fragment_container);
               SessionQuesstionareDialogFragment sessionQuesstionareDialogFragment = SessionQuesstionareDialogFragment.newInstance(mSessionId, "session_questions_list_screen");
                sessionQuesstionareDialogFragment.setTargetFragment(fragment, 101);
                sessionQuesstionareDialogFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
            }
        });


        // The title and text are read from the loaded config, so mEcConfig and its helpScreen must
        // be non-null whenever the overlay still needs showing.
        if(!EcPreferencesManager.getInstance(getContext()).questionsFabHelpScreenVisibilityShown()) {
            String title = EcConfigManager.getInstance().mEcConfig.helpScreen.helpScreenTitle;
            String usabilityText = EcConfigManager.getInstance().mEcConfig.helpScreen.helpScreenUsabilityText;
            showHelpScreen(title, usabilityText, mSessionId);
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The download starts only when a network is available. Otherwise a short toast appears
        // and the views keep their inflated state.
        if (Utility.isNetworkAvailable(getContext())) {
            downloadSessionDetails();
        } else {
            Toast.makeText(getContext(), getActivity().getResources().getText(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void downloadSessionDetails() {
        SessionManager.getInstance().fetchSessionDetailsResponse(getContext(), mSessionId, mAppId, TAG, new Callback<SessionDetailResponseDto>() {
            @Override
            public void onSuccess(SessionDetailResponseDto response) {
                // The callback can arrive after the fragment has left its activity; this check
                // skips the view updates in that case.
                if (getActivity() != null) {
                    Log.d(TAG, response.status + "");
                    // A null sessions object, a null list and an empty list all lead to the same
                    // hidden-list state as an error.
                    if (response.sessions != null && response.sessions.questionList != null && !response.sessions.questionList.isEmpty()) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // A new adapter is built per download, so mQuestionsListAdapter always
                        // matches the latest response.
                        mQuestionsListAdapter = new SessionBasedQuestionsListAdapter(response.sessions.questionList);
                        mRecyclerView.setAdapter(mQuestionsListAdapter);
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    // error is dereferenced here, so the manager is expected to pass a non-null
                    // error.
                    Log.d(TAG, error.getMessage() + "");
                    mProgressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reloads the list, with the same effect as refresh.
     */
    public void dialogFragmentCallback() {
        refresh();
    }

    @Override
    public void refresh() {
        downloadSessionDetails();
    }
}
