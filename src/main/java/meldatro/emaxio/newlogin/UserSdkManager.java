/*
 * Wraps the account requests of UserLoginConnectionManager behind one shared instance: signup,
 * login, account update, sign-up and verification codes, password reset, a token-based account
 * check and signup, and participant sync. Each public request method builds a JSON body, with Gson
 * from a DTO or with JSONObject, and hands it to a new UserLoginConnectionManager together with a
 * success listener and an error listener made by private factory methods. Each success listener
 * first stores the response in a field of this instance and then forwards it to the caller's
 * callback. Error listeners only forward the error. Most request methods build the body inside an
 * AsyncTask and start the request from onPostExecute, while signup, login and updateAccount build
 * it on the calling thread. constructLoginTypeList separately turns the configured login screen
 * entries into the public loginTypeList.
 */
package meldatro.emaxio.newlogin;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.common_dto.SyncParticipantsRequestDto;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.communication.BaseCommunicationManager;
import com.normelor.utils.Constants;
import com.google.gson.Gson;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.newlogin.commonDto.FacebookLoginDto;
import meldatro.emaxio.newlogin.commonDto.TestLoginDto;
import meldatro.emaxio.newlogin.dto.ResetPasswordDataDto;
import meldatro.emaxio.newlogin.dto.UserLoginDataDto;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.dto.UserSignupDataDto;
import meldatro.emaxio.newlogin.dto.UserSignupResponseDto;
import meldatro.emaxio.newlogin.dto.VerificationCodeDataDto;
import meldatro.emaxio.newlogin.io.UserLoginConnectionManager;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cleanUp overrides BaseManager's method and is empty, so the stored responses, listener and lists
 * stay on the shared instance for as long as it lives.
 */
public class UserSdkManager extends BaseManager {
    private static final String TAG = UserSdkManager.class.getSimpleName();
    /**
     * Created lazily by getInstance and then reused; it is read and written only inside
     * getInstance, under the class lock.
     */
    private static UserSdkManager mLoginManager;
    /**
     * Set by initListeners; a later call replaces the earlier listener.
     */
    public BaseCommunicationManager.UserLoginListener mLoginSucessListener;
    public JSONObject mJsonObject = new JSONObject();
    /**
     * Latest response from signup or from a resent sign-up code; both success listeners write
     * here, so whichever arrives last wins.
     */
    private UserSignupResponseDto mSignupResponseDto;
    /**
     * Latest response shared by login, code verification, sending a verification code, the account
     * check and token signup; whichever of these succeeds last overwrites it.
     */
    private UserLoginResponseDto mLoginResponse;
    /**
     * Written only by the updateAccount success listener.
     */
    private UserLoginResponseDto mUserAccountUpdateResponse;
    /**
     * Written only by the resetPassword success listener.
     */
    private UserLoginResponseDto mForgotPasswordResponse;
    /**
     * Sent as fbAppId in the bodies built by checkAccountExistWithFbAccessToken and
     * signupWithFbAccessToken; nothing in this class reassigns it.
     */
    private String fbAppID = "YOUR_FACEBOOK_APP_ID";
    /**
     * Stays null until a participant sync succeeds, then holds the latest sync response.
     */
    public SyncParticipantsResponse mSyncParticipantsResponse;
    /**
     * Raw list that ends up holding TestLoginDto and FacebookLoginDto objects in config order;
     * constructLoginTypeList assigns a new list, so references taken earlier keep the old
     * contents.
     */
    public List loginTypeList = new ArrayList();


    /**
     * Replaces any listener stored earlier; the request methods below take their own callbacks as
     * parameters instead.
     */
    public void initListeners(BaseCommunicationManager.UserLoginListener userSdkCallBackListener) {
        mLoginSucessListener = userSdkCallBackListener;
    }

    // Singleton pattern is used so that
    // just one instance of the class is present always
    public synchronized static UserSdkManager getInstance() {
        // The method is synchronized on the class, so two threads calling at once cannot both see
        // null and create two instances.
        if (mLoginManager == null) {
            Log.d(TAG, "" + TAG);
            mLoginManager = new UserSdkManager();
        }
        return mLoginManager;
    }

    /**
     * Sends email, phone and name from the arguments plus the transformed password, serialized on
     * the calling thread; the result reaches userSignupListener through the two factory listeners
     * below.
     */
    public void signupWithUsernameAndPassword(Context context, String username, String password, String mobileNo, String fullName, final UserSignupListener userSignupListener, String tag) {
        UserSignupDataDto userDetailsDto = new UserSignupDataDto();
        userDetailsDto.email = username;
        // The generateMD5 result, not the raw password, goes into the DTO; login and resetPassword
        // pass their passwords through the same call.
        userDetailsDto.password = Constants.generateMD5(password);
        userDetailsDto.phone = mobileNo;
        userDetailsDto.name = fullName;
        Gson gson = new Gson();
        String jsonStr = gson.toJson(userDetailsDto);
        // A new connection manager is made for each request; this singleton keeps no connection
        // object of its own.
        UserLoginConnectionManager loginConnectionManager = new UserLoginConnectionManager();
        loginConnectionManager.singupWithUsernameAndPassword(context, jsonStr, userSignupSuccessListener(userSignupListener), userSignupErrorListener(userSignupListener), tag);
    }

    /**
     * Each call makes a new listener closed over the given callback, so concurrent requests report
     * to their own callers while still sharing mSignupResponseDto.
     */
    private Response.Listener<UserSignupResponseDto> userSignupSuccessListener(final UserSignupListener userSignupListener){
        Response.Listener<UserSignupResponseDto> listener = new Response.Listener<UserSignupResponseDto>() {
            @Override
            public void onResponse(UserSignupResponseDto response) {
                mSignupResponseDto = response;
                // A null callback is allowed: the response is still stored, just not forwarded.
                if(userSignupListener!=null){
                    userSignupListener.onUserSignup(response);
                }
            }
        };
        return listener;
    }
    private Response.ErrorListener userSignupErrorListener(final UserSignupListener userSignupListener){
        Response.ErrorListener listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures never touch mSignupResponseDto, so it keeps the last successful
                // response.
                if(userSignupListener!=null){
                    userSignupListener.onUserSignupFailed(error);
                }
            }
        };
        return listener;
    }

    /**
     * Updates the logged-in user's account with the given mobile number.
     *
     * @param mobile                     - To add mobile number from the input UI.
     */
    public void updateAccount(Context context, String mobile, UserUpdateAccountListener userUpdateAccountListener, String tag) {
        String jsonString = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // The access token is read from UserPreferenceManager for this context rather than
            // passed in, so the body carries whatever that store currently holds.
            jsonObject.put("accessToken", UserPreferenceManager.getInstance(context).getAccessToken());
            // With a null mobile, org.json's put removes the key instead of storing null, so the
            // body would carry only accessToken.
            jsonObject.put("mobileNumber", mobile);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "https://accounts.example/a/api/oauth/update-account");
        UserLoginConnectionManager userLoginConnectionManager = new UserLoginConnectionManager();
        userLoginConnectionManager.updateAccount(context, jsonString, userUpdateAccountSuccessListener(userUpdateAccountListener), userUpdateAccountErrorListener(userUpdateAccountListener), tag);
    }

    private Response.Listener<UserLoginResponseDto> userUpdateAccountSuccessListener(final UserUpdateAccountListener userUpdateAccountListener){
        Response.Listener<UserLoginResponseDto> listener = new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto response) {
                // Stored only on success; a failure leaves the previous value in place.
                mUserAccountUpdateResponse = response;
                if(userUpdateAccountListener!=null){
                    userUpdateAccountListener.onUserUpdateAccountSuccess(response);
                }
            }
        };
        return listener;
    }
    private Response.ErrorListener userUpdateAccountErrorListener(final UserUpdateAccountListener userUpdateAccountListener){
        Response.ErrorListener listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(userUpdateAccountListener!=null){
                    userUpdateAccountListener.onUserUpdateAccountFailed(error);
                }
            }
        };
        return listener;
    }

    /**
     * Same flow as signup, but UserLoginDataDto carries only the email and the generateMD5 result,
     * and it is built on the calling thread.
     */
    public void loginWithUsernameAndPassword(Context context, String username, String password, final UserLoginListener userLoginListener, String tag) {
        UserLoginDataDto userDetailLoginDto = new UserLoginDataDto();
        userDetailLoginDto.email = username;
        userDetailLoginDto.password = Constants.generateMD5(password);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(userDetailLoginDto);
        UserLoginConnectionManager loginConnectionManager = new UserLoginConnectionManager();
        loginConnectionManager.loginWithUsernameAndPassword(context, jsonStr, userLoginSuccessListener(userLoginListener), userLoginErrorListener(userLoginListener), tag);
    }
    private Response.Listener<UserLoginResponseDto> userLoginSuccessListener(final UserLoginListener userLoginListener){
        Response.Listener<UserLoginResponseDto> listener = new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto response) {
                // Overwrites the mLoginResponse that verification, code sending, the account check
                // and token signup also write.
                mLoginResponse = response;
                if(userLoginListener!=null){
                    userLoginListener.onUserLogin(response);
                }
            }
        };
        return listener;
    }

    private Response.ErrorListener userLoginErrorListener(final UserLoginListener userLoginListener){
        Response.ErrorListener listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(userLoginListener!=null){
                    userLoginListener.onUserLoginFailed(error);
                }
            }
        };
        return listener;
    }


    /**
     * The body is only {accessToken}. It is built in doInBackground, and the request starts from
     * onPostExecute, which AsyncTask runs on the main thread after the background step returns.
     */
    public void resendSignUpVerificationCode(final Context context, final String accessToken, final  ReSendSignUpCodeListener reSendSignUpCodeListener, final String tag) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String jsonString = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    // A null accessToken makes org.json drop the key, leaving the body as {}.
                    jsonObject.put("accessToken", accessToken);
                    jsonString = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonString;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                UserLoginConnectionManager loginConnectionManager = new UserLoginConnectionManager();
                loginConnectionManager.resendSignUpVerificationCode(context, jsonString, signUpCodeResendSuccessListener(reSendSignUpCodeListener), signUpCodeResendErrorListener(reSendSignUpCodeListener), tag);
            }
        }.execute();
    }
    /**
     * This reuses mSignupResponseDto, so a resent code's response replaces the one stored by
     * signup.
     */
    private Response.Listener<UserSignupResponseDto> signUpCodeResendSuccessListener(final ReSendSignUpCodeListener reSendSignUpCodeListener){
        Response.Listener<UserSignupResponseDto> listener = new Response.Listener<UserSignupResponseDto>() {
            @Override
            public void onResponse(UserSignupResponseDto response) {
                mSignupResponseDto = response;
                if(reSendSignUpCodeListener!=null){
                    reSendSignUpCodeListener.onCodeResent(response);
                }
            }
        };
        return listener;
    }

    private Response.ErrorListener signUpCodeResendErrorListener(final ReSendSignUpCodeListener reSendSignUpCodeListener){
        Response.ErrorListener listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(reSendSignUpCodeListener!=null){
                    reSendSignUpCodeListener.onCodeResendFailed(error);
                }
            }
        };
        return listener;
    }


    /**
     * Serializes VerificationCodeDataDto with the access token and the entered code. Unlike
     * resend, the success type is UserLoginResponseDto, and it is stored in mLoginResponse.
     */
    public void verifySignUpCode(final Context context, final String code, final String accessToken,
                                 final VerifySignUpCodeListener verifyCodeListener, final String tag) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                VerificationCodeDataDto verificationCodeDataDto = new VerificationCodeDataDto();
                verificationCodeDataDto.accessToken = accessToken;
                verificationCodeDataDto.verificationCode = code;
                Gson gson = new Gson();
                String jsonStr = gson.toJson(verificationCodeDataDto);
                return jsonStr;
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                UserLoginConnectionManager loginConnectionManager = new UserLoginConnectionManager();
                loginConnectionManager.verifySignUpCode(context, jsonStr, signUpCodeVerifySuccessListener(verifyCodeListener), signUpCodeVerifyErrorListener(verifyCodeListener), tag);
            }
        }.execute();
    }
    private Response.Listener<UserLoginResponseDto> signUpCodeVerifySuccessListener(final VerifySignUpCodeListener verifySignUpCodeListener){
        Response.Listener<UserLoginResponseDto> listener = new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto response) {
                // Verification success overwrites the login response, so later readers of
                // mLoginResponse see this result.
                mLoginResponse = response;
                if(verifySignUpCodeListener!=null){
                    verifySignUpCodeListener.onCodeVerified(response);
                }
            }
        };
        return listener;
    }

    private Response.ErrorListener signUpCodeVerifyErrorListener(final VerifySignUpCodeListener verifySignUpCodeListener){
        Response.ErrorListener listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(verifySignUpCodeListener!=null){
                    verifySignUpCodeListener.onCodeVerifyFailed(error);
                }
            }
        };
        return listener;
    }


    /**
     * Builds {email: emailid} off the main thread and logs the body before sending it.
     */
    public void sendVerificationCode(final Context context, final String emailid, final SendVerificationCodeListener sendVerificationCodeListener, final String tag) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String jsonString = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    // With a null emailid, put removes the key, so the request body becomes {}.
                    jsonObject.put("email", emailid);
                    jsonString = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "JsonUrl" + jsonString);
                return jsonString;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                UserLoginConnectionManager loginConnectionManager = new UserLoginConnectionManager();
                loginConnectionManager.sendVerificationCode(context, jsonString, verificationCodeSentSuccessListener(sendVerificationCodeListener), verificationCodeSentErrorListener(sendVerificationCodeListener), tag);
            }
        }.execute();
    }
    private Response.Listener<UserLoginResponseDto> verificationCodeSentSuccessListener(final SendVerificationCodeListener sendVerificationCodeListener){
        Response.Listener<UserLoginResponseDto> listener = new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto response) {
                // Sending a code also writes mLoginResponse, replacing any login result stored
                // before it.
                mLoginResponse = response;
                if(sendVerificationCodeListener!=null){
                    sendVerificationCodeListener.onVerificationCodeSent(response);
                }
            }
        };
        return listener;
    }

    private Response.ErrorListener verificationCodeSentErrorListener(final SendVerificationCodeListener sendVerificationCodeListener){
        Response.ErrorListener listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(sendVerificationCodeListener!=null){
                    sendVerificationCodeListener.onVerificationCodeSentFailed(error);
                }
            }
        };
        return listener;
    }


    /**
     * Both passwords are passed through Constants.generateMD5 separately and sent as they come
     * out; this method does not compare them itself.
     */
    public void resetPassword(final Context context, final String accessToken, final String newPassword, final String confirmPassword,
                              final ResetPasswordListener resetPasswordListener, final String tag) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                ResetPasswordDataDto resetPasswordDataDto = new ResetPasswordDataDto();
                resetPasswordDataDto.accessToken = accessToken;
                resetPasswordDataDto.newPassword = Constants.generateMD5(newPassword);
                resetPasswordDataDto.confirmPassword = Constants.generateMD5(confirmPassword);
                Gson gson = new Gson();
                String jsonStr = gson.toJson(resetPasswordDataDto);
                return jsonStr;
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                UserLoginConnectionManager loginConnectionManager = new UserLoginConnectionManager();
                loginConnectionManager.resetPassword(context, jsonStr, resetPasswordSuccessListener(resetPasswordListener), resetPasswordErrorListener(resetPasswordListener), tag);
            }
        }.execute();

    }
    private Response.Listener<UserLoginResponseDto> resetPasswordSuccessListener(final ResetPasswordListener resetPasswordListener){
        Response.Listener<UserLoginResponseDto> listener = new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto response) {
                // Reset results go to their own field, mForgotPasswordResponse, not to
                // mLoginResponse.
                mForgotPasswordResponse = response;
                if(resetPasswordListener!=null){
                    resetPasswordListener.onResetPassword(response);
                }
            }
        };
        return listener;
    }
    private Response.ErrorListener resetPasswordErrorListener(final ResetPasswordListener resetPasswordListener){
        Response.ErrorListener listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(resetPasswordListener!=null){
                    resetPasswordListener.onResetPasswordFailed(error);
                }

            }
        };
        return listener;
    }

    /**
     * Sends the given fbAccessToken with fbAppID in a UserLoginDataDto. Gson omits null fields by
     * default, so the body holds just these two unless the DTO gives other fields non-null
     * defaults.
     */
    public void checkAccountExistWithFbAccessToken(final Context context, final String fbAccessToken,
                                                   final CheckAccountExistsListener checkAccountExistsListener, final String tag) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                UserLoginDataDto userLoginDataDto = new UserLoginDataDto();
                userLoginDataDto.fbAccessToken = fbAccessToken;
                userLoginDataDto.fbAppId = fbAppID;
                Gson gson = new Gson();
                String jsonStr = gson.toJson(userLoginDataDto);
                return jsonStr;
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                UserLoginConnectionManager loginConnectionManager = new UserLoginConnectionManager();
                loginConnectionManager.checkAccountExistWithFbAccessToken(context, jsonStr, checkAccountExistSuccessListener(checkAccountExistsListener), checkAccountExistErrorListener(checkAccountExistsListener), tag);
            }
        }.execute();

    }
    private Response.Listener<UserLoginResponseDto> checkAccountExistSuccessListener(final CheckAccountExistsListener checkAccountExistsListener){
        Response.Listener<UserLoginResponseDto> listener = new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto response) {
                // An account check result overwrites mLoginResponse, just as a real login does.
                mLoginResponse = response;
                if(checkAccountExistsListener!=null){
                    checkAccountExistsListener.onAccountExistChecked(response);
                }

            }
        };
        return listener;
    }
    private Response.ErrorListener checkAccountExistErrorListener(final CheckAccountExistsListener checkAccountExistsListener){
        Response.ErrorListener listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(checkAccountExistsListener!=null){
                    checkAccountExistsListener.onAccountExistCheckFailed(error);
                }

            }
        };
        return listener;
    }

    /**
     * Uses the same DTO as the account check, adding email, phone and name; no password is set in
     * this body.
     */
    public void signupWithFbAccessToken(final Context context, final String username, final String fbAccessToken,
                                        final String mobileNo, final String fullName, final UserSignupWithAccessTokenListener userSignupWithAccessTokenListener, final String tag) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                UserLoginDataDto userDetailsDto = new UserLoginDataDto();
                userDetailsDto.fbAppId = fbAppID;
                userDetailsDto.email = username;
                userDetailsDto.fbAccessToken = fbAccessToken;
                userDetailsDto.phone = mobileNo;
                userDetailsDto.name = fullName;

                Gson gson = new Gson();
                String jsonStr = gson.toJson(userDetailsDto);
                return jsonStr;
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                UserLoginConnectionManager loginConnectionManager = new UserLoginConnectionManager();
                loginConnectionManager.signupWithFbAccessToken(context, jsonStr, userSignupWithAccessTokenSuccessListener(userSignupWithAccessTokenListener), userSignupWithAccessTokenErrorListener(userSignupWithAccessTokenListener), tag);
            }
        }.execute();

    }
    private Response.Listener<UserLoginResponseDto> userSignupWithAccessTokenSuccessListener(final UserSignupWithAccessTokenListener userSignupWithAccessTokenListener){
        Response.Listener<UserLoginResponseDto> listener = new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto response) {
                // Token signup answers with a UserLoginResponseDto, so it lands in mLoginResponse
                // rather than mSignupResponseDto.
                mLoginResponse = response;
                if(userSignupWithAccessTokenListener!=null){
                    userSignupWithAccessTokenListener.onUserSignup(response);
                }
            }
        };
        return listener;
    }
    private Response.ErrorListener userSignupWithAccessTokenErrorListener(final UserSignupWithAccessTokenListener userSignupWithAccessTokenListener){
        Response.ErrorListener listener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(userSignupWithAccessTokenListener!=null){
                    userSignupWithAccessTokenListener.onUserSignupFailed(error);
                }
            }
        };
        return listener;
    }

    /*
        sync all the participants from meldatro.
    */
    public void fetchSyncParticipantsToEmaxioResponse(final Context context, final String accessToken, final String eventId, final int appId,
                                                      final SyncMeldatroParticipantsListener syncMeldatroParticipantsListener) {

        // Body is SyncParticipantsRequestDto with accessToken, eventId and appId. Unlike the other
        // requests, no tag is passed on, and the callbacks come from the two get factories below.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                SyncParticipantsRequestDto syncParticipantsRequestDto = new SyncParticipantsRequestDto();
                syncParticipantsRequestDto.accessToken = accessToken;
                syncParticipantsRequestDto.eventId = eventId;
                syncParticipantsRequestDto.appId = appId;
                Gson gson = new Gson();
                String requestJson = gson.toJson(syncParticipantsRequestDto);
                return requestJson;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);

                UserLoginConnectionManager userLoginConnectionManager = new UserLoginConnectionManager();
                userLoginConnectionManager.syncAllParticipantsFromMeldatro(context, requestBody,
                        getSyncParticipantsResponseListener(syncMeldatroParticipantsListener), getSyncParticipantsErrorListener(syncMeldatroParticipantsListener));
            }
        }.execute();
    }



    /**
     * Sync Participantsl Respose listener to get the success response
     * @param syncParticipantsListener Listener
     */
    private Response.Listener<SyncParticipantsResponse> getSyncParticipantsResponseListener(final SyncMeldatroParticipantsListener syncParticipantsListener) {
        // Unlike the other factories, this one calls the callback without a null check. A non-null
        // listener must be passed, or the success path throws NullPointerException after the
        // response has already been stored.
        return new Response.Listener<SyncParticipantsResponse>() {
            @Override
            public void onResponse(SyncParticipantsResponse response) {
                Log.d(TAG, "" + response);
                mSyncParticipantsResponse = response;
                syncParticipantsListener.onSyncParticipantsSuccessListener(response);
            }
        };
    }

    /**
     * Sync Participantsl Respose listener to show error in processing the request
     * @param syncParticipantsListener Listener
     */
    private Response.ErrorListener getSyncParticipantsErrorListener(final SyncMeldatroParticipantsListener syncParticipantsListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener receives a new VolleyError whose cause is the original, so details
                // such as the network response are reached through getCause().
                syncParticipantsListener.onSyncParticipantsErrorListener(new VolleyError(error));
            }
        };
    }


    /**
     * Each request method takes one of these callback pairs: one method gets the parsed response,
     * the other the VolleyError from the request.
     */
    public interface UserLoginListener {
        void onUserLogin(UserLoginResponseDto userLoginResponseDto);

        void onUserLoginFailed(VolleyError volleyError);
    }

    public interface ReSendSignUpCodeListener {
        void onCodeResent(UserSignupResponseDto userSignupResponseDto);

        void onCodeResendFailed(VolleyError volleyError);
    }

    public interface UserSignupListener {
        void onUserSignup(UserSignupResponseDto userSignupResponseDto);

        void onUserSignupFailed(VolleyError volleyError);
    }

    /**
     * Same method names as UserSignupListener, but the success type is UserLoginResponseDto, which
     * is what signupWithFbAccessToken receives.
     */
    public interface UserSignupWithAccessTokenListener {
        void onUserSignup(UserLoginResponseDto userSignupResponseDto);

        void onUserSignupFailed(VolleyError volleyError);
    }

    /**
     * Package-private, unlike the other callbacks, so only classes in this package can implement
     * it for updateAccount.
     */
    interface UserUpdateAccountListener {
        void onUserUpdateAccountSuccess(UserLoginResponseDto userLoginResponseDto);

        void onUserUpdateAccountFailed(VolleyError volleyError);
    }

    public interface VerifySignUpCodeListener {
        void onCodeVerified(UserLoginResponseDto userLoginResponseDto);


        void onCodeVerifyFailed(VolleyError volleyError);
    }

    public interface ResetPasswordListener {
        void onResetPassword(UserLoginResponseDto userLoginResponseDto);


        void onResetPasswordFailed(VolleyError volleyError);
    }

    public interface SendVerificationCodeListener {
        void onVerificationCodeSent(UserLoginResponseDto userLoginResponseDto);


        void onVerificationCodeSentFailed(VolleyError volleyError);
    }


    public interface CheckAccountExistsListener {
        void onAccountExistChecked(UserLoginResponseDto userLoginResponseDto);


        void onAccountExistCheckFailed(VolleyError volleyError);
    }

    /**
     * Meldatro participants  sync interface
     */
    public interface SyncMeldatroParticipantsListener {
        /**
         * Sync Participant Success
         * @param syncParticipantsResponse Response of the success
         */
        void onSyncParticipantsSuccessListener(SyncParticipantsResponse syncParticipantsResponse);

        /**
         * Error while syncing participants
         * @param error verror Response
         */
        void onSyncParticipantsErrorListener(VolleyError error);
    }


    /**
     * Releases and resets nothing held by this instance.
     */
    @Override
    public void cleanUp() {

    }

    /**
     * Rebuilds loginTypeList from ConfigManager's login screen entries in their order: the first
     * case key adds a TestLoginDto, the second a FacebookLoginDto, any other key is skipped, and a
     * repeated key adds a second object. For example, entries for the second key, then the first,
     * then an unknown key give [FacebookLoginDto, TestLoginDto].
     */
    public void constructLoginTypeList(){
        // A new list is assigned before filling, so earlier entries are dropped and code holding
        // the old list does not see the change.
        loginTypeList = new ArrayList();
        List<EventAppConfig.AppConfig.LoginScreenTypes> loginScreenTypesList = ConfigManager.getInstance().getLoginTypeList();
        for(EventAppConfig.AppConfig.LoginScreenTypes loginScreenTypes : loginScreenTypesList){
            // A null key makes the String switch throw NullPointerException, and a null list from
            // getLoginTypeList fails at the loop header.
            switch (loginScreenTypes.key){
                case "login" :
                    loginTypeList.add(new TestLoginDto());
                    break;
                case "loginWithFacebook" :
                    loginTypeList.add(new FacebookLoginDto());
                    break;
            }
        }


    }
}
