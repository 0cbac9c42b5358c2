/*
 * Hosts the list of surveys for a session or screen. It reads the source, session id and
 * participant extras from its launching intent and puts a MultipleSurveyListFragment, built from
 * the source and session id, into the fragment container. It also acts as that fragment's click
 * listener: when a row is tapped, it looks the survey up by position in the response cached on the
 * PollsAndSurveyManager singleton. It then starts PollsAndSurveyActivity with the survey id, title
 * and association id plus the extras it was given. The toolbar Up button falls through to the
 * normal back behaviour.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.polls.PollsAndSurveyManager;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyResponseDto;

import java.util.List;

public class MultipleSurveyListActivity extends EmaxioBaseActivityNew implements MultipleSurveyListFragment.FragmentListener {

    String mSurveySourceScreen;
    String mSurveyParentId;
    String mParticipantsTypeKey;
    String mParticipantsRepresentationName;
    String mFromScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any absent extra leaves its field null, and that null is passed on unchanged to the
        // fragment or the next activity.
        mSurveySourceScreen = getIntent().getStringExtra("source");
        mParticipantsTypeKey = getIntent().getStringExtra("participants_type");
        mParticipantsRepresentationName = getIntent().getStringExtra("participants_representation_name");
        mSurveyParentId = getIntent().getStringExtra("session_id");
        mFromScreen = getIntent().getStringExtra("from");
        showBackButton(true);
        setToolBarTitle("Survey List");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                MultipleSurveyListFragment.newInstance(mSurveySourceScreen,mSurveyParentId));

    }

    @Override
    public void onSurveyItemClick(int position, String associationId) {
        Log.d("AssociationId",""+associationId);
        // The position comes from the adapter row, so this lookup is only correct while the
        // manager's cached response holds the same surveys in the same order as the adapter's
        // list; a position past its end throws.
        List<MultipleSurveyResponseDto.Surveys> surveysList = PollsAndSurveyManager.getInstance().multipleSurveyResponseDto.surveys;
        startActivity(new Intent(MultipleSurveyListActivity.this, PollsAndSurveyActivity.class)
                .putExtra("survey_id", surveysList.get(position).surveyId)
                .putExtra("association_id", associationId)
                .putExtra("survey_name", surveysList.get(position).surveyTitle)
                .putExtra("source", mSurveySourceScreen)
                .putExtra("survey_parent_id", mSurveyParentId)
                .putExtra("participants_type", mParticipantsTypeKey)
                .putExtra("participants_representation_name", mParticipantsRepresentationName));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean flag;
        // The toolbar Up arrow behaves like the system back key and consumes the event; every
        // other item goes to the base activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }
}
