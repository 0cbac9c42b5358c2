/*
 * Supplies the preview pager's pages from one of two sources, chosen when the adapter is
 * constructed. With the source "from_tutorial_screen" it pages over the walkthrough list in the
 * loaded event config: image items get a web page and video items get a YouTube player. Otherwise
 * it pages over MediaManager's shared media list, one web page per item. getCount and getItem read
 * the same source, so positions always match it. FragmentStatePagerAdapter creates each page when
 * the pager asks for it.
 */
package meldatro.emaxio.media.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.normelor.utils.Log;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.media.MediaManager;
import meldatro.emaxio.ui.WebscreenFragment;

public class ImagesPreviewPagerAdapter extends FragmentStatePagerAdapter {

    private String mSourcePage;
    private static final String TAG = ImagesPreviewPagerAdapter.class.getSimpleName();

    /**
     * Any value other than the tutorial marker, including null, selects the shared media list.
     */
    public ImagesPreviewPagerAdapter(FragmentManager fm, String mSourceTutorialPage) {
        super(fm);
        this.mSourcePage = mSourceTutorialPage;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if ("from_tutorial_screen".equals(mSourcePage)) {
            // The position must lie within the walkthrough list, which is the list getCount takes
            // its size from.
            final EventAppConfig.AppConfig.WalkthroughList walkThroughlist = ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.get(position);
            if ("image".equals(walkThroughlist.type)) {
                fragment = WebscreenFragment.newInstance(walkThroughlist.url, walkThroughlist.title);
            } else if ("video".equals(walkThroughlist.type)) {
                // A video item gets a player fragment that is initialized when it is created. On
                // success, unless the player was restored, it clears the fullscreen control flags,
                // loads the item's video id and switches to fullscreen.
                fragment = YouTubePlayerSupportFragment.newInstance();
                ((YouTubePlayerSupportFragment) fragment).initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                        // A restored player keeps its earlier state, so the video is not loaded
                        // again.
                        if (!wasRestored) {
                            youTubePlayer.setFullscreenControlFlags(0);
                            youTubePlayer.loadVideo(walkThroughlist.youtubeId);
                            youTubePlayer.setFullscreen(true);
                        }
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                        // A failure is only logged, whether or not the error is user-recoverable.
                        if (youTubeInitializationResult.isUserRecoverableError()) {
                            Log.d(TAG, "Youtube Error");
                        } else {
                            Log.d(TAG, "Youtube Error");
                        }
                    }
                });
            } else {
                // Types other than "image" and "video", including null, get a web page just as
                // images do.
                fragment = WebscreenFragment.newInstance(walkThroughlist.url, walkThroughlist.title);
            }
        }else{
            // The item's description is passed in the same argument where walkthrough pages pass a
            // title.
            fragment = WebscreenFragment.newInstance(MediaManager.newInstance().mMediaItemList.get(position).url, MediaManager.newInstance().mMediaItemList.get(position).description);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        if ("from_tutorial_screen".equals(mSourcePage)) {
            return ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.size();
        }else {
            // The list size is read on every call, so it reflects the shared list's contents at
            // that moment.
            return MediaManager.newInstance().mMediaItemList.size();
        }
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {

        // Only positions 0 to 2 get a fixed label; any other position returns null.
        String title = null;
        switch (position) {
            case 0:
                title = "SECTION 1";
                break;
            case 1:
                title = "SECTION 2";
                break;
            case 2:
                title = "SECTION 3";
                break;
        }
        return title;
    }

}
