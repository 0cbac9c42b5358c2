/*
 * Hosts the session detail screen: it reads the app id, the clicked position and the parent pager
 * position from the launching intent and puts a SessionsListPagerFragment built from them into the
 * content container. As SessionDetailFragment.FragmentCallbacks it sets the toolbar title, shows
 * the login prompt and opens a speaker's profile with a shared-element transition.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;

public class SessionDetailPagerActivity extends EmaxioBaseActivityNew implements SessionDetailFragment.FragmentCallbacks{

    private static final String TAG = SessionDetailPagerActivity.class.getSimpleName();
    private int clickPosition;
    private String mAppId;
    private int parentViewpagerPosition;
    private MenuItem mMenuItem;
    private String mSessionId;

    public SessionDetailPagerActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        mSessionId = getIntent().getStringExtra("session_id");
        mAppId = getIntent().getStringExtra("appid");
        // Missing int extras default to 0, so the pager then starts on its first entries.
        clickPosition = getIntent().getIntExtra("sessions_position", 0);
        parentViewpagerPosition = getIntent().getIntExtra("sessions_parent_position", 0);
        FragmentHelper.replaceContentFragment(this,R.id.fragment_container, SessionsListPagerFragment.newInstance(clickPosition,mAppId,parentViewpagerPosition));
    }

    @Override
    public void onSpeakerProfileClicked(ParticipantsDetailsResponseDto.Attendee attendee, View imageview, View textView) {
        Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
        // The Attendee object itself travels under the key account_id, along with a fixed source
        // value.
        intent.putExtra("account_id", attendee);
        intent.putExtra("source", "from_participant_profile_screen");
        // Each view is paired with a transition name taken from string resources. The scene
        // transition links only views whose names match on the launched screen.
        Pair<View, String> pair1 = Pair.create(imageview, getString(R.string.profile_img_string));
        Pair<View, String> pair2 = Pair.create(textView, getString(R.string.profile_name));
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(SessionDetailPagerActivity.this,
                pair1, pair2);
        startActivity(intent, optionsCompat.toBundle());
    }

    @Override
    public void showSessionTitle(String title) {
        // A null or empty title falls back to the fixed Session Detail label.
        if (!TextUtils.isEmpty(title)){
            setToolBarTitle(title);
        }
        else {
            setToolBarTitle("Session Detail");
        }
    }

    @Override
    public void launchLoginScreen() {
        displayLoginAlertDialog("Kindly login to use this app feature.","Login Mandatory");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, enabled by showBackButton(true) in onCreate, acts like the system back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

}
