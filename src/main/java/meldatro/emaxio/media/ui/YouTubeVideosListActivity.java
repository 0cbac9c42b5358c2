/*
 * Shows a screen titled "Videos" holding a YoutubeListFragment. Picking a video opens
 * YouTubePlayerActivity with the video's id in the "youtube_id" extra. Back, from the key or the
 * toolbar home item, starts FeedActivity through startActivitySafely instead of using the default
 * back handling.
 */
package meldatro.emaxio.media.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

public class YouTubeVideosListActivity extends EmaxioBaseActivityNew implements YoutubeListFragment.OnListFragmentInteractionListener {

    private static final String TAG = YouTubeVideosListActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarTitle("Videos");
        showBackButton(true);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, YoutubeListFragment.newInstance(1), TAG);


    }

    @Override
    public void onListFragmentInteraction(EcConfig.YoutubeIds item) {
        startActivity(new Intent(this, YouTubePlayerActivity.class).putExtra("youtube_id", item.id));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item goes through onBackPressed, so it also leads to the feed screen;
        // returning true marks it as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // No super call is made, so the default back behaviour is replaced by starting the feed
        // screen.
        Intent intent = new Intent(this, FeedActivity.class);
        startActivitySafely(intent);
    }
}
