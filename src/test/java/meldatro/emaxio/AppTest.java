package meldatro.emaxio;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import emaxio.host.Phone;
import emaxio.server.EmaxioServer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Before;
import org.junit.runner.RunWith;
import meldatro.emaxio.util.EcPreferencesManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app as the start command does: the server stand-in on this machine, a phone following the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static EmaxioServer server;
    protected final Phone phone = new Phone();

    /** Singletons that keep the previous test's preferences, config or screens' state. */
    private static final String[] SINGLETONS = {
            "meldatro.emaxio.util.EcPreferencesManager", "meldatro.emaxio.newlogin.utils.UserPreferenceManager",
            "com.normelor.utils.PreferenceManager", "meldatro.emaxio.config.ConfigManager",
            "meldatro.emaxio.eventconnectsdk.io.EcConfigManager", "com.normelor.common.UIDataManager",
            "meldatro.emaxio.eventconnectsdk.NavigationMenuManager", "meldatro.emaxio.feed.HomeFeedManager",
            "com.meldatro.meldatro_eventslisting_sdk.events.EventsManger", "meldatro.emaxio.events.EventsManager",
            "meldatro.emaxio.eventconnectsdk.user.UserManager", "com.normelor.utils.ImageCacheManager"};

    @Before
    public void freshState() throws Exception {
        if (server == null) {
            server = new EmaxioServer().start(8089);
        }
        server.store.reset();
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName(name);
            for (Field f : type.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == type) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** The text of the QR code the image shows, once it has come. */
    protected String qr(ImageView image) throws Exception {
        if (!phone.until(() -> image.getDrawable() != null, 3000)) throw new AssertionError("no image came");
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    /** The seeded event's config, which a test may change before the app reads it. */
    protected JsonObject appConfig() {
        return server.store.eventAppConfig(848).getAsJsonObject("appConfig");
    }

    /** A finished sign-in as the app keeps it: the account's access token and profile id. */
    public static void signIn(String token, String profileId) {
        EcPreferencesManager prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setAccessToken(token);
        prefs.setUserProfileId(profileId);
    }

    /** Asha signed in and the app started: auth flow 1 goes from the splash to the home screen. */
    protected FeedActivity signedInHome() {
        return signedInHome("tok-5001-asha", "5001");
    }

    /** As above, signed in with the given account. */
    protected FeedActivity signedInHome(String token, String profileId) {
        signIn(token, profileId);
        appConfig().getAsJsonObject("authFlow").addProperty("type", "1");
        return phone.launch().waitFor(FeedActivity.class, 6000);
    }

    /** Asha signed in and the app started (with the auth flow as set), then a tap on the side panel entry of the key. */
    protected void openFromDrawer(String key) {
        signIn("tok-5001-asha", "5001");
        phone.launch().waitFor(FeedActivity.class, 6000);
        phone.pass(500);
        tapDrawer(key, null);
    }

    /** Opens the drawer of the screen on top and taps the side panel entry of the key (and of the type, unless null). */
    protected void tapDrawer(String key, String type) {
        JsonArray panel = server.store.eventAppConfig(848).getAsJsonArray("sidePanel");
        int row = 0;
        while (!key.equals(panel.get(row).getAsJsonObject().get("key").getAsString())
                || (type != null && !type.equals(panel.get(row).getAsJsonObject().get("type").getAsString()))) {
            row++;
        }
        phone.drawer();
        RecyclerView list = (RecyclerView) phone.top().findViewById(R.id.nav_recycler_view);
        list.scrollToPosition(row + 1); // the header is row 0
        phone.pass(50);
        list.findViewHolderForAdapterPosition(row + 1).itemView.performClick();
        phone.pass(500);
    }
}
