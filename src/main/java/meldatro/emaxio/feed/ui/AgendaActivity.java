/*
 * Chooses the agenda's first screen from the event config and lets the user go from a tracks list
 * to one track's sessions and on to a session's details. When the config map is non-empty, the
 * tracks fragment appears if enableTracks is "yes" or unset; otherwise the month pager opens for
 * trackerId, unless coming-soon text swaps in an empty-state fragment. The selected track name in
 * EcPreferencesManager is cleared at creation and then set for the fixed or tapped track.
 * sourceScreen marks a move from tracks to sessions so back returns to tracks once before going
 * home.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.CreateSessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailPagerActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionMonthPagerFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionTracksFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionsListFragment;
import meldatro.emaxio.ui.EmptyOrErrorFragment;
import meldatro.emaxio.util.EcPreferencesManager;

public class AgendaActivity extends EmaxioBaseActivityNew implements SessionTracksFragment.FragmentCallbacks, SessionsListFragment.FragmentListener {


    public static final String TAG = AgendaActivity.class.getSimpleName();
    /**
     * Set only in onCreate; with a non-empty agendaType in the feed config it becomes
     * "withBrandingColor" whichever branch runs, otherwise it stays null.
     */
    private String mAgendaType;
    /**
     * Null until a track is tapped, so the month pager built in onCreate receives null for its
     * card colour.
     */
    private String mCardBackroundColor;
    /**
     * "from_tracks_screen" after a track tap, "" after back returns to the tracks list, and null
     * before any tap.
     */
    private String sourceScreen;
    /**
     * The "session_call_to_action" extra; onSessionItemClick opens details only when it is exactly
     * "true".
     */
    private String mSessionDetailsCallToAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionDetailsCallToAction = getIntent().getStringExtra("session_call_to_action");
        AnalyticsHelper.sendScreenName("agenda_track_screen", getApplicationContext());
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").agendaType != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").agendaType)) {
            if ("withBrandingColor".equals(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").agendaType)) {
                mAgendaType = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").agendaType;
            } else {
                mAgendaType = "withBrandingColor";
            }
        }
        // Cleared before any fragment is chosen; only the fixed-track path below or a later track
        // tap stores a name again.
        EcPreferencesManager.getInstance(getApplicationContext()).setSelectedTrackName("");
        // Stays null, and no fragment is placed at all, when the event config or its map is
        // missing or empty.
        String showTrackers = null;
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty()) {
            // A missing or empty enableTracks counts as "yes"; for example "no" skips the tracks
            // list and shows sessions for trackerId directly.
            if (ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").enableTracks != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").enableTracks)) {
                showTrackers = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").enableTracks;
            } else {
                showTrackers = "yes";
            }
            String trackerId = null;
            // Falls back to "Day1" when the agenda config has no non-empty trackerId.
            if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").trackerId != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").trackerId)) {
                trackerId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").trackerId;
            } else {
                trackerId = "Day1";
            }
            if ("yes".equals(showTrackers)) {
                // The tracks fragment is given the "enable_trackers" intent extra, not the
                // showTrackers value computed above.
                FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionTracksFragment.newInstance(getIntent().getStringExtra("enable_trackers"), 848, mSessionDetailsCallToAction));
            } else {
                EcPreferencesManager.getInstance(getApplicationContext()).setSelectedTrackName(trackerId);
                if (ConfigManager.getInstance().isConfigMapNotNull("agenda")) {
                    // A non-empty agendaComingSoonText replaces the sessions with
                    // EmptyOrErrorFragment; with no agenda config at all, the else branch below
                    // still shows the pager.
                    if (ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").agendaComingSoonText == null || TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").agendaComingSoonText)) {
                        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionMonthPagerFragment.newInstance(trackerId, mCardBackroundColor, mAgendaType, String.valueOf(848), mSessionDetailsCallToAction));
                    } else {
                        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, EmptyOrErrorFragment.newInstance());
                    }
                } else {
                    FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionMonthPagerFragment.newInstance(trackerId, mCardBackroundColor, mAgendaType, String.valueOf(848), mSessionDetailsCallToAction));

                }
            }
        }

        // Uses the agenda alias as the title when set, else "Agenda"; getAlias applies the same
        // rule to the title restored on back.
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").alias != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").alias)) {
            setToolBarTitle(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").alias);
        } else {
            setToolBarTitle("Agenda");
        }
        showBackButton(true);
        // Where the agenda's config lets users create sessions, the floating button opens the form.
        if (ConfigManager.getInstance().isConfigMapNotNull("agenda") && "yes".equals(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").enableUserCreateSession)) {
            // The button is shown before its click listener is attached; each tap starts
            // CreateSessionsActivity with no extras.
            showFloatingActionButton();
            findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AgendaActivity.this, CreateSessionsActivity.class));
                }
            });
        }
    }

    /**
     * Called by the tracks fragment; swaps in the month pager for trackId and titles the toolbar
     * with the raw track id rather than an alias.
     */
    @Override
    public void onTackSelected(String trackId, String cardColor) {
        // Marks the move so onBackPressed brings the tracks list back instead of leaving the
        // agenda.
        sourceScreen = "from_tracks_screen";
        mCardBackroundColor = cardColor;
        EcPreferencesManager.getInstance(getApplicationContext()).setSelectedTrackName(trackId);
        setToolBarTitle(trackId);
        FragmentHelper.replaceAndAddContentFragment(this, R.id.fragment_container, SessionMonthPagerFragment.newInstance(trackId, mCardBackroundColor, mAgendaType, String.valueOf(848), mSessionDetailsCallToAction), TAG);
    }

    /**
     * Opens details for a session picked in the list, always with app id "848" rather than a value
     * from the intent.
     */
    @Override
    public void onSessionSelected(SessionDetailResponseDto.Sessions sessions) {
        Intent intent = new Intent(getApplicationContext(), SessionDetailActivity.class);
        intent.putExtra("session_id", sessions.id);
        intent.putExtra("appid", String.valueOf(848));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * After a track tap, back works in two steps: first the tracks list returns with the agenda
     * title, then a second back calls launchEmaxioHome. Without a track tap the first back goes
     * home. The toolbar's home button takes the same path.
     */
    @Override
    public void onBackPressed() {
        if ("from_tracks_screen".equals(sourceScreen)) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionTracksFragment.newInstance(getIntent().getStringExtra("enable_trackers"), 848, mSessionDetailsCallToAction));
            // Cleared so the next back press takes the home branch.
            sourceScreen = "";
            setToolBarTitle(getAlias("agenda"));
        } else {
            launchEmaxioHome();
        }
    }

    /**
     * Returns the feature's alias when ConfigManager has both a config and an alias for
     * featureName, otherwise "Agenda".
     */
    private String getAlias(String featureName) {
        return ConfigManager.getInstance().isConfigMapNotNull(featureName) && ConfigManager.getInstance().featureAliasNameIsNotNull(featureName) ? ConfigManager.getInstance().getEventConfig(featureName).alias : "Agenda";
    }

    @Override
    public void onSessionItemClick(String id, int sessionPosition, int mParentViewPagerPos, String mAppId, SessionsListDto.Session session, View textView) {
        // Only the exact string "true" opens the detail pager; any other value, including null,
        // just writes a debug log.
        if ("true".equals(mSessionDetailsCallToAction)) {
            Intent intent = new Intent(getApplicationContext(), SessionDetailPagerActivity.class);
            intent.putExtra("sessions_position", sessionPosition);
            intent.putExtra("sessions_parent_position", mParentViewPagerPos);
            intent.putExtra("session_id", session.id);
            intent.putExtra("appid", mAppId);
            // Pairs the tapped title view with the session_name_transition name so the title
            // animates into the detail screen as a shared element.
            Pair<View, String> sessionTitlePair = Pair.create(textView, getResources().getString(R.string.session_name_transition));
            ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sessionTitlePair);
            startActivity(intent, transitionActivityOptions.toBundle());
        } else {
            Log.d(TAG, "");
        }
    }
}
