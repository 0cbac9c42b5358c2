/*
 * Stores user login state (account id, a temporary access token and verification flags) in
 * preferences through the editor and preferences inherited from PreferenceManager, behind one
 * shared instance. Each setter writes with apply, and clearUser resets the extra values after the
 * parent clears its own.
 */
package meldatro.emaxio.newlogin.utils;

import android.app.Activity;
import android.content.Context;

import com.normelor.utils.PreferenceManager;

public class UserPreferenceManager extends PreferenceManager{


    public static  final String ACCOUNT_VERIFIED = "account_verified";
    private static final String USER_ACCOUNT_ID = "user_account_id";
    private static final String TEMP_ACCESS_TOKEN = "temp_access_token";
    private static UserPreferenceManager sInstance;
    private static final String MOBILE_VERIFIED = "mobile_verified";

    public UserPreferenceManager(Context context) {
        super(context);
    }


    /**
     * The first call fixes the Context used, and later calls get the same instance whatever
     * Context they pass.
     */
    public static synchronized UserPreferenceManager getInstance(Context context) {
        if(sInstance==null){
            sInstance=new UserPreferenceManager(context);
        }
        return sInstance;
    }

    public void setTempAccessToken(String tempAccessToken){
        // apply writes to disk in the background, but the new value can be read from mPrefs at
        // once.
        mEdit.putString(TEMP_ACCESS_TOKEN , tempAccessToken).apply();
    }

    public String getTempAccessToken(){
        return mPrefs.getString(TEMP_ACCESS_TOKEN , "");
    }


    public String getUserAccountId() {
        String accountId = mPrefs.getString(USER_ACCOUNT_ID, "");
        return accountId;
    }

    public void setUserAccountId(String userAccountId) {
        mEdit.putString(USER_ACCOUNT_ID, userAccountId).apply();
    }


    @Override
    public void setAccountVerified(String accountVerified) {
        mEdit.putString(ACCOUNT_VERIFIED,accountVerified).apply();
    }

    @Override
    public String getAccountVerified() {
        // With nothing stored this returns "yes" from UserConstants.ACCOUNT_VERIFIED, so an unset
        // flag counts as verified.
        return mPrefs.getString(ACCOUNT_VERIFIED,UserConstants.ACCOUNT_VERIFIED);
    }

    public void setMobileVerified(boolean isMobileVerified){
        mEdit.putBoolean(MOBILE_VERIFIED , isMobileVerified).apply();
    }

    public boolean getMobileVerified(){
        return mPrefs.getBoolean(MOBILE_VERIFIED , false);
    }

    @Override
    public void cleanUp() {

    }

    @Override
    public void clearUser(Activity context) {
        super.clearUser(context);
        setMobileVerified(false);
        // Storing null through putString removes the key, so getTempAccessToken then returns the
        // empty-string default.
        setTempAccessToken(null);
    }
}
