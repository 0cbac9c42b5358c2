/*
 * Hosts the enquiry form. newInstance stores the survey id and four context strings as arguments,
 * and onCreate reads them back. onCreateView inflates the layout and wires the submit button.
 * onActivityCreated then downloads the survey's field definitions through PollsAndSurveyManager.
 * On success the progress bar is hidden and the fields are added to
 * AboutEmaxioEnquiryCustomLayout; on error only the progress bar is hidden. Submitting passes the
 * stored strings to the layout, which sends the answers. The download callback relies on the views
 * from onCreateView, and the fragment lifecycle runs onCreateView before onActivityCreated.
 */
package meldatro.emaxio.polls.ui;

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

public class AboutEmaxioEnquiryFragment extends BaseFragment {
    private static final String TAG = AboutEmaxioEnquiryFragment.class.getSimpleName();
    /**
     * These values are read from the arguments and passed to the layout on submit. They stay null
     * if no arguments were set.
     */
    private String mSourcePage;
    private String mSurveyParentId;
    private String mParticipantKey;
    private String mParticipantRepresentationName;
    Button submitButton;
    AboutEmaxioEnquiryCustomLayout pollsAndSurveyLayout;
    private ProgressBar mProgressBar;
    /**
     * Used both for the field download and for the submitted DTO. It is null when the fragment was
     * created without arguments.
     */
    String surveyId;

    public AboutEmaxioEnquiryFragment() {
    }

    /**
     * The keys written here must match those read in extractArguments. participantsName is stored
     * under "participants_type" and read back into mParticipantKey.
     */
    public static AboutEmaxioEnquiryFragment newInstance(String surveyId, String sourcePage, String surveyParentId, String participantsName, String participantRepresentationName) {
        Bundle args = new Bundle();
        args.putString("survey_id",surveyId);
        args.putString("source",sourcePage);
        args.putString("survey_parent_id", surveyParentId);
        args.putString("participants_type", participantsName);
        args.putString("participants_representation_name", participantRepresentationName);

        AboutEmaxioEnquiryFragment fragment = new AboutEmaxioEnquiryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, so surveyId is already set when onActivityCreated starts the download.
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
        }
    }

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_about_emaxio_layout, container, false);
        initViews(view);
        return view;
    }

    /**
     * To initialze the view of fragment
     * @param view
     */
    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        pollsAndSurveyLayout = (AboutEmaxioEnquiryCustomLayout) view.findViewById(R.id.about_emaxio_custom_layout);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbitDataToServer();
            }
        });
    }

    /**
     * Submits the form data if all required fields are filled by the user.
     */
    private void sumbitDataToServer() {
        // checkFormDataFilled comes from the parent layout. Nothing is sent unless it returns
        // true.
        if(pollsAndSurveyLayout.checkFormDataFilled()) {
            pollsAndSurveyLayout.preparePollsData(surveyId,mSourcePage,mSurveyParentId,mParticipantKey,mParticipantRepresentationName);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // TAG is passed as the request tag, so requests from this fragment can be matched by that
        // one value.
        PollsAndSurveyManager.getInstance().downloadAttendeeFormData(surveyId, getContext(), new Callback<PollsAndSurveyDto>() {
            @Override
            public void onSuccess(PollsAndSurveyDto pollsAndSurveyDto) {
                Log.d(TAG, pollsAndSurveyDto.status);
                mProgressBar.setVisibility(View.GONE);
                pollsAndSurveyLayout.setVisibility(View.VISIBLE);
                // The downloaded field definitions are handed to the inherited addElements, which
                // builds the form inputs that submission later reads by position.
                pollsAndSurveyLayout.addElements(pollsAndSurveyDto.fields, null, false);
            }

            @Override
            public void onError(MeldatroError error) {
                Log.d(TAG, "" + error);
                // Only the progress bar changes here, so the layout keeps whatever visibility it
                // had when inflated.
                mProgressBar.setVisibility(View.GONE);
            }
        }, TAG);
    }

}
