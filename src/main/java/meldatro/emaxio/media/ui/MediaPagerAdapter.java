/*
 * Supplies a two-tab media pager: page 0 is an image list and page 1 a YouTube video list. Both
 * titles come from the "media" entry of the event config map, which must already be loaded.
 * getCount is fixed at 2, so the pager asks only for positions 0 and 1.
 */
package meldatro.emaxio.media.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import meldatro.emaxio.config.ConfigManager;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {
    public MediaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ?
                new ImagesListFragment() : position == 1 ?
                new YoutubeListFragment() : null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ?
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("media").imageScreenTitle : position == 1 ?
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("media").videoScreenTitle : null;
    }
}
