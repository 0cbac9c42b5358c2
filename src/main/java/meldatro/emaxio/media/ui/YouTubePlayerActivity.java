/*
 * Plays one YouTube video full screen. onCreate places a YouTubePlayerSupportFragment, starts its
 * initialization with this activity as listener, and reads the video id from the "youtube_id"
 * extra. On success the video is loaded and analytics are sent. On failure, a recoverable error
 * shows the library's dialog, whose result starts a fresh initialization; any other error shows a
 * toast.
 */
package meldatro.emaxio.media.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class YouTubePlayerActivity extends EmaxioBaseActivityNew implements YouTubePlayer.OnInitializedListener {

    public String videoId = null;
    private static final String TAG = YouTubePlayerActivity.class.getSimpleName();
    public static final String YOUTUBE_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * This request code ties the recovery dialog to onActivityResult.
     */
    public static final int RECOVERY_DIALOG_REQUEST = 1;
    YouTubePlayerSupportFragment youTubePlayerSupportFragment ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        youTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance();
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, youTubePlayerSupportFragment,TAG);

        youTubePlayerSupportFragment.initialize(YOUTUBE_KEY,this);
        videoId = getIntent().getStringExtra("youtube_id");
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youPlayer, boolean b) {
        // The flag tells whether the player was restored. Loading only when it is false stops a
        // restored player from reloading the video and sending analytics again.
        if (!b) {
            AnalyticsHelper.sendAnEvent("video_played", "video_screen" + videoId, getApplicationContext());
            sendFirebaseAnalytics();
            youPlayer.loadVideo(videoId);
            youPlayer.setFullscreen(true);
        }
    }

    private void sendFirebaseAnalytics() {
        Bundle bundle = new Bundle();
        bundle.putString("video_played", videoId);
        FirebaseAnalyticsTracker.geFirebaseAnalytics(getApplicationContext()).logEvent("video_screen", bundle);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // The player error string is a format pattern, and the error reason's text is filled
            // into it.
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for the recovery request, a cancel included, retries initialization; other
        // request codes are ignored.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action

            youTubePlayerSupportFragment.initialize(YOUTUBE_KEY, this);

        }
    }


}
