/*
 * Keeps user session data, the selected event and one-time help-screen flags in one private
 * SharedPreferences file, behind a lazily created single instance. getInstance must come first; it
 * opens the file through the application context and creates one Editor that every setter reuses.
 * Each getter reads its key with a fallback, mostly "" or false, so an absent value looks the same
 * as a cleared one. Most setters write with apply, which returns before the disk write. The
 * start-date, account-verification and profile-created setters use commit, which blocks until the
 * write is done. clearUser resets most per-user keys to those fallbacks in one pass.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.normelor.common.BaseManager;

import meldatro.emaxio.util.EcConstants.AccountStatus;

/**
 * Hold all information by storing to Shared Preferences
 */

public class EcPreferencesManager extends BaseManager {

    /**
     * Used only by the constructor's log line.
     */
    private static final String TAG = EcPreferencesManager.class.getSimpleName();
    /**
     * Key for the feed create-session help flag, read and written by the two feedFragment methods.
     */
    private static final String HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION = "help_screen_feed_create_session";

    /**
     * Does no work, so nothing is released or reset here; stored values are reset through
     * clearUser instead.
     */
    @Override
    public void cleanUp() {

    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards, ignoring
     * the context of later calls. The first call needs a non-null context because the constructor
     * dereferences it.
     */
    public static EcPreferencesManager getInstance(Context context) {
        if (sEcPreferencesManager == null) {
            sEcPreferencesManager = new EcPreferencesManager(context);
        }
        return sEcPreferencesManager;
    }

    /**
     * Holds the single instance for the life of the process, which is why the constructor keeps
     * the application context rather than the caller's.
     */
    private static EcPreferencesManager sEcPreferencesManager;
    /**
     * Name of the preferences file. Changing it makes every getter read an empty file and return
     * its fallback.
     */
    private static final String FILE_NAME = "com.meldatro.emaxio.foaid";


    private static final String APP_ID = "app_id";
    private static final String ORGANIZOR_ID = "organizor_id";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String SELECTED_TRACK_NAME = "selected_track_name";
    private static final String EVENT_ID = "event_id";
    private static final String ACCOUNT_VERIFICATION = "account_verification";
    private static final String TEMP_OTP = "temp_otp";
    private static final String PROFILE_CREATED_SUCCESSFULLY = "profile_created_successfully";
    private SharedPreferences mPrefs;
    /**
     * One Editor shared by all setters. Every put is followed immediately by apply or commit, so
     * no change waits on a later call.
     */
    private SharedPreferences.Editor mEdit;
    private static final String USER_PROFILE_IMAGE = "user_profile_image";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String USER_EMAIL_ID = "user_email_id";
    private static final String USER_NAME = "user_profile_name";
    private static final String USER_PROFILE_ID = "user_profile_id";
    private static final String MOBILE_NUMBER_VERIFIED = "mobile_number_verified";
    private static final String HELP_SCREEN = "help_screen";
    private static final String HELP_SCREEN_SIDE_MENU = "help_screen_menu";
    private static final String HELP_SCREEN_MEMBERS_LIST_FRAGMENT = "help_screen_members_fragment";
    private static final String HELP_SCREEN_DISCUSSION_FRAGMENT = "help_screen_discussion_fragment";
    private static final String HELP_SCREEN_CREATE_SESSION_FRAGMENT = "help_screen_create_session_fragment";
    private static final String HELP_SCREEN_QUESTIONS_FAB = "help_screen_questions_fab";
    private static final String HELP_SCREEN_DISCUSSION_SCREEN = "help_screen_discussion_screen";
    private static final String START_DATE_OF_EVENT = "start_date_of_event";
    private static final String CURRENT_PAGE = "current_page";
    private static final String APP_IMAGE = "app_image";
    private static final String WELCOMEVIDEO = "welcome_video";
    private static final String USER_PROFILE_UPDATED = "user_profile_updated";

    /**
     * Default page index that getCurrentPage returns when no page was stored.
     */
    public static final int VERIFICATION_CODE_SCREEN = 1;

    /**
     * Leaves mPrefs and mEdit null, so any getter or setter on such an instance would throw
     * NullPointerException. getInstance builds through the context constructor instead.
     */
    private EcPreferencesManager(){

    }

    /**
     * Opens the file in MODE_PRIVATE through the application context, so the cached singleton does
     * not keep the caller's context alive.
     */
    private EcPreferencesManager(Context context) {
        Log.d(TAG, "EcPref.filename" + FILE_NAME);
        mPrefs = context.getApplicationContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        mEdit = mPrefs.edit();
    }


    /**
     * Reads USER_PROFILE_UPDATED, a flag separate from the PROFILE_CREATED_SUCCESSFULLY key behind
     * profileCreatedSuccessfully; the two can hold different values.
     */
    public Boolean getUserProfileCreationStatus() {
        return mPrefs.getBoolean(USER_PROFILE_UPDATED, false);
    }

    /**
     * isSet is a Boolean that putBoolean auto-unboxes, so passing null throws
     * NullPointerException.
     */
    public void setUserProfileCreationStatus(Boolean isSet){
        mEdit.putBoolean(USER_PROFILE_UPDATED, isSet).apply();
    }


    public void setAccessToken(String accessToken) {
        mEdit.putString(ACCESS_TOKEN, accessToken).apply();
    }


    /**
     * Returns "" both when no token was ever stored and after clearUser, so callers test for empty
     * rather than null.
     */
    public String getAccessToken() {
        return mPrefs.getString(ACCESS_TOKEN, "");
    }

    public void setUserProfileImage(String imageId) {
        mEdit.putString(USER_PROFILE_IMAGE, imageId).apply();
    }

    public String getUserProfileImage() {
        return mPrefs.getString(USER_PROFILE_IMAGE, "");
    }

    public String getUserName() {
        return mPrefs.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        mEdit.putString(USER_NAME, userName).apply();
    }

    /**
     * Returns "" when the key is absent, which is the state clearUser leaves behind.
     */
    public String getUserProfileId() {
        return mPrefs.getString(USER_PROFILE_ID, "");
    }

    public void setUserProfileId(String profileId){
        mEdit.putString(USER_PROFILE_ID, profileId).apply();
    }

    public void setUserEmailId(String emailId) {
        mEdit.putString(USER_EMAIL_ID, emailId).apply();
    }

    public String getUserEmailId() {
        return mPrefs.getString(USER_EMAIL_ID, "");
    }

    public boolean getMobileNumberVerified() {
        return mPrefs.getBoolean(MOBILE_NUMBER_VERIFIED, false);
    }


    public void setMobileNumberVerified(boolean verified) {
        mEdit.putBoolean(MOBILE_NUMBER_VERIFIED, verified).apply();
    }


    public void seteventId(String eventId) {
        mEdit.putString(EVENT_ID, eventId).apply();
    }


    public void setAppId(String appId) {
        mEdit.putString(APP_ID, appId).apply();
    }


    public String getAppId() {
        return mPrefs.getString(APP_ID, "");
    }


    /**
     * Uses commit, so the calling thread waits for the disk write, and the boolean result of
     * commit is discarded.
     */
    public void setStartDateOfEvent(String startDate) {
        mEdit.putString(START_DATE_OF_EVENT, startDate).commit();
    }

    public String getStartDateOfEvent() {
        return mPrefs.getString(START_DATE_OF_EVENT, "");
    }


    public String getEventId() {
        return mPrefs.getString(EVENT_ID, "");
    }

    public boolean getAccountVerificaionInProgress(){
       return  mPrefs.getBoolean(ACCOUNT_VERIFICATION, false);
    }

    public void setAccountVerificationProgress(boolean accountVerification){
        // Also commits synchronously, so a flag set just before the process ends is already on
        // disk.
        mEdit.putBoolean(ACCOUNT_VERIFICATION, accountVerification).commit();
    }

    public boolean profileCreatedSuccessfully(){
        return mPrefs.getBoolean(PROFILE_CREATED_SUCCESSFULLY, false);
    }

    public void setProfileCreatedSuccessfully(boolean isProfileCreated){
        mEdit.putBoolean(PROFILE_CREATED_SUCCESSFULLY, isProfileCreated).commit();
    }

    public void setCurrentPage(int currentPage){
        mEdit.putInt(CURRENT_PAGE, currentPage).apply();
    }

    /**
     * Falls back to VERIFICATION_CODE_SCREEN, that is 1, when no page is stored. clearUser leaves
     * this key alone, so a stored page survives it.
     */
    public int getCurrentPage(){ return mPrefs.getInt(CURRENT_PAGE, VERIFICATION_CODE_SCREEN); }

    public void setTempOtp(String tempOtp){ mEdit.putString(TEMP_OTP, tempOtp).apply();}

    public String getTempOtp() { return mPrefs.getString(TEMP_OTP, ""); }

    public void setHelpScreenSideMenuVisibility(boolean isShown){
        mEdit.putBoolean(HELP_SCREEN_SIDE_MENU, isShown).apply();
    }

    public boolean helpScreenSideMenuVisibilityShown(){
        return mPrefs.getBoolean(HELP_SCREEN_SIDE_MENU, false);
    }

    public void setfeedFragmentCreateSessionScreenVisibility(boolean isShown){
        mEdit.putBoolean(HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION, isShown).apply();
    }

    public boolean feedFragmentHelpScreenCreateSessionVisibilityShown(){
        return mPrefs.getBoolean(HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION, false);
    }

    /**
     * Reads HELP_SCREEN_DISCUSSION_FRAGMENT. Its setter is
     * setDiscussionFragmentHelpScreenVisibility further down, and its key differs from the one
     * behind discussionHelpScreenVisibilityShown.
     */
    public boolean discussionFragmentHelpScreenVisibilityShown(){
        return mPrefs.getBoolean(HELP_SCREEN_DISCUSSION_FRAGMENT, false);
    }

    public void setMembersFragmentHelpScreenVisibility(boolean isShown){
        mEdit.putBoolean(HELP_SCREEN_MEMBERS_LIST_FRAGMENT, isShown).apply();
    }

    public boolean membersFragmentHelpScreenVisibilityShown(){
        return mPrefs.getBoolean(HELP_SCREEN_MEMBERS_LIST_FRAGMENT, false);
    }

    public void setCreateSessionFragmentHelpScreenVisibility(boolean isShown){
        mEdit.putBoolean(HELP_SCREEN_CREATE_SESSION_FRAGMENT, isShown).apply();
    }

    public boolean createSessionFragmentHelpScreenVisibilityShown(){
        return mPrefs.getBoolean(HELP_SCREEN_CREATE_SESSION_FRAGMENT, false);
    }

    public void setQuestionFabHelpScreenVisibility(boolean isShown){
        mEdit.putBoolean(HELP_SCREEN_QUESTIONS_FAB, isShown).apply();
    }

    public boolean questionsFabHelpScreenVisibilityShown(){
        return mPrefs.getBoolean(HELP_SCREEN_QUESTIONS_FAB, false);
    }

    public void setDiscussionHelpScreenVisibility(boolean isShown){
        mEdit.putBoolean(HELP_SCREEN_DISCUSSION_SCREEN, isShown).apply();
    }

    public boolean discussionHelpScreenVisibilityShown(){
        return mPrefs.getBoolean(HELP_SCREEN_DISCUSSION_SCREEN, false);
    }

    public void setDiscussionFragmentHelpScreenVisibility(boolean isShown){
        mEdit.putBoolean(HELP_SCREEN_DISCUSSION_FRAGMENT, isShown).apply();
    }

    /**
     * Returns a built-in fallback id rather than "" when the key is absent. clearUser does not
     * reset this key.
     */
    public String getOrganisorId() {
        return mPrefs.getString(ORGANIZOR_ID, "285612");
    }

    public void setOrganizorId(String organizorId) {
        mEdit.putString(ORGANIZOR_ID, organizorId).apply();
    }

    public String getSelectedTrackName() {
        return  mPrefs.getString(SELECTED_TRACK_NAME, "");
    }

    public void setSelectedTrackName(String trackName) {
        mEdit.putString(SELECTED_TRACK_NAME, trackName).apply();
    }

    public String getAppImageUrl(){
        return mPrefs.getString(APP_IMAGE, "");
    }

    public void setAppImageUrl(String appImageUrl){
        mEdit.putString(APP_IMAGE, appImageUrl).apply();
    }

    public boolean isHelpScreenVisibilityShown(){
        return mPrefs.getBoolean(HELP_SCREEN, false);
    }

    public void setHelpScreenVisibility(boolean isShown){
        mEdit.putBoolean(HELP_SCREEN, isShown).apply();
    }

    /**
     * Defaults to true, unlike the other flags, so the video counts as due until false is stored.
     * clearUser does not reset it.
     */
    public boolean shoudlShowWelcomeVideo() {
        return mPrefs.getBoolean(WELCOMEVIDEO, true);
    }

    public void setShouldSHowWecomeVideo(boolean shouldSHowWecomeVideo) {
        mEdit.putBoolean(WELCOMEVIDEO,shouldSHowWecomeVideo).apply();
    }

    public void setFcmToken(String fcmToken){
        mEdit.putString(FCM_TOKEN, fcmToken).apply();
    }

    /**
     * Kept across clearUser, so the token stays available after the user data is wiped.
     */
    public String getFcmToken() {
        return mPrefs.getString(FCM_TOKEN, "");
    }

    /**
     * Resets each key through its own setter, so most steps are separate apply calls, while the
     * start-date, verification and profile-created steps commit synchronously. The organizer id,
     * FCM token, current page, app image URL, general help flag, discussion-screen help flag and
     * welcome-video flag are left untouched.
     */
    public void clearUser() {
        setAccessToken("");
        setUserEmailId("");
        setUserProfileImage("");
        setUserName("");
        seteventId("");
        setAppId("");
        setStartDateOfEvent("");
        // Passing null to putString removes the key, so getUserProfileId returns "" afterwards.
        setUserProfileId(null);
        setTempOtp("");
        // ACCOUNT_NOT_VERIFIED is false, so this call and the following help-screen calls store
        // false again.
        setHelpScreenSideMenuVisibility(AccountStatus.ACCOUNT_NOT_VERIFIED);
        setfeedFragmentCreateSessionScreenVisibility(AccountStatus.ACCOUNT_NOT_VERIFIED);
        setMembersFragmentHelpScreenVisibility(AccountStatus.ACCOUNT_NOT_VERIFIED);
        setDiscussionFragmentHelpScreenVisibility(AccountStatus.ACCOUNT_NOT_VERIFIED);
        setCreateSessionFragmentHelpScreenVisibility(AccountStatus.ACCOUNT_NOT_VERIFIED);
        setMobileNumberVerified(AccountStatus.ACCOUNT_NOT_VERIFIED);
        setAccountVerificationProgress(false);
        setUserProfileCreationStatus(false);
        // PROFILE_CREATED_SUCCESSFULLY is also false, so this clears the profile-created flag just
        // like setUserProfileCreationStatus(false) clears its own key above.
        setProfileCreatedSuccessfully(AccountStatus.PROFILE_CREATED_SUCCESSFULLY);
        setSelectedTrackName("");
        setQuestionFabHelpScreenVisibility(AccountStatus.ACCOUNT_NOT_VERIFIED);

    };

}
