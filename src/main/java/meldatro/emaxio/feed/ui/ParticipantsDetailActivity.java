/*
 * Shows the participants of one type. It reads the type from the intent, sets the toolbar title
 * and places a ParticipantsDetailFragment for that type in the fragment container. When the
 * fragment reports a tapped attendee, it opens ViewProfileActivity with a shared-element
 * transition on the photo and name, and forwards the type and display name.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Build;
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

public class ParticipantsDetailActivity extends EmaxioBaseActivityNew implements ParticipantsDetailFragment.FragmentCallBacks {

    /**
     * Both extras are kept so onViewParticipantItemClick can forward them; either is null if the
     * intent lacks it.
     */
    String participants;
    String participantsTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(true);
        participants = getIntent().getStringExtra("participants_type");
        participantsTypeName = getIntent().getStringExtra("participants_representation_name");
        // TextUtils.isEmpty treats a missing extra (null) as empty, so the raw type name becomes
        // the title.
        if (!TextUtils.isEmpty(participantsTypeName)) {
            setToolBarTitle(participantsTypeName);
        } else {
            setToolBarTitle(participants);
        }

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ParticipantsDetailFragment.getInstance(participants));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }

    @Override
    public void onViewParticipantItemClick(ParticipantsDetailsResponseDto.Attendee accountId, View participantProfileImage, View participantName) {

        Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
        intent.putExtra("account_id", accountId);
        intent.putExtra("source", "from_participant_profile_screen");
        intent.putExtra("participants_type", participants);
        intent.putExtra("participants_representation_name", participantsTypeName);
        Pair<View, String> p1 = Pair.create(participantProfileImage, getString(R.string.profile_img_string));
        Pair<View, String> p2 = Pair.create(participantName, getString(R.string.profile_name));

        // The transition names come from string resources, and the profile screen's views must use
        // the same names for the image and name to animate across.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1, p2);


        startActivity(intent, options.toBundle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home button acts like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
