/*
 * Robolectric tests of the home screen's navigation, built on AppTest's local server and Phone:
 * side panel entries, the feed's features grid, the toolbar back arrow, the drawer header, the
 * bottom navigation, the signed-out drawer and logout. Most taps are checked through the intent
 * the activity shadow recorded, which leaves home on top for the next tap. phone.start follows an
 * intent only where the resulting screen itself matters. SCREENS holds the expected screen per
 * side panel key, and every test starts home through home(), which sets auth flow 3 first.
 */
package meldatro.emaxio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import meldatro.emaxio.about.AboutEmaxioActivity;
import meldatro.emaxio.discussions.ui.DisscussionsActivity;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.FavoritedSessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.MySessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionBasedQuestionsListActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.CreateUserProfileActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.exhibitors.ui.ExhibitorsActivity;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.feed.ui.ChatListingActivity;
import meldatro.emaxio.feed.ui.ContactActivity;
import meldatro.emaxio.feed.ui.EventVenueActivity;
import meldatro.emaxio.feed.ui.FacebookFeedActivity;
import meldatro.emaxio.feed.ui.NavigationMenuAdapter;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;
import meldatro.emaxio.feed.ui.ParticipantsListByTypeActivity;
import meldatro.emaxio.feed.ui.SettingActivity;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.feed.ui.TwitterFeedWebViewActivity;
import meldatro.emaxio.feed.ui.UserSaveEventFeedActivity;
import meldatro.emaxio.gamification.ui.GamificationListActivity;
import meldatro.emaxio.media.ui.MediaActivity;
import meldatro.emaxio.media.ui.YouTubeVideosListActivity;
import meldatro.emaxio.meetingRequest.ui.MeetingRequestsListActivity;
import meldatro.emaxio.multi_list_data.ui.ExpandableImageListActivity;
import meldatro.emaxio.myTickets.GetAllOrderByUserActivity;
import meldatro.emaxio.sponsorers.ui.SponsorersActivity;
import meldatro.emaxio.ui.AppSettingsActivity;
import meldatro.emaxio.ui.BrochureActivity;
import meldatro.emaxio.ui.EmbeddedTimelineActivity;
import meldatro.emaxio.ui.MultipleEventsListingActivity;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.emaxio.ui.WebscreenActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public class NavigationTest extends AppTest {

    /** The screen each side panel key opens; null: none (home is already open, or no screen and no page); Intent: a chooser. */
    private static final Map<String, Class<?>> SCREENS = new HashMap<>();

    static {
        // Several keys share a screen and are told apart by extras checked in the test. For
        // example, sponsors and awards both open SponsorersActivity with their key as EVENT_TYPE.
        Object[] table = {"feed", null, "agenda", AgendaActivity.class, "mySessions", MySessionsActivity.class,
                "favouriteSessions", FavoritedSessionsActivity.class, "participants", ParticipantsListByTypeActivity.class,
                "participantType", ParticipantsDetailActivity.class, "speakers", ParticipantsDetailActivity.class,
                "exhibitors", ExhibitorsActivity.class, "sponsors", SponsorersActivity.class, "awards", SponsorersActivity.class,
                "about", AboutEmaxioActivity.class, "tnc", TermsAndConditionsActivity.class, "contact", ContactActivity.class,
                "contact_us", TermsAndConditionsActivity.class, "chat", ChatListingActivity.class,
                "discussion", DisscussionsActivity.class, "meetingRequest", MeetingRequestsListActivity.class,
                "settings", SettingActivity.class, "venue", EventVenueActivity.class, "floorPlan", WebscreenActivity.class,
                "questions", SessionBasedQuestionsListActivity.class, "survey", MultipleSurveyListActivity.class,
                "images", MediaActivity.class, "photos", MediaActivity.class, "videos", YouTubeVideosListActivity.class,
                "media", YouTubeVideosListActivity.class, "facebook-feed", FacebookFeedActivity.class,
                "facebookPage", FacebookFeedActivity.class, "twitter", EmbeddedTimelineActivity.class,
                "twitterTimeline", EmbeddedTimelineActivity.class, "twitterSearchFeed", TwitterFeedWebViewActivity.class,
                "instagram", TermsAndConditionsActivity.class, "updates", ActivityFeed.class, "idea", TermsAndConditionsActivity.class,
                "webViews", TermsAndConditionsActivity.class, "brochures", BrochureActivity.class,
                "groupListData", ExpandableImageListActivity.class, "register", MultipleEventsListingActivity.class,
                "eventDetails", EventsActivity.class, "eventFeedList", UserSaveEventFeedActivity.class,
                "switchEvent", MultipleEventsListingActivity.class, "gamification", GamificationListActivity.class,
                "CheckIn", null, "menu", null, "share", Intent.class};
        // Even indexes hold keys and odd indexes hold values, so the table needs an even length,
        // or class initialisation fails on the last key.
        for (int i = 0; i < table.length; i += 2) {
            SCREENS.put((String) table[i], (Class<?>) table[i + 1]);
        }
    }

    /**
     * Auth flow 3 is written into the seeded config before launch. Signed in, this uses AppTest's
     * account 5001; signed out, nothing is stored. The 500 ms pass lets the home feed's loads
     * settle.
     */
    private FeedActivity home(boolean signedIn) {
        appConfig().getAsJsonObject("authFlow").addProperty("type", "3");
        FeedActivity home = signedIn ? signedInHome() : phone.launch().waitFor(FeedActivity.class, 6000);
        phone.pass(500);
        return home;
    }

    /** Opens the drawer, taps its row at the position (0 = header, or the header's view) and returns what was started. */
    private Intent tapDrawer(Activity a, int position, int viewId) {
        ((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        // Unlike AppTest.tapDrawer, this takes an adapter position directly and returns the
        // recorded intent instead of following it.
        RecyclerView list = (RecyclerView) a.findViewById(R.id.nav_recycler_view);
        // Scrolling first lays out the row, because findViewHolderForAdapterPosition returns null
        // for rows that are not laid out; the assert catches that case.
        list.scrollToPosition(position);
        phone.pass(50);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("drawer row " + position, row);
        (viewId == 0 ? row.itemView : row.itemView.findViewById(viewId)).performClick();
        // getNextStartedActivity removes the intent it returns, so a later tap does not see it
        // again. It returns null when the tap started nothing.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachSidePanelEntryOpensItsScreen() {
        FeedActivity home = home(true);
        JsonArray sidePanel = server.store.eventAppConfig(848).getAsJsonArray("sidePanel");
        // Row 0 is the header, so the adapter has one row more than sidePanel, and item i sits at
        // adapter position i + 1.
        assertEquals(sidePanel.size() + 1, ((RecyclerView) home.findViewById(R.id.nav_recycler_view)).getAdapter().getItemCount());
        for (int i = 0; i < sidePanel.size(); i++) {
            JsonObject item = sidePanel.get(i).getAsJsonObject();
            String key = item.get("key").getAsString();
            // Logout finishes home, so it is tested on its own in
            // logoutForgetsTheUserAndStartsAgain.
            if (key.equals("logout")) {
                continue;
            }
            Intent started = tapDrawer(home, i + 1, 0);
            // A key the server adds to the side panel without a SCREENS entry fails here, before
            // its screen is checked.
            assertTrue("unknown key " + key, SCREENS.containsKey(key));
            Class<?> screen = SCREENS.get(key);
            // Share starts a chooser wrapping an ACTION_SEND whose text holds a store link
            // carrying the app's package id.
            if (key.equals("share")) {
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=meldatro.emaxio"));
            } else if (screen == null) {
                // Keys mapped to null must start nothing. CheckIn instead adds a fragment tagged
                // "CheckIn" to home, which becomes findable once pending transactions are
                // executed.
                assertNull(key, started);
                if (key.equals("CheckIn")) { // the check-in code is shown over the home's content
                    home.getSupportFragmentManager().executePendingTransactions();
                    assertNotNull(home.getSupportFragmentManager().findFragmentByTag("CheckIn"));
                }
            } else {
                assertNotNull(key, started);
                // The screen is compared by class name, since the intent is only recorded and
                // never launched.
                assertEquals(key, screen.getName(), started.getComponent().getClassName());
                if (item.has("url") && screen != AboutEmaxioActivity.class) { // the about page is the app's survey-based one
                    assertEquals(key, item.get("url").getAsString(), started.getStringExtra("url"));
                }
            }
            // Because nothing is launched, home stays on top and unfinished, so the loop can tap
            // every row from the same screen.
            assertTrue(home == phone.top() && !home.isFinishing());
            // Key-specific extras come from the seeded event 848 config. For example, facebookPage
            // carries page id "exampleconf" and eventDetails carries event "202146".
            if (key.equals("participantType")) {
                assertEquals(item.get("type").getAsString(), started.getStringExtra("participants_type"));
            } else if (key.equals("facebookPage")) {
                assertEquals("exampleconf", started.getStringExtra("facebook_page_id"));
            } else if (key.equals("awards") || key.equals("sponsors")) {
                assertEquals(key, started.getStringExtra(SponsorersActivity.EVENT_TYPE));
            } else if (key.equals("eventDetails")) {
                assertEquals("202146", started.getStringExtra("eventId"));
            } else if (key.equals("mySessions")) {
                assertEquals("848", started.getStringExtra("appid"));
            } else if (key.equals("register")) {
                assertEquals("true", started.getStringExtra("multi_ticketing"));
            } else if (key.equals("images")) {
                assertEquals("images", started.getStringExtra("Media_TYpe"));
            }
        }
        // The Phone follows a tap as a person would: the settings entry shows its screen, back returns home.
        phone.start(tapDrawer(home, 19, 0));
        phone.waitFor(SettingActivity.class, 2000);
        phone.back();
        phone.waitFor(FeedActivity.class, 2000);
    }

    /**
     * Depth-first search for the first RecyclerView backed by NavigationMenuAdapter. It returns
     * null while the grid is not yet in the feed's view tree.
     */
    private RecyclerView featuresGrid(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof NavigationMenuAdapter) {
            return (RecyclerView) v;
        }
        // The instanceof test in the loop condition stops plain views at once, since only a
        // ViewGroup has children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = featuresGrid(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void featuresGridOnTheHomeFeedOpensTheSameScreens() {
        FeedActivity home = home(true);
        View feed = home.findViewById(R.id.fragment_container);
        // The grid only appears after the feed loads, so the test polls for up to 3 s before using
        // it.
        assertTrue(phone.until(() -> featuresGrid(feed) != null, 3000));
        RecyclerView grid = featuresGrid(feed);
        JsonArray menu = server.store.eventAppConfig(848).getAsJsonObject("eventConfig").getAsJsonObject("feed").getAsJsonArray("navigationMenu");
        // The grid has no header, so menu item i is adapter position i.
        assertEquals(menu.size(), grid.getAdapter().getItemCount());
        for (int i : new int[]{1, 5, 12, 18}) { // agenda, participantType Speakers, tnc, settings
            JsonObject item = menu.get(i).getAsJsonObject();
            grid.scrollToPosition(i);
            phone.pass(50);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent started = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(SCREENS.get(item.get("key").getAsString()).getName(), started.getComponent().getClassName());
            // The two sampled entries that carry data are checked further: the Speakers tile
            // passes its participants type and the tnc tile passes the terms page url.
            if (i == 5) {
                assertEquals("Speakers", started.getStringExtra("participants_type"));
            } else if (i == 12) {
                assertEquals("http://localhost:8089/pages/terms.html", started.getStringExtra("url"));
            }
        }
        int last = menu.size() - 1; // "menu" opens the side menu
        assertEquals("menu", menu.get(last).getAsJsonObject().get("key").getAsString());
        grid.scrollToPosition(last);
        phone.pass(50);
        // The menu tile starts no activity; after 500 ms the drawer must be open instead.
        grid.findViewHolderForAdapterPosition(last).itemView.performClick();
        phone.pass(500);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void toolbarBackArrowGoesBack() {
        FeedActivity home = home(true);
        // The Event Feed screen is opened by its shown label. The toolbar arrow is then clicked
        // through the shadow as the android.R.id.home menu item.
        phone.tap("Event Feed").waitFor(UserSaveEventFeedActivity.class, 2000);
        Shadows.shadowOf(phone.top()).clickMenuItem(android.R.id.home);
        phone.pass(300);
        // An identity check: back must return to the same home instance, not to a new one.
        assertTrue(phone.top() == home);
    }

    @Test
    public void drawerHeaderAndBottomNavigation() {
        FeedActivity home = home(true);
        // Position 0 with a view id taps a control inside the drawer header rather than the whole
        // row.
        Intent edit = tapDrawer(home, 0, R.id.edit_profile_text);
        assertEquals(CreateUserProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("navigation_drawer", edit.getStringExtra("source"));
        Intent view = tapDrawer(home, 0, R.id.view_user_profile_text);
        assertEquals(ViewProfileActivity.class.getName(), view.getComponent().getClassName());
        // 5001 is the profile id that signedInHome stores.
        assertEquals("5001", view.getStringExtra("account_id"));
        assertEquals(AppSettingsActivity.class.getName(), tapDrawer(home, 0, R.id.settings_text).getComponent().getClassName());

        // Bottom navigation items are tapped by name. Favorites must pass its own item id as
        // menu_key, along with the app id.
        phone.tap("favorites");
        FavoritedSessionsActivity favourites = phone.waitFor(FavoritedSessionsActivity.class, 2000);
        assertEquals(R.id.favorites, favourites.getIntent().getIntExtra("menu_key", 0));
        assertEquals("848", favourites.getIntent().getStringExtra("appid"));
        phone.tap("favorites"); // the screen shown is not opened again
        assertTrue(phone.top() == favourites);
        phone.back();
        phone.waitFor(FeedActivity.class, 2000);
        // The profile and myTickets items are clicked directly and read back as recorded intents,
        // so home stays on top.
        phone.find("profile").performClick();
        Intent profile = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("5001", profile.getStringExtra("account_id"));
        phone.find("myTickets").performClick();
        assertEquals(GetAllOrderByUserActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutDrawerOffersLoginAndNoBottomNavigation() {
        FeedActivity home = home(false);
        // Signed out, there is no bottom navigation, and the header's logout_text control opens
        // the login screen.
        assertNull(phone.find("bottom_navigation"));
        Intent login = tapDrawer(home, 0, R.id.logout_text);
        assertEquals(UserInputActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("navigation_drawer", login.getStringExtra("source"));
    }

    @Test
    public void logoutForgetsTheUserAndStartsAgain() {
        FeedActivity home = home(true);
        // Adapter position 20 is the Logout row. Its intent is started through the Phone so that
        // the splash and login follow.
        phone.start(tapDrawer(home, 20, 0)); // "Logout"
        // After logout the stored token reads back as an empty string, not null.
        assertEquals("", EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).getAccessToken());
        assertTrue(home.isFinishing());
        assertTrue(phone.top() instanceof SplashScreenActivity);
        phone.waitFor(UserInputActivity.class, 6000); // signed out, auth flow 1: the login
    }
}
