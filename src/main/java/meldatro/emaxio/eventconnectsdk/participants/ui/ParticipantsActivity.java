/*
 * Shows the participant list screen. On creation it sets the toolbar title and a back button, and
 * places a ParticipantsListFragment in the fragment container. On Lollipop and later it also sets
 * a half-second slide from the left edge as the window's exit and reenter transition.
 */
package meldatro.emaxio.eventconnectsdk.participants.ui;

import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

@Deprecated
public class ParticipantsActivity extends EmaxioBaseActivityNew {

	private static final String TAG = ParticipantsActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setToolBarTitle(getString(R.string.participant_screen_title));

        showBackButton(true);

		FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
				ParticipantsListFragment.newInstance(), TAG);

        // Slide and the window transition setters exist only from Lollipop on, so older devices
        // show no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slideTransition = new Slide();
            slideTransition.setSlideEdge(Gravity.LEFT);
            slideTransition.setDuration(500);
            getWindow().setReenterTransition(slideTransition);
            getWindow().setExitTransition(slideTransition);
        }
	}

}
