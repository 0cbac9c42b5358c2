/*
 * getItem adds APP_ID to the bundle that newInstance(position) created, and the fragment reads it
 * in onCreate. Both pages get the same app id and differ only in POSITION.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Provides two pages, each a SessionMonthPagerFragment created with its page position and the app id.
 */
public class SessionPagerAdapter extends FragmentPagerAdapter {

    String sourcePage = "";
    private final String mAppId;

    public SessionPagerAdapter(FragmentManager fm, String appId) {
        super(fm);
        mAppId = appId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = SessionMonthPagerFragment.newInstance(position);
        fragment.getArguments().putString(SessionMonthPagerFragment.APP_ID, mAppId);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }


}
