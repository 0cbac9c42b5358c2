/*
 * Hosts a fragment that shows a grouped media list chosen by intent extras, and opens a YouTube
 * player when that fragment reports a video tap. onCreate reads the media type, category id and an
 * optional title from the extras, and passes the first two to
 * ExpandableImageListFragment.newInstance inside fragment_container. The fragment throws on attach
 * unless its host implements OnListFragmentInteractionListener, so this activity must keep
 * implementing it. Going back runs the base back handling and then launches the home screen.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.media.ui.YouTubePlayerActivity;
import meldatro.emaxio.media.ui.YoutubeListFragment;

public class ExpandableImageListActivity extends EmaxioBaseActivityNew implements YoutubeListFragment.OnListFragmentInteractionListener {

    private static final String TAG = ExpandableImageListActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(true);

        String mediaType = getIntent().getExtras().getString("Media_TYpe");

        // Stays an empty string when the intent has no extras, and the fragment then receives an
        // empty key.
        String DataListIndexName = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            DataListIndexName = getIntent().getExtras().getString("categoryId");

            String DataListSurveyName = getIntent().getExtras().getString("groupListSurveyName");
            // The toolbar title changes only for a non-empty survey name; otherwise it keeps its
            // current title.
            if (!TextUtils.isEmpty(DataListSurveyName)) {

                setToolBarTitle(DataListSurveyName);
            }


        }

        FragmentHelper.replaceAndAddContentFragment(
                this,
                R.id.fragment_container,
                ExpandableImageListFragment.newInstance(DataListIndexName, mediaType),
                TAG
        );

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }

        {

            // This check runs after the switch for every item, so it applies whether or not the
            // home case matched.
            if (item.getItemId() == R.id.action_settings) {

                launchMultipleSurveyScreen("from_exhibitor_survey");
            }
        }


        // Every menu item is reported as handled, including ones neither branch recognises.
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        launchEmaxioHome();
    }


    @Override
    public void onListFragmentInteraction(EcConfig.YoutubeIds item) {

        // In the video adapter, item.id holds the media item's url field, which is passed on as
        // the video id.
        startActivity(new Intent(this, YouTubePlayerActivity.class).putExtra("youtube_id", item.id));

    }
}
