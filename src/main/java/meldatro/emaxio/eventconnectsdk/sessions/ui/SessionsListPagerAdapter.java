/*
 * Pages through the sessions of one list as SessionDetailFragment instances. Each page is created
 * on demand in getItem and kept in a position-keyed map until destroyItem removes it. getFragment
 * therefore returns a page only while the pager holds it, and null otherwise.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionsListPagerAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = SessionsListPagerAdapter.class.getSimpleName();
    private List<SessionsListDto.Session> mSessionList;
    /**
     * The initial capacity is only a hint, but reading it requires SessionManager.mSessionList to
     * be non-null when the adapter is built.
     */
    private Map<Integer, SessionDetailFragment> mSessionsListFragmentMap = new HashMap<>(SessionManager.getInstance().mSessionList.size());
    private String mAppId;

    public SessionsListPagerAdapter(FragmentManager fm, List<SessionsListDto.Session> sessionList, String appid) {
        super(fm);
        mSessionList = sessionList;
        mAppId = appid;
    }

    @Override
    public Fragment getItem(int position) {
        // The session at the page position supplies the id, and the fixed colour and style strings
        // are passed unchanged to every page.
        SessionDetailFragment mSessionDetailFragment = SessionDetailFragment.newInstance(mSessionList.get(position).id, "#FFFFFF", "withBrandingColor", mAppId, position);
        mSessionsListFragmentMap.put(position, mSessionDetailFragment);
        return mSessionDetailFragment;
    }
    /**
     * Returns null for positions whose page has not been created or has already been destroyed.
     */
    public SessionDetailFragment getFragment(int position) {
        return mSessionsListFragmentMap.get(position);
    }

    @Override
    public int getCount() {
        return mSessionList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the page from the map before the base class destroys it, so getFragment stops
        // returning it.
        mSessionsListFragmentMap.remove(position);
        super.destroyItem(container, position, object);
    }
}
