/*
 * Builds the shared frame of the app's screens and sends its navigation to the right screen.
 * onCreate registers the app listener, inflates the base layout and wires the FAB, the bottom bar
 * and the drawer. setupDrawer keeps only side panel entries whose type has a config entry. Drawer
 * clicks and bottom bar items end in startActivitySafely, mostly through handleMenuClick.
 * handleMenuClick turns a menu key plus the config of its type into an intent with the extras that
 * screen reads. While resumed, the screen listens for the config push broadcast, and subclasses
 * change the toolbar through showBackButton, hideToolbar and the related helpers.
 */
package meldatro.emaxio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.beltabex.mobicomkit.BeltabexClient;
import com.normelor.common.AppUpdateReceiver;
import com.beltabex.mobicomkit.api.account.register.RegistrationResponse;
import com.beltabex.mobicomkit.api.account.user.User;
import com.beltabex.mobicomkit.api.account.user.UserLoginTask;
import com.normelor.common.BaseWithOutNavActivity;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.about.AboutEmaxioActivity;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.discussions.ui.DisscussionsActivity;
import meldatro.emaxio.eventconnectsdk.EcBaseManager;
import meldatro.emaxio.eventconnectsdk.NavigationDrawerAdapter;
import meldatro.emaxio.eventconnectsdk.NavigationMenuManager;
import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.FavoritedSessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.MySessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionBasedQuestionsListActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.CheckInImageFragment;
import meldatro.emaxio.eventconnectsdk.user.ui.CreateUserProfileActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.exhibitors.ui.ExhibitorsActivity;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.feed.ui.ChatListingActivity;
import meldatro.emaxio.feed.ui.SettingActivity;
import meldatro.emaxio.feed.ui.ContactActivity;
import meldatro.emaxio.feed.ui.EventVenueActivity;
import meldatro.emaxio.feed.ui.FacebookFeedActivity;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;
import meldatro.emaxio.feed.ui.ParticipantsListByTypeActivity;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.feed.ui.TwitterFeedWebViewActivity;
import meldatro.emaxio.feed.ui.UserSaveEventFeedActivity;
import meldatro.emaxio.gamification.ui.GamificationListActivity;
import meldatro.emaxio.media.ui.MediaActivity;
import meldatro.emaxio.media.ui.YouTubeVideosListActivity;
import meldatro.emaxio.meetingRequest.ui.MeetingRequestsListActivity;
import meldatro.emaxio.multi_list_data.ui.ExpandableImageListActivity;
import meldatro.emaxio.myTickets.GetAllOrderByUserActivity;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;
import meldatro.emaxio.sponsorers.ui.SponsorersActivity;
import meldatro.emaxio.ui.AppSettingsActivity;
import meldatro.emaxio.ui.BrochureActivity;
import meldatro.emaxio.ui.EmbeddedTimelineActivity;
import meldatro.emaxio.ui.MultipleEventsListingActivity;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.emaxio.ui.WebscreenActivity;
import meldatro.emaxio.util.EcConstants;
import meldatro.emaxio.util.EcConstants.NavigationMenuItemKeys;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: toolbar, fragment_container, bottom navigation, a hidden FAB and the
 * side drawer over the config's side panel; handleMenuClick opens the screen of each menu key.
 * A subclass may replace the whole content view (splash, login) and must then bring its own
 * fragment_container.
 */
public abstract class EmaxioBaseActivityNew extends AppCompatActivity implements NavigationDrawerAdapter.AdapterCallbackListener {

    private static final String TAG = EmaxioBaseActivityNew.class.getSimpleName();

    /**
     * Protected, so subclasses can reach the bar. onCreate hides it when no access token is
     * stored.
     */
    protected BottomNavigationView mBottomNavigationView;
    private DrawerLayout mDrawerLayout;
    /**
     * Stays null when the drawer has no items or there is no action bar. onPostCreate,
     * onOptionsItemSelected and showBackButton each check for null before using it.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Opens the gamification list when tapped; a subclass makes it visible through
     * showFloatingActionButton.
     */
    private FloatingActionButton mFab;
    /** The toolbar's home arrow goes back (showBackButton(true)) instead of opening the drawer. */
    private boolean mBackShown;
    /** While the screen is shown, offers a reload when a config data push arrives. */
    private final AppUpdateReceiver mAppUpdateReceiver = new AppUpdateReceiver(this);

    /**
     * The order matters. The layout must be set before any findViewById. setupDrawer comes last
     * because it may lock mDrawerLayout and it reads the action bar that the toolbar set-up
     * provides.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmaxioAppListener.register(this);
        setContentView(R.layout.activity_emaxio_base);
        BaseWithOutNavActivity.setUpToolbar(this);
        mFab = (FloatingActionButton) findViewById(R.id.fab);
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through startActivitySafely, so if no screen can open, the tap is only
                // logged.
                startActivitySafely(new Intent(EmaxioBaseActivityNew.this, GamificationListActivity.class));
            }
        });
        mBottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                return onBottomNavigationItemSelected(item);
            }
        });
        // Favorites, tickets and profile belong to a signed-in user.
        mBottomNavigationView.setVisibility(TextUtils.isEmpty(getUserAccessToken()) ? View.GONE : View.VISIBLE);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        setupDrawer();
    }

    /**
     * Filters the menu list down to entries whose type has a config entry. For example, three
     * entries where one is null and one has a type missing from eventConfigMap leave a drawer of
     * one row.
     */
    private void setupDrawer() {
        List<EmaxioSidePanel> items = new ArrayList<>();
        List<EmaxioSidePanel> sidePanel = NavigationMenuManager.getInstance().setupMenuItemList(this);
        EcConfig ecConfig = EcConfigManager.getInstance().mEcConfig;
        // If the menu list, the config or its map is missing, items stays empty and the drawer is
        // locked below.
        if (sidePanel != null && ecConfig != null && ecConfig.eventConfigMap != null) {
            // The adapter titles each row from the config entry of its type.
            for (EmaxioSidePanel item : sidePanel) {
                if (item != null && ecConfig.eventConfigMap.get(item.type) != null) {
                    items.add(item);
                }
            }
        }
        if (items.isEmpty()) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // Returning here leaves mDrawerToggle null, which turns off the drawer handling in
            // onPostCreate, onOptionsItemSelected and showBackButton.
            return;
        }
        NavigationDrawerAdapter adapter = new NavigationDrawerAdapter(items, this);
        adapter.setOnClickListener(this);
        ((RecyclerView) findViewById(R.id.nav_recycler_view)).setAdapter(adapter);
        // Without an action bar the drawer keeps its rows but gets no toggle and no home icon.
        if (getSupportActionBar() != null) {
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.base_drawer_open, R.string.base_drawer_close);
            mDrawerLayout.addDrawerListener(mDrawerToggle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Runs after the activity restores its state, so the drawer indicator matches whether the
     * drawer came back open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With the back arrow shown, the home item means back, so the drawer toggle must not
        // receive it.
        if (mBackShown && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Otherwise the toggle opens or closes the drawer on the home item, and anything the
        // toggle does not handle goes to the default handling.
        return (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mAppUpdateReceiver, new IntentFilter("com.meldatro.emaxio")); // GcmBroadcastReceiver's config data push
    }

    @Override
    protected void onPause() {
        // The receiver is registered only in onResume, and the two calls must stay paired:
        // unregistering a receiver that is not registered throws.
        unregisterReceiver(mAppUpdateReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it leave the
        // screen.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns false in every case, so the bar does not mark the tapped item as selected. Each
     * screen opened here carries its item id as menu_key. For example, on a favorites screen
     * started with menu_key R.id.favorites, tapping favorites again returns at once.
     */
    private boolean onBottomNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The screen of the item already shown is not opened again.
        if (getIntent().getIntExtra("menu_key", 0) == id) {
            return false;
        }
        // launchEmaxioHome does nothing when this screen is already the feed.
        if (id == R.id.base_home) {
            launchEmaxioHome();
        } else if (id == R.id.favorites) {
            startActivitySafely(new Intent(this, FavoritedSessionsActivity.class).putExtra("menu_key", id).putExtra("appid", getAppId()));
        } else if (id == R.id.myTickets) {
            startActivitySafely(new Intent(this, GetAllOrderByUserActivity.class).putExtra("menu_key", id));
        } else if (id == R.id.profile) {
            // The profile shown is the stored user's own profile id.
            startActivitySafely(new Intent(this, ViewProfileActivity.class).putExtra("menu_key", id)
                    .putExtra("account_id", EcPreferencesManager.getInstance(this).getUserProfileId()));
        }
        return false;
    }

    protected void setToolBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Switches the home button between back and drawer. When show is true, the arrow replaces the
     * drawer indicator and the drawer is locked closed so it cannot be swiped open; when false,
     * the drawer is unlocked again. Home-as-up stays on whenever a toggle exists, because the
     * indicator is drawn there; without a toggle, show false hides the home button.
     */
    public void showBackButton(boolean show) {
        mBackShown = show;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(show || mDrawerToggle != null);
        }
        if (mDrawerToggle != null) {
            mDrawerToggle.setDrawerIndicatorEnabled(!show);
            mDrawerLayout.setDrawerLockMode(show ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Hides the action bar and also sets the toolbar view to GONE so it takes no layout space.
     * Either one may be absent.
     */
    public void hideToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the app's launcher icon from the application info as the toolbar logo.
     */
    public void showToolbarIcon() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setLogo(getApplicationInfo().icon);
        }
    }

    public void showFloatingActionButton() {
        if (mFab != null) {
            mFab.setVisibility(View.VISIBLE);
        }
    }

    public String getAppName() {
        return getString(R.string.app_name);
    }

    /**
     * An empty or null token means no user is signed in; onCreate uses this to decide whether to
     * show the bottom bar.
     */
    public String getUserAccessToken() {
        return EcPreferencesManager.getInstance(getApplicationContext()).getAccessToken();
    }

    /**
     * Prefers the app id of the loaded event config, turned into text (an appId of 42 becomes
     * "42"). Until that config is loaded, it falls back to the stored app id.
     */
    private String getAppId() {
        EventAppConfig config = ConfigManager.getInstance().mEventAppConfig;
        return config != null ? String.valueOf(config.appId) : EcPreferencesManager.getInstance(this).getAppId();
    }

    /**
     * Starts the intent unless it is null or nothing can open it; the current screen stays.
     */
    public void startActivitySafely(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only ActivityNotFoundException is caught; any other failure of startActivity still
        // propagates.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "No screen for " + intent);
        }
    }

    /**
     * Back to the feed (BaseWithOutNavActivity.launchHome), unless this is the feed.
     */
    public void launchEmaxioHome() {
        if (!(this instanceof FeedActivity)) {
            BaseWithOutNavActivity.launchHome(this);
        }
    }

    /**
     * Unlike launchEmaxioHome, this always starts a fresh feed as the root of a new task, even
     * from the feed itself, and finishes this screen.
     */
    public void launchEmaxioHomeAndClearBackstack() {
        startActivity(new Intent(this, FeedActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
        finish();
    }

    /**
     * Goes through the listener stored in EcBaseManager instead of starting the screen directly.
     * Only source is passed, so the session and participant extras arrive null.
     */
    public void launchMultipleSurveyScreen(String source) {
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchMultipleSurveyScreen(this, null, source, null, null, null);
    }

    /**
     * Opens the login form with enable "false" and the caller's source. Header text keys and login
     * type are added only once the app config is loaded, and login type stays null when there is
     * no auth flow.
     */
    private void launchLoginInput(String source) {
        EventAppConfig config = ConfigManager.getInstance().mEventAppConfig;
        Intent intent = new Intent(this, UserInputActivity.class).putExtra("enable", "false").putExtra("source", source);
        if (config != null && config.appConfig != null) {
            intent.putExtra("header_text_keys", config.appConfig.loginHeaderText);
            intent.putExtra("login_type", config.appConfig.authFlow != null ? config.appConfig.authFlow.type : null);
        }
        startActivitySafely(intent);
    }

    /**
     * Cancel only dismisses the dialog; Login opens the login form with source login_mandatory.
     */
    public void displayLoginAlertDialog(String message, String title) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.base_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchLoginInput("login_mandatory");
                    }
                })
                .setNegativeButton(R.string.base_cancel, null)
                .show();
    }

    /**
     * Asks the user to complete the profile; OK opens the profile form with the given source.
     */
    public void displayAnyAlertDialog(String title, String message, final String source) {
        // Not cancelable and with only an OK button, so neither back nor a tap outside closes the
        // dialog; OK is the only way out.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.base_ok, (dialog, which) ->
                        startActivitySafely(new Intent(this, CreateUserProfileActivity.class).putExtra("source", source)))
                .show();
    }

    /**
     * Registers the signed-in user (from EcPreferencesManager) with the chat SDK in the background.
     */
    public void registerUserToBeltabex() {
        EcPreferencesManager preferences = EcPreferencesManager.getInstance(getApplicationContext());
        User user = new User();
        user.setUserId(preferences.getUserProfileId());
        user.setEmail(preferences.getUserEmailId());
        user.setImageLink(preferences.getUserProfileImage());
        user.setDisplayName(preferences.getUserName());
        user.setAuthenticationTypeId(User.AuthenticationType.CLIENT.getValue());
        // Runs on the thread pool executor, so it does not wait behind other AsyncTasks, which
        // share one serial executor by default.
        new UserLoginTask(user, new UserLoginTask.TaskListener() {
            @Override
            public void onSuccess(RegistrationResponse registrationResponse, Context context) {
                Log.d(TAG, "Chat registration: " + registrationResponse);
                // Context-based chat is turned on only after a successful registration; a failure
                // is only logged.
                BeltabexClient.getInstance(context).setContextBasedChat(true);
            }

            @Override
            public void onFailure(RegistrationResponse registrationResponse, Exception exception) {
                Log.d(TAG, "Chat registration failed: " + exception);
            }
        }, getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void sendSignUpEventToFirebase(Context context) {
        Bundle bundle = new Bundle();
        // The sign_up parameter of the event carries the stored user email.
        bundle.putString("sign_up", EcPreferencesManager.getInstance(context).getUserEmailId());
        FirebaseAnalyticsTracker.geFirebaseAnalytics(context).logEvent("sign_up", bundle);
    }

    public void initialiseGcmRegistration(String notificationHubName, String notificationConnectionUrl) {
        // Passes the hub name and connection URL to the push registration helper, built on the
        // application context so it does not hold this screen.
        new GCMRegistrationUtils(getApplicationContext()).setUpGcmNotification(notificationHubName, notificationConnectionUrl);
    }

    /**
     * Opens the screen of a side panel or navigation menu entry, with the extras that screen reads.
     */
    public void handleMenuClick(EmaxioSidePanel item) {
        // An entry without a key opens nothing. The key chooses the screen, while the type chooses
        // the config entry.
        if (item == null || item.key == null) {
            return;
        }
        // config is null when the type has no config entry, and every later use checks for that.
        EcConfig.EventConfig config = ConfigManager.getInstance().isConfigMapNotNull(item.type) ? ConfigManager.getInstance().getEventConfig(item.type) : null;
        // A NavigationMenu holding only the type lets the config's feature name serve as the title
        // when the entry has no value of its own.
        EcConfig.NavigationMenu menuItem = new EcConfig.NavigationMenu();
        menuItem.type = item.type;
        String title = !TextUtils.isEmpty(item.value) ? item.value : ConfigManager.getInstance().getAppFeaturesName(menuItem);
        // The entry's own url wins over the config's, and empty strings count as missing, so url
        // is either non-empty or null. For example, item.url "" with a configured url gives the
        // config's url.
        String url = !TextUtils.isEmpty(item.url) ? item.url : config != null && !TextUtils.isEmpty(config.url) ? config.url : null;
        // The category falls back to the type itself; a type with no configured categoryId is sent
        // as the categoryId unchanged.
        String categoryId = config != null && !TextUtils.isEmpty(config.categoryId) ? config.categoryId : item.type;
        // Stays null for keys that act in place (feed, check-in, logout, menu) and for default
        // keys without a url; startActivitySafely then does nothing.
        Intent intent = null;
        switch (item.key) {
            case NavigationMenuItemKeys.FEED:
                launchEmaxioHome();
                break;
            case NavigationMenuItemKeys.SESSIONS:
                // sessions of the agenda open their details
                intent = new Intent(this, AgendaActivity.class).putExtra(EcConstants.Bundlekeys.SESSION_CALL_TO_ACTION, "true");
                break;
            case NavigationMenuItemKeys.MY_SESSIONS:
                intent = new Intent(this, MySessionsActivity.class).putExtra("appid", getAppId());
                break;
            case NavigationMenuItemKeys.FAVOURITE_SESSIONS:
                intent = new Intent(this, FavoritedSessionsActivity.class).putExtra("menu_key", R.id.favorites).putExtra("appid", getAppId());
                break;
            case NavigationMenuItemKeys.PARTICIPANTS:
                intent = new Intent(this, ParticipantsListByTypeActivity.class);
                break;
            case NavigationMenuItemKeys.PARTICIPANT_TYPE:
                // A participant type entry sends its own type as the participants type, with the
                // resolved title as its display name.
                intent = new Intent(this, ParticipantsDetailActivity.class).putExtra("participants_type", item.type).putExtra("participants_representation_name", title);
                break;
            case NavigationMenuItemKeys.SPEAKERS:
                // When neither the entry nor the config names the speakers, the literal title
                // Speakers is used.
                intent = new Intent(this, ParticipantsDetailActivity.class).putExtra("participants_type", "Speakers").putExtra("participants_representation_name", TextUtils.isEmpty(title) ? "Speakers" : title);
                break;
            case NavigationMenuItemKeys.FACEBOOK:
            case NavigationMenuItemKeys.FACEBOOK_FEED:
                // The entry's page id wins, then the config's page; without either, the extra is
                // null.
                intent = new Intent(this, FacebookFeedActivity.class).putExtra("facebook_page_id", !TextUtils.isEmpty(item.fbPageId) ? item.fbPageId : config != null ? config.facebookPage : null);
                break;
            case NavigationMenuItemKeys.TWITTER_SEARCH_FEED:
                // Both extras are sent as empty strings instead of null when the url or the search
                // key is missing.
                intent = new Intent(this, TwitterFeedWebViewActivity.class).putExtra("url", url == null ? "" : url)
                        .putExtra("twitter_search_feed_key", config != null && config.twitterFeedSearchKey != null ? config.twitterFeedSearchKey : "");
                break;
            case NavigationMenuItemKeys.TWITTER:
            case NavigationMenuItemKeys.TWITTER_TIMELINE:
                intent = new Intent(this, EmbeddedTimelineActivity.class);
                break;
            // These four keys share the page screen. The browser is chosen only when the config
            // says external and a url exists; otherwise TermsAndConditionsActivity opens, even
            // with a null url.
            case NavigationMenuItemKeys.TERMS_AND_CONDITONS:
            case NavigationMenuItemKeys.WEBVIEW:
            case NavigationMenuItemKeys.CONTACT_US:
            case NavigationMenuItemKeys.DEFAULT_WEBVIEW_TYPE:
                // An "external" source opens the page in the browser instead of the in-app web view.
                intent = config != null && "external".equals(config.webviewSource) && url != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        : new Intent(this, TermsAndConditionsActivity.class).putExtra("title", title).putExtra("url", url);
                break;
            case NavigationMenuItemKeys.BROCHURE:
                intent = new Intent(this, BrochureActivity.class).putExtra("title", title).putExtra("url", url);
                break;
            case NavigationMenuItemKeys.FLOOR_PLAN:
                intent = new Intent(this, WebscreenActivity.class).putExtra("title", title).putExtra("url", url);
                break;
            case NavigationMenuItemKeys.CHAT:
                intent = new Intent(this, ChatListingActivity.class);
                break;
            case NavigationMenuItemKeys.DISCUSSION:
                intent = new Intent(this, DisscussionsActivity.class);
                break;
            case NavigationMenuItemKeys.CONTACT:
                intent = new Intent(this, ContactActivity.class);
                break;
            case NavigationMenuItemKeys.VENUE:
                intent = new Intent(this, EventVenueActivity.class);
                break;
            case NavigationMenuItemKeys.SPONSORERS:
            case NavigationMenuItemKeys.AWARDS:
                // The key itself is passed on, so one screen serves both sponsors and awards.
                intent = new Intent(this, SponsorersActivity.class).putExtra(SponsorersActivity.EVENT_TYPE, item.key);
                break;
            case NavigationMenuItemKeys.GAMIFICATION:
                intent = new Intent(this, GamificationListActivity.class);
                break;
            case NavigationMenuItemKeys.CHECK_IN:
                // The check-in QR of the config's "checkIn" code, over this screen's content (back returns).
                FragmentHelper.replaceAndAddContentFragment(this, R.id.fragment_container, new CheckInImageFragment(), item.key);
                break;
            case NavigationMenuItemKeys.POLLS:
                intent = new Intent(this, MultipleSurveyListActivity.class).putExtra("source", "from_app_survey");
                break;
            case NavigationMenuItemKeys.QUESTIONS:
                // The session id comes from the config entry of this type and is null when there
                // is none.
                intent = new Intent(this, SessionBasedQuestionsListActivity.class).putExtra("appid", getAppId())
                        .putExtra("session_id", config != null ? config.sessionId : null);
                break;
            case NavigationMenuItemKeys.IMAGES:
            case NavigationMenuItemKeys.PHOTOS:
                // Both image keys send IMAGES as the media type.
                intent = new Intent(this, MediaActivity.class).putExtra("Media_TYpe", NavigationMenuItemKeys.IMAGES).putExtra("categoryId", categoryId);
                break;
            case NavigationMenuItemKeys.VIDEOS:
            case NavigationMenuItemKeys.YOUTUBE:
                intent = new Intent(this, YouTubeVideosListActivity.class);
                break;
            case NavigationMenuItemKeys.GROUP_LIST_DATA:
                intent = new Intent(this, ExpandableImageListActivity.class).putExtra("Media_TYpe", NavigationMenuItemKeys.VIDEOS)
                        .putExtra("categoryId", categoryId).putExtra("groupListSurveyName", title);
                break;
            case NavigationMenuItemKeys.MEETING_REQUEST_LIST:
                intent = new Intent(this, MeetingRequestsListActivity.class);
                break;
            case NavigationMenuItemKeys.EXHIBITORS:
                intent = new Intent(this, ExhibitorsActivity.class);
                break;
            case NavigationMenuItemKeys.ABOUT:
                intent = new Intent(this, AboutEmaxioActivity.class).putExtra("survey_parent_id", config != null ? config.surveyId : null);
                break;
            case NavigationMenuItemKeys.SETTING:
                intent = new Intent(this, SettingActivity.class);
                break;
            case NavigationMenuItemKeys.EVENT_UPDATES:
                intent = new Intent(this, ActivityFeed.class).putExtra("appid", getAppId());
                break;
            case NavigationMenuItemKeys.EVENT_FEED_LIST:
                intent = new Intent(this, UserSaveEventFeedActivity.class);
                break;
            case NavigationMenuItemKeys.SWITCH_EVENT:
                // The resolved title becomes the toolbar title of the event list.
                intent = new Intent(this, MultipleEventsListingActivity.class).putExtra("toolbarTitle", title);
                break;
            case NavigationMenuItemKeys.REGISTER:
                // Register reuses the event list screen, flagged with multi_ticketing "true".
                intent = new Intent(this, MultipleEventsListingActivity.class).putExtra("multi_ticketing", "true").putExtra("toolbarTitle", title);
                break;
            case NavigationMenuItemKeys.EVENT_DETAILS:
                // The event id comes from the enableTicket config entry, not from this entry's
                // type, and is null when that entry is missing.
                EcConfig.EventConfig ticket = ConfigManager.getInstance().isConfigMapNotNull("enableTicket") ? ConfigManager.getInstance().getEventConfig("enableTicket") : null;
                intent = new Intent(this, EventsActivity.class).putExtra("eventId", ticket != null ? ticket.eventId : null);
                break;
            case NavigationMenuItemKeys.LOGOUT:
                logout();
                break;
            case NavigationMenuItemKeys.SHARE_APP:
                // The shared text uses the entry's or config's url, or else the store link built
                // from this package name.
                String link = url != null ? url : getString(R.string.base_store_link, getPackageName());
                intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.base_share_text, getAppName(), link)), getString(R.string.base_share_via));
                break;
            case NavigationMenuItemKeys.MENU:
                mDrawerLayout.openDrawer(GravityCompat.START); // the side menu
                break;
            default:
                // Keys without a screen of their own (awards, idea, instagram, ...) show their page if they have one.
                if (url != null) {
                    intent = new Intent(this, TermsAndConditionsActivity.class).putExtra("title", title).putExtra("url", url);
                } else {
                    Log.d(TAG, "No screen for menu key " + item.key);
                }
                break;
        }
        // One launch point for every case that built an intent; a null intent returns at once.
        startActivitySafely(intent);
    }

    /**
     * Clears the stored user and starts the app again from the splash screen.
     */
    private void logout() {
        // Both user stores are cleared before the restart, so the new task starts signed out;
        // finish then ends this screen.
        EcPreferencesManager.getInstance(getApplicationContext()).clearUser();
        UserPreferenceManager.getInstance(getApplicationContext()).clearUser(this);
        startActivity(new Intent(this, SplashScreenActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
        finish();
    }

    private void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Each drawer callback closes the drawer first, so it is not left open when the user returns.
     */
    @Override
    public void onMenuItemClick(EmaxioSidePanel sidePanelData) {
        closeDrawer();
        handleMenuClick(sidePanelData);
    }

    @Override
    public void onEditProfileTextClick() {
        closeDrawer();
        startActivitySafely(new Intent(this, CreateUserProfileActivity.class).putExtra("source", "navigation_drawer"));
    }

    @Override
    public void onViewUserProfileClicked() {
        closeDrawer();
        // Opens the stored user's own profile, the same profile the bottom bar's profile item
        // opens.
        startActivitySafely(new Intent(this, ViewProfileActivity.class).putExtra("account_id", EcPreferencesManager.getInstance(this).getUserProfileId()));
    }

    @Override
    public void onSettingsTextClicked() {
        closeDrawer();
        // App settings are separate from the SETTING menu key, which opens SettingActivity.
        startActivitySafely(new Intent(this, AppSettingsActivity.class));
    }

    @Override
    public void onLoginTextColorClicked() {
        closeDrawer();
        // Opens the login form with source navigation_drawer, unlike the mandatory-login dialog.
        launchLoginInput("navigation_drawer");
    }
}
