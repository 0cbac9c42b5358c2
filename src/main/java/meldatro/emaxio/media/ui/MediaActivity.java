/*
 * Hosts the image list screen. If the event config map has entries, it reads the media type,
 * category and source from the launching intent; otherwise it titles the toolbar "Media". It then
 * places an ImagesListFragment for that category and type. An image click opens
 * ImagesPreviewActivity at the clicked position, and a video pick opens YouTubePlayerActivity with
 * the video id. Back, from the key or the toolbar home item, runs the base back handling and then
 * launchEmaxioHome.
 */
package meldatro.emaxio.media.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

public class MediaActivity extends EmaxioBaseActivityNew implements ImagesListFragment.FragmentCallbacks, YoutubeListFragment.OnListFragmentInteractionListener {

    public static final String TAG = MediaActivity.class.getSimpleName();

    private String mType;
    private String mCategoryId;
    private String mSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ConfigManager.getInstance().mEventAppConfig!=null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap!=null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty()) {
            mType = getIntent().getStringExtra("Media_TYpe");
            mCategoryId = getIntent().getStringExtra("categoryId");
            mSource = getIntent().getStringExtra("source");
        }else {
            setToolBarTitle("Media");

        }

        showBackButton(true);
        Log.d(TAG, "" + mType);
        // When the config check fails, mCategoryId and mType are still null, so the fragment is
        // created with null arguments.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ImagesListFragment.newInstance(mCategoryId, mType));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item goes through onBackPressed so that both back paths reach
        // launchEmaxioHome; returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        launchEmaxioHome();

    }

    @Override
    public void onImageClick(int position) {
        Log.d(TAG, "" + position);
        Intent intent = new Intent(this, ImagesPreviewActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }


    @Override
    public void onListFragmentInteraction(EcConfig.YoutubeIds item) {
    startActivity(new Intent(this, YouTubePlayerActivity.class).putExtra("youtube_id",item.id));
    }
}
