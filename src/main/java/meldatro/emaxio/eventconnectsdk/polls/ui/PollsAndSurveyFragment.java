/*
 * Shows one survey's form, collects the answers and submits them. The survey values arrive as
 * arguments and are read in onCreate. Once the activity is created, PollsAndSurveyManager
 * downloads the form fields for surveyId, which are drawn into the PollsAndSurveyLayout after the
 * progress bar is hidden. The submit button asks the layout to check and send the answers. After a
 * tap that passes the check, the button becomes "Done" and restarts the app at the splash screen.
 * onDetach drops the layout reference, which is why the download callback checks it for null.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.polls.PollsAndSurveyManager;
import meldatro.emaxio.eventconnectsdk.polls.io.PollsAndSurveyDto;
import meldatro.emaxio.ui.SplashScreenActivity;

public class PollsAndSurveyFragment extends BaseFragment {

    private static final String TAG = PollsAndSurveyFragment.class.getSimpleName();

    /**
     * Nulled in onDetach; the download callback checks for that before drawing.
     */
    private PollsAndSurveyLayout pollsAndSurveyLayout;
    private ProgressBar mProgressBar;
    private Button submitButton;
    private String surveyId;
    private String mSourcePage;
    private String mSurveyParentId;
    private String mParticipantKey;
    private String mParticipantRepresentationName;
    /**
     * Read from the "survey_name" argument key, which newInstance fills with the association id.
     */
    private String mAssociationId;

    public static PollsAndSurveyFragment newInstance(String surveyId, String sourcePage, String surveyParentId, String participantsName, String participantRepresentationName, String associationId) {
        Bundle args = new Bundle();
        args.putString("survey_id", surveyId);
        args.putString("source", sourcePage);
        args.putString("survey_parent_id", surveyParentId);
        args.putString("participants_type", participantsName);
        args.putString("participants_representation_name", participantRepresentationName);
        // The association id is stored under the "survey_name" key and extractArguments reads the
        // same key, so the two must change together.
        args.putString("survey_name", associationId);
        PollsAndSurveyFragment pollsAndSurveyFragment = new PollsAndSurveyFragment();
        pollsAndSurveyFragment.setArguments(args);
        return pollsAndSurveyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView and onActivityCreated use surveyId.
        extractArguments();

    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            surveyId = bundle.getString("survey_id");
            mSourcePage = bundle.getString("source");
            mSurveyParentId = bundle.getString("survey_parent_id");
            mParticipantKey = bundle.getString("participants_type");
            mParticipantRepresentationName = bundle.getString("participants_representation_name");
            mAssociationId = bundle.getString("survey_name");
        }
    }

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_polls_and_survey_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        pollsAndSurveyLayout = (PollsAndSurveyLayout) view.findViewById(R.id.polls_layout);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        setupUiForNotificationEvents();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbitDataToServer();
            }
        });
    }

    private void setupUiForNotificationEvents() {

    }

    private void sumbitDataToServer() {
        // preparePollsData runs only if the form check passes; otherwise the method returns and
        // the button stays a submit button.
        if (pollsAndSurveyLayout.checkFormDataFilled()) {
            pollsAndSurveyLayout.preparePollsData(surveyId, mSourcePage, mSurveyParentId, mParticipantKey, mParticipantRepresentationName, mAssociationId);
        } else {
            return;
        }

        // After a tap that passes the check the button is relabelled and its listener replaced,
        // leaving only the splash-screen restart.
        submitButton.setText("Done");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PollsAndSurveyFragment.this.getActivity(), SplashScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                PollsAndSurveyFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fetched only after the views exist, since the callback hides mProgressBar and fills
        // pollsAndSurveyLayout.
        PollsAndSurveyManager.getInstance().downloadAttendeeFormData(surveyId,getContext(), new Callback<PollsAndSurveyDto>() {
            @Override
            public void onSuccess(PollsAndSurveyDto pollsAndSurveyDto) {
                Log.d(TAG, pollsAndSurveyDto.status);
                mProgressBar.setVisibility(View.GONE);
                // The layout may have been nulled by onDetach before the response arrived.
                if (pollsAndSurveyLayout != null) {
                    pollsAndSurveyLayout.setVisibility(View.VISIBLE);
                    // The initial draw passes false as the third argument, while a successful
                    // submit redraws in result mode with true.
                    pollsAndSurveyLayout.addElements(pollsAndSurveyDto.fields, null, false);
                }

            }

            @Override
            public void onError(MeldatroError error) {
                Log.d(TAG, "" + error);
                // On failure only the progress bar is hidden and no fields are drawn.
                mProgressBar.setVisibility(View.GONE);
            }
        },TAG);

    }

    @Override
    public void onDetach() {
        // The layout's dialog reference is dropped first, while the layout reference is still
        // available to reach it.
        if (pollsAndSurveyLayout.materialDialog != null) {
            pollsAndSurveyLayout.materialDialog = null;
        }
        pollsAndSurveyLayout = null;
        super.onDetach();
    }
}
