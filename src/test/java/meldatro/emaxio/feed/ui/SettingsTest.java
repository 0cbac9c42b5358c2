/*
 * Checks the settings paths that switch the app to another app id or event, plus the switches for
 * push notifications and their sound. The settings helper sets the auth flow type to 3, launches
 * the app to the feed and opens settings from its menu. A typed id or a scanned code then restarts
 * the app through the splash screen, and the asserts read the loaded config and the stored
 * preferences afterwards. The second-app helper adds a copy of app 848 to the server, so a scanned
 * code can point at a different app and event.
 */
package meldatro.emaxio.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonObject;
import com.normelor.utils.PreferenceManager;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.ui.AppSettingsActivity;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AppTest {

    /** A second app on the server: a copy of app 848 with its own id, event and title. */
    private void secondApp() {
        // deepCopy leaves app 848's stored config unchanged while the copy gets id 901, event
        // 303030 and its own title.
        JsonObject app = server.store.eventAppConfig(848).deepCopy();
        app.addProperty("appId", 901);
        app.addProperty("eventId", "303030");
        app.getAsJsonObject("appConfig").addProperty("screenTitle", "Second Expo");
        // The copy gets the same auth flow type, 3, that settings() sets on app 848.
        app.getAsJsonObject("appConfig").getAsJsonObject("authFlow").addProperty("type", "3");
        server.store.add("eventAppConfigs", app);
    }

    private SettingActivity settings() {
        // The flow type is set before launch; with it, the launch reaches the feed without this
        // test signing in.
        appConfig().getAsJsonObject("authFlow").addProperty("type", "3");
        phone.launch().waitFor(FeedActivity.class, 6000);
        phone.pass(1000);
        phone.tap("Settings"); // the event's menu entry
        return phone.waitFor(SettingActivity.class, 1000);
    }

    private EcPreferencesManager prefs() {
        return EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void typedAppIdRestartsTheAppOnIt() {
        settings();
        // The stored event is set to 303030 first, so the later check of 202146 shows that a typed
        // id replaces the event.
        prefs().seteventId("303030");
        phone.tap("proceed_button");
        // Proceeding with an empty field is refused with a message and no restart.
        assertTrue(phone.screenText().contains("Enter valid App id"));
        phone.type("app_id_edt_txt", "848").tap("proceed_button");
        // The splash screen is told where it was started from and which app id to load.
        SplashScreenActivity splash = phone.waitFor(SplashScreenActivity.class, 500);
        assertEquals("setting_page", splash.getIntent().getStringExtra("source"));
        assertEquals("848", splash.getIntent().getStringExtra("app_id"));
        phone.waitFor(FeedActivity.class, 6000);
        assertEquals(848, ConfigManager.getInstance().mEventAppConfig.appId);
        assertEquals("848", prefs().getAppId());
        assertEquals("202146", prefs().getEventId()); // a typed id brings no event: the default event's config
    }

    @Test
    public void unknownAppIdClosesTheSplashWithAMessage() {
        settings();
        // An id the server does not know ends with no activity on top and a toast, but the typed
        // id is still stored.
        phone.type("app_id_edt_txt", "999").tap("proceed_button").pass(2000);
        assertNull(phone.top());
        assertEquals("Please check your internet connection", phone.toast());
        assertEquals("999", prefs().getAppId());
    }

    @Test
    public void scannedCodeRestartsTheAppOnItsAppAndEvent() {
        secondApp();
        SettingActivity settings = settings();
        phone.tap("scan_button");
        BarcodeCaptureActivity scanner = phone.waitFor(BarcodeCaptureActivity.class, 500);
        // The scanner is started with autofocus on.
        assertTrue(scanner.getIntent().getBooleanExtra("AutoFocus", false));
        phone.back(); // closed without a code: the settings screen stays as it was
        assertTrue(phone.top() == settings);
        phone.tap("scan_button");
        Barcode text = new Barcode();
        text.displayValue = "848"; // not the app's JSON: refused, the settings screen stays
        // onBarcodeDetected is called directly, acting as a detected code without a camera.
        phone.waitFor(BarcodeCaptureActivity.class, 500).onBarcodeDetected(text);
        phone.pass(500);
        assertTrue(phone.top() == settings);
        assertEquals("Invalid QR code", phone.toast());
        phone.tap("scan_button");
        Barcode code = new Barcode();
        // A JSON code carries both ids, so the restart loads app 901 with event 303030 from the
        // second app.
        code.displayValue = "{\"appId\":\"901\",\"eventId\":\"303030\"}";
        phone.waitFor(BarcodeCaptureActivity.class, 500).onBarcodeDetected(code);
        SplashScreenActivity splash = phone.waitFor(SplashScreenActivity.class, 500);
        assertEquals("303030", splash.getIntent().getStringExtra("event_id"));
        phone.waitFor(FeedActivity.class, 6000);
        assertEquals(901, ConfigManager.getInstance().mEventAppConfig.appId);
        assertEquals("303030", prefs().getEventId());
    }

    @Test
    public void pushAndSoundSwitchesAreStored() {
        appConfig().getAsJsonObject("authFlow").addProperty("type", "3");
        phone.launch().waitFor(FeedActivity.class, 6000);
        // The settings screen is started over the feed, so going back returns to the feed.
        phone.start(new Intent(RuntimeEnvironment.getApplication(), AppSettingsActivity.class));
        phone.waitFor(AppSettingsActivity.class, 1000);
        PreferenceManager stored = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // Push starts on and mute off; mute is stored as sound disabled, so a checked mute switch
        // means the sound flag is false.
        assertTrue(((SwitchCompat) phone.find("switch_btn")).isChecked());
        assertFalse(((SwitchCompat) phone.find("switch_btn_mute")).isChecked());
        phone.tap("switch_btn").tap("switch_btn_mute");
        assertFalse(stored.getPushNotificationEnabled());
        assertFalse(stored.getPushNotificationSoundEnabled());
        phone.back();
        phone.waitFor(FeedActivity.class, 2000);
        // Reopening the screen shows the stored values, and tapping both switches again sets the
        // two flags back to true.
        phone.start(new Intent(RuntimeEnvironment.getApplication(), AppSettingsActivity.class));
        phone.waitFor(AppSettingsActivity.class, 1000);
        assertFalse(((SwitchCompat) phone.find("switch_btn")).isChecked());
        assertTrue(((SwitchCompat) phone.find("switch_btn_mute")).isChecked());
        phone.tap("switch_btn").tap("switch_btn_mute");
        assertTrue(stored.getPushNotificationEnabled());
        assertTrue(stored.getPushNotificationSoundEnabled());
    }
}
