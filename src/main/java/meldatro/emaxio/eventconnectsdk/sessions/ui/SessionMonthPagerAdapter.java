/*
 * Builds one pager page per session date, keeping only dates that have at least one session tagged
 * with the user's selected track. The constructor reads the date-keyed official or unofficial
 * session map from the SessionManager singleton and filters and sorts its keys into mStrings.
 * getItem, getCount and getPageTitle then all index into that list, so page i is the i-th kept
 * date.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.normelor.utils.Utility;

import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SessionMonthPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG =  SessionMonthPagerAdapter.class.getSimpleName();
    /**
     * Sessions type
     */
    public static final int OFFICIAL_TYPE = 100;
    public static final int UN_OFFICIAL_TYPE = 200;
    private int type;
    private String mAgendaType;
    private String mCardBackgroundColor;
    private boolean position;
    private String mAppId;

    List<String> mStrings= new ArrayList<>();


    public SessionMonthPagerAdapter(FragmentManager fm, boolean type, Context context, String cardBackgroundColor, String agendaType, String appId) {
        super(fm);
        // Keeps the raw boolean, while the int field type gets the matching OFFICIAL_TYPE or
        // UN_OFFICIAL_TYPE constant.
        position = type;
        mCardBackgroundColor = cardBackgroundColor;
        mAgendaType = agendaType;
        mAppId = appId;
        Set<String> datesStringSet;
        if (type ){
            this.type = OFFICIAL_TYPE;
            datesStringSet = SessionManager.getInstance().mSessions.officialSessions.keySet();
        }
        else {
            this.type = UN_OFFICIAL_TYPE;
            datesStringSet = SessionManager.getInstance().mSessions.unOfficialSessions.keySet();
        }

        // startPos counts loop turns so that datesStringSet.toArray()[startPos] returns the same
        // key as day, because both walk the same set in the same order.
        int startPos = 0;
        // A TreeSet drops duplicates and sorts the kept dates in natural string order, and that
        // order becomes the tab order.
        TreeSet<String> dates = new TreeSet<String>();
        // Keep only the dates that have at least one session tagged with the selected track
        for (String day : datesStringSet )
        {
            // The selected track is read from preferences again for each date. A session matches
            // only when a tag name equals it exactly, including case.
            String selectedTrackName = EcPreferencesManager.getInstance(context).getSelectedTrackName();
            List<SessionsListDto.Session> count = (type ? SessionManager.getInstance().mSessions.officialSessions : SessionManager.getInstance().mSessions.unOfficialSessions).get(datesStringSet.toArray()[startPos]);
            if (count != null && !count.isEmpty()){
                // A session is added once for each matching tag it has; only whether the list ends
                // up non-empty is used.
                ArrayList<SessionsListDto.Session> sessionCopyOnWriteArrayList = new ArrayList<SessionsListDto.Session>();
                for (SessionsListDto.Session session : count){
                    if (session.tags != null && !session.tags.isEmpty()){
                        for (SessionsListDto.Track track : session.tags ){
                            if (track != null && !TextUtils.isEmpty(track.tagName)){
                                if (track.tagName.equals(selectedTrackName)){
                                    sessionCopyOnWriteArrayList.add(session);
                                }
                            }
                        }
                    }
                }
                if (!sessionCopyOnWriteArrayList.isEmpty()){
                    dates.add(day);
                }
            }
            startPos++;
        }

        mStrings.clear();
        mStrings.addAll(dates);


    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 gets the first date in sorted order, together with the adapter's type, colour,
        // agenda type and app id.
        return SessionsListFragment.newInstance(position,type,mStrings.get(position),mCardBackgroundColor,mAgendaType,mAppId);
    }

    @Override
    public int getCount() {
        return mStrings.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence s = Utility.convertDateToString(String.valueOf(mStrings.toArray()[position]));
        return s ;
    }
}
