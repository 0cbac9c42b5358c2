/*
 * Holds the preference keys, endpoint addresses, request field names and status strings used by
 * the login and signup code, plus one helper that shows a long toast.
 */
package meldatro.emaxio.newlogin.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Constants for user sdk
 */
public class UserConstants {


    /*----------------------------------------------------------------------------------------------------*/
    //TODO :: ----------- Shared Preference ----------------

    public static final String EMAIL_KEY = "email";
    /**
     * ACCESS_TOKEN and ACCESS_TOKEN_KEY hold the same text, so a value stored under one is read
     * back under the other.
     */
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String ACCESS_TOKEN_KEY = "accessToken";


    /*----------------------------------------------------------------------------------------------------*/
    //TODO :: --------------APIs----------------------------

    //Attendee sync API
    public static final String SYNC_ALL_PARTICIPANTS_URL = "https://www.attendees.example/api/api/load-attendees-on-signup";

    //Login and signup api's
    public static final String LOGIN_WITH_URL = "https://in.ticketing.example/a/api/oauth/login";
    /**
     * Each endpoint below sits under the same oauth path on one host, so a change of host must be
     * made in every constant, including the Facebook details one further down.
     */
    public static final String SIGN_UP_WITH_URL = "https://in.ticketing.example/a/api/oauth/signup";
    public static final String VERIFICATION_CODE_URL = "https://in.ticketing.example/a/api/oauth/verify-email-verification-code";
    public static final String RESENT_VERIFICATION_CODE = "https://in.ticketing.example/a/api/oauth/resent-email-verification-code";
    public static final String UPDATE_ACCOUNT_URL = "https://in.ticketing.example/a/api/oauth/update-account";
    public static final String FORGOT_PASSWORD_URL = "https://in.ticketing.example/a/api/oauth/forgot-password";
    public static final String RESET_PASSWORD_URL = "https://in.ticketing.example/a/api/oauth/reset-password-by-access-token";
    public static final String SIGN_UP_WITH_OUT_CODE_URL = "https://in.ticketing.example/a/api/oauth/fb-signup-from-mobile";

    /*----------------------------------------------------------------------------------------------------*/
    //TODO :: ------------- params of APIs --------------------------


    public static final String MOBILE_NUMBER = "mobileNumber";
    public static final String NAME_KEY = "name";
    /**
     * These are lowercase status tokens, and String.equals is case-sensitive, so "Success" would
     * not match STATUS_SUCCESS.
     */
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_ERROR = "error";
    /**
     * Unlike the short keys around it, this is a whole sentence, so it can only match text of
     * exactly that wording.
     */
    public static final String ACCOUNT_NOT_VERIFIED = "Account is not verified";
    /**
     * UserPreferenceManager returns this value when no account-verified flag has been stored, so
     * an unset flag reads as verified.
     */
    public static final String ACCOUNT_VERIFIED = "yes";


    /**
     * EMAIL_ID_KEY ("emailId") and EMAIL_KEY ("email") are different keys, so the two cannot be
     * swapped.
     */
    public static final String VERIFICATION_CODE_KEY = "code";
    public static final String EMAIL_ID_KEY= "emailId";
    public static final String FB_ACCESS_TOKEN_KEY = "fbAccessToken";

    /*----------------------------------------------------------------------------------------------------*/
    //TODO:: -------------facebook account details api----------------------------

    public static final String CHECK_ACCOUNT_EXIST_URL = "https://in.ticketing.example/a/api/oauth/get-facebook-details";

    /*----------------------------------------------------------------------------------------------------*/
    //TODO :: ------------- Methods ---------------------------------

    /**
     * This is used for creating a toast
     * @param context -> pass context
     * @param message -> the message you want to show
     */
    public static void createToastWithMessage(Context context , String message) {
        // Toast.makeText must run on a thread with a Looper, normally the main thread, and
        // LENGTH_LONG picks the longer of the platform's two fixed display times.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }



}
