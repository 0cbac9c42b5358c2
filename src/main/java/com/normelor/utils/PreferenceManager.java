/*
 * Keeps the user profile, tokens and app settings as key/value pairs in one private
 * SharedPreferences file. Each setter writes through one shared editor and calls apply, so the
 * getters see the new value at once. String getters return "" for a missing key. Both
 * push-notification flags default to true, and the current page defaults to 0.
 */
package com.normelor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.normelor.common.BaseManager;

/**
 * The shared user and app-settings store over SharedPreferences; writes are applied in the
 * background.
 */
public class PreferenceManager extends BaseManager {

    /**
     * All keys below live in this file, so changing its name starts a store with no saved values.
     */
    private static final String FILE_NAME = "com.normelor.preferences";
    private static final String USER_NAME = "user_name";
    private static final String EMAIL = "email";
    private static final String PHONE_NO = "phone_no";
    private static final String USER_IMAGE = "user_image";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String FB_ACCESS_TOKEN = "fb_access_token";
    private static final String ACCOUNT_VERIFIED = "account_verified";
    private static final String PUSH_NOTIFICATION_ENABLED = "push_notification_enabled";
    private static final String PUSH_NOTIFICATION_SOUND_ENABLED = "push_notification_sound_enabled";
    private static final String CURRENT_THEME_NAME = "current_theme_name";
    private static final String CURRENT_PAGE = "current_page";
    private static final String CAMERA_IMAGE = "camera_image";

    private static PreferenceManager sInstance;

    protected SharedPreferences mPrefs;
    /**
     * One editor serves every write. Each apply commits everything put on the editor so far.
     */
    protected SharedPreferences.Editor mEdit;

    public PreferenceManager(Context context) {
        // The application context lets the preferences outlive the activity that first asked for
        // them.
        mPrefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mEdit = mPrefs.edit();
    }

    public static synchronized PreferenceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferenceManager(context);
        }
        return sInstance;
    }

    public void setUserName(String userName) {
        mEdit.putString(USER_NAME, userName).apply();
    }

    public String getUserName() {
        return mPrefs.getString(USER_NAME, "");
    }

    public void setEmail(String email) {
        mEdit.putString(EMAIL, email).apply();
    }

    public String getEmail() {
        return mPrefs.getString(EMAIL, "");
    }

    public void setPhoneNo(String phoneNo) {
        mEdit.putString(PHONE_NO, phoneNo).apply();
    }

    public void setUserImage(String userImage) {
        mEdit.putString(USER_IMAGE, userImage).apply();
    }

    public String getUserImage() {
        return mPrefs.getString(USER_IMAGE, "");
    }

    public void setAccessToken(String accessToken) {
        mEdit.putString(ACCESS_TOKEN, accessToken).apply();
    }

    public String getAccessToken() {
        return mPrefs.getString(ACCESS_TOKEN, "");
    }

    public void setFbAccessToken(String fbAccessToken) {
        mEdit.putString(FB_ACCESS_TOKEN, fbAccessToken).apply();
    }

    public void setAccountVerified(String accountVerified) {
        mEdit.putString(ACCOUNT_VERIFIED, accountVerified).apply();
    }

    public String getAccountVerified() {
        return mPrefs.getString(ACCOUNT_VERIFIED, "");
    }

    public void setPushNotificationEnabled(boolean enabled) {
        mEdit.putBoolean(PUSH_NOTIFICATION_ENABLED, enabled).apply();
    }

    public boolean getPushNotificationEnabled() {
        // Push notifications count as on until the user explicitly turns them off.
        return mPrefs.getBoolean(PUSH_NOTIFICATION_ENABLED, true);
    }

    public void setPushNotificationSoundEnabled(boolean enabled) {
        mEdit.putBoolean(PUSH_NOTIFICATION_SOUND_ENABLED, enabled).apply();
    }

    public boolean getPushNotificationSoundEnabled() {
        return mPrefs.getBoolean(PUSH_NOTIFICATION_SOUND_ENABLED, true);
    }

    public void setCurrentThemeName(String themeName) {
        mEdit.putString(CURRENT_THEME_NAME, themeName).apply();
    }

    /**
     * The screen the user last reached in the sign-up/login flow (0 when none).
     */
    public void setCurrentPage(int page) {
        mEdit.putInt(CURRENT_PAGE, page).apply();
    }

    public int getCurrentPage() {
        return mPrefs.getInt(CURRENT_PAGE, 0);
    }

    /**
     * The address of the last uploaded camera image; null removes it, and it then reads as "".
     */
    public void setCameraImage(String cameraImage) {
        mEdit.putString(CAMERA_IMAGE, cameraImage).apply();
    }

    public String getSavedCameraImage() {
        return mPrefs.getString(CAMERA_IMAGE, "");
    }

    /**
     * There is nothing to release here. Stored values stay until a setter or clearUser changes
     * them.
     */
    @Override
    public void cleanUp() {
    }

    /**
     * Forgets the signed-in user; app settings (notifications, theme) are kept.
     */
    public void clearUser(Activity activity) {
        // Removes all user keys in a single apply. Afterwards getAccessToken returns "" and
        // getCurrentPage returns 0, while getPushNotificationEnabled still returns its saved
        // value.
        mEdit.remove(USER_NAME).remove(EMAIL).remove(PHONE_NO).remove(USER_IMAGE).remove(ACCESS_TOKEN)
                .remove(FB_ACCESS_TOKEN).remove(ACCOUNT_VERIFIED).remove(CURRENT_PAGE).remove(CAMERA_IMAGE).apply();
    }
}
