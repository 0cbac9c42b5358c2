/*
 * Shows a single survey. It reads the survey id, name, association id, source, parent id and
 * participant extras from its intent and titles the toolbar with the survey name when one is
 * given. It then places a PollsAndSurveyFragment built from those values in the fragment
 * container. Back, from the key or the toolbar Up arrow, normally leaves the screen. When the
 * source is "from_notification_receiver_screen", it instead restarts the app at
 * SplashScreenActivity in a fresh task.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.ui.SplashScreenActivity;

public class PollsAndSurveyActivity extends EmaxioBaseActivityNew {

    private static final String TAG = PollsAndSurveyActivity.class.getSimpleName();
    /**
     * Kept so onBackPressed can tell a launch from a notification apart from other launches.
     */
    private String mSourceScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);

        mSourceScreen = getIntent().getStringExtra("source");
        String surveyName = getIntent().getStringExtra("survey_name");
        String surveyId = getIntent().getStringExtra("survey_id");
        String associationId = getIntent().getStringExtra("association_id");
        String sourcePage = getIntent().getStringExtra("source");
        String surveyParentId = getIntent().getStringExtra("survey_parent_id");
        String participantsName = getIntent().getStringExtra("participants_type");
        String participantRepresentationName = getIntent().getStringExtra("participants_representation_name");

        // A null or empty name leaves the existing toolbar title in place.
        if (!TextUtils.isEmpty(surveyName)){
            setToolBarTitle(surveyName);
        }
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                PollsAndSurveyFragment.newInstance(surveyId, sourcePage, surveyParentId, participantsName, participantRepresentationName, associationId), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isItemClick;
        // Up is routed through onBackPressed so the notification case applies to it as well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            isItemClick = true;
        } else {
            isItemClick = super.onOptionsItemSelected(item);
        }
        return isItemClick;
    }

    @Override
    public void onBackPressed() {

        // Example: source "from_notification_receiver_screen" goes to launchSplashScreen; null,
        // empty or any other value takes the default back behaviour.
        if (!TextUtils.isEmpty(mSourceScreen) && "from_notification_receiver_screen".equals(mSourceScreen)){
            launchSplashScreen();
        } else {
            super.onBackPressed();
        }
    }

    private void launchSplashScreen() {
        Intent intent = new Intent(PollsAndSurveyActivity.this, SplashScreenActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task before the splash screen
        // starts, so back from there cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}
