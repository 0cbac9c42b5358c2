/*
 * Hosts SessionDetailFragment for one session under a fixed toolbar title with a back button, and
 * answers that fragment's callbacks. The session id, app id, card colour and branding flag come
 * from the launching intent and are handed to the fragment as they are. The settings menu item
 * opens the app-level survey screen for this session. A tapped speaker opens a profile screen with
 * a shared-element transition.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseManager;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;

public class SessionDetailActivity extends EmaxioBaseActivityNew implements SessionDetailFragment.FragmentCallbacks {

    private MenuItem mMenuItem;
    public static final String TAG = SessionDetailActivity.class.getSimpleName();
    private String mSessionId, mAppId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("Session Detail");
        showBackButton(true);

        //region Getting sessionId, appId and pushing Corresponding Fragment - SessionDetailFragment
        mSessionId = getIntent().getStringExtra("session_id");
        mAppId = getIntent().getStringExtra("appid");
        Log.d(TAG, "== sessionId" + mSessionId);
        Log.d(TAG, "== appId" + mAppId);
        // The session id is read from the intent a second time instead of from mSessionId; both
        // give the same value. The final 0 is passed to newInstance unchanged.
        SessionDetailFragment sessionDetailFragment =  SessionDetailFragment.newInstance(getIntent().getStringExtra("session_id"), getIntent().getStringExtra("card_color"),  getIntent().getStringExtra("withBrandingColor"),mAppId, 0);
        // The fragment goes into fragment_container, the container that
        // SessionBasedQuestionsListFragment searches for its dialog's target fragment.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, sessionDetailFragment, TAG);
        // endregion
    }

    //region generic methods
    @Override
    protected void setToolBarTitle(String toolBarTitle) {
        getSupportActionBar().setTitle(toolBarTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets a menu be displayed; no items are added in this method.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        int id = item.getItemId();
        if(id == R.id.action_settings){
            // The survey screen is launched through the app callback listener, which must already
            // be set on EcBaseManager when this item is chosen.
            EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchMultipleSurveyScreen(this, mSessionId, "from_session_detail_screen", null, null, null);
            returnValue = true;
        } else if(id == android.R.id.home) {
            // The toolbar up arrow behaves like the system back button.
            onBackPressed();
            returnValue = true;
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    //endregion

    //region callbacks from fragments
    @Override
    public void onSpeakerProfileClicked(ParticipantsDetailsResponseDto.Attendee attendee, View speakerProfileImage, View speakerNameText) {
        // The whole attendee object is stored under the key "account_id".
        Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
        intent.putExtra("account_id", attendee);
        intent.putExtra("source", "from_participant_profile_screen");
        Pair<View, String> p1 = Pair.create(speakerProfileImage, getString(R.string.profile_img_string));
        Pair<View, String> p2 = Pair.create(speakerNameText, getString(R.string.profile_name));
        // The profile image and name views animate into ViewProfileActivity, whose layout needs
        // views carrying the same transition names taken from these string resources.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1, p2);
        startActivity(intent, options.toBundle());
    }

    @Override
    public void showSessionTitle(String sessionTitle) {

    }

    @Override
    public void launchLoginScreen() {
        // Shows a login dialog with this message and title rather than starting a login screen
        // directly.
        displayLoginAlertDialog("Kindly login to use this app feature.", "Login Mandatory");
    }

    //endregion
}
