/*
 * Downloads the session list for the app id held in EcConfigManager and shows a progress bar until
 * the request ends. On success, displayData merges the official sessions of all dates into one
 * list and walks it. For each session it builds a date-time string from the session's start date
 * and time, formats the current time with the same pattern, and parses both. On failure the
 * progress bar is hidden and the error text is shown.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class UpComingAgendaPagerFragment extends BaseFragment {


    private static final String TAG = UpComingAgendaPagerFragment.class.getSimpleName();
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ProgressBar mProgressBar;

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sessions_pager, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) view.findViewById(com.meldatro.emaxio.foaid.R.id.tabs);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_sessions);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        downloadSessions();
    }

    private void downloadSessions() {
        // The app id from the shared config is turned into a string with String.valueOf, so it is
        // sent as text whatever its declared type.
        SessionManager.getInstance().fetchSessionsList(getContext(), String.valueOf(EcConfigManager.getInstance().mEcConfig.appId), TAG, new Callback<SessionsListDto>() {
            @Override
            public void onSuccess(SessionsListDto sessionsListDto) {
                // Skips the UI update if the fragment was detached while the request was running.
                if (getActivity() != null) {
                    Log.d(TAG, "" + sessionsListDto.message);
                    displayData(sessionsListDto);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // On failure the progress bar is hidden and the error text is shown.
                error.printStackTrace();
                dismissMaterialDialog();
                mProgressBar.setVisibility(View.GONE);
                // getView() is checked because the error callback can arrive after the view has
                // been destroyed.
                if (getView() != null)
                    getView().findViewById(R.id.session_pager_fragment_error_text).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Collects all official sessions and parses each session's start date and time
     * together with the current time.
     */
    private void displayData(SessionsListDto sessionsListDto) {
        mProgressBar.setVisibility(View.GONE);
        // officialSessions and each of its per-date lists must be non-null, because keySet and
        // addAll dereference them.
        Map<String, List<SessionsListDto.Session>> officialSessions = sessionsListDto.officialSessions;
        List<SessionsListDto.Session> sessionList = new ArrayList<>();
        Set<String> datesList = officialSessions.keySet();
        // The merged order follows the map's key iteration order, which the map implementation
        // decides, not the session times.
        for (String date : datesList) {
            List<SessionsListDto.Session> sessionsForDate = officialSessions.get(date);
            sessionList.addAll(sessionsForDate);
        }

        for (SessionsListDto.Session session : sessionList) {
            String startTime = session.getStartTime();
            String startDate = session.startDate;
            // Joins date and time with one space; a session parses only if the result matches the
            // yyyy-MM-dd HH:mm:ss pattern below.
            String dateTime = String.format("%s %s", startDate, startTime);

            Calendar c = Calendar.getInstance();
            // Locale.US keeps the digits and the format independent of the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String strDate = null;
            try {
                strDate = sdf.format(c.getTime());
                // Throws ParseException if startDate or startTime does not fit the pattern,
                // including a null field, which becomes the text "null".
                sdf.parse(dateTime);
                sdf.parse(strDate);
            } catch (ParseException e) {
                // A failed parse is only logged, and the loop moves on to the next session.
                e.printStackTrace();
            }
        }
    }
}
