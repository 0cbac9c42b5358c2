package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Provides two pages, each a SessionMonthPagerFragment created with only its page position.
 */
public class SessionPagerAdapter extends FragmentPagerAdapter {

    String sourcePage = "";

    public SessionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return SessionMonthPagerFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // The count is fixed; getItem is only ever asked for positions 0 and 1.
        return 2;
    }


}
