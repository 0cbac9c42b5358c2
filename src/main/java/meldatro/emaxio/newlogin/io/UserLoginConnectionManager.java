/*
 * Sends each sign-up, login, account, verification, password and Facebook request as a Volley POST
 * on the shared queue from VolleyManager. Every method builds a GsonRequest around a fixed
 * endpoint, hands it the caller's already serialized body and the DTO class for the reply, and
 * leaves delivery to the success or error listener. Most methods tag the request so the caller can
 * cancel everything under that tag through the queue. The class keeps no state, so calls can come
 * in any order from any instance, and each method returns before its response arrives.
 */
package meldatro.emaxio.newlogin.io;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.dto.UserSignupResponseDto;

public class UserLoginConnectionManager {
  /**
   * Used as the log tag for the endpoint URLs written to the debug log.
   */
  public static final String TAG = UserLoginConnectionManager.class.getSimpleName();

  /**
   * Every account endpoint below is this base plus a path, so changing the host here moves all of
   * them; the attendee-loading URL has its own full address and is unaffected.
   */
  private static final String MELDATRO_BASE_URL = "https://in.ticketing.example/a/";
  private static final String MELDATRO_USER_SIGN_UP = MELDATRO_BASE_URL + "api/oauth/signup";
  private static final String MELDATRO_USER_LOGIN = MELDATRO_BASE_URL + "api/oauth/login";
  private static final String MELDATRO_UPDATE_ACCOUNT = MELDATRO_BASE_URL + "api/oauth/update-account";
  private static final String RESENT_SIGN_UP_VERIFICATION_CODE = MELDATRO_BASE_URL + "api/oauth/resent-email-verification-code";
  private static final String VERIFY_SIGN_UP_VERIFICATION_CODE = MELDATRO_BASE_URL + "api/oauth/verify-email-verification-code";
  private static final String FORGET_PASSWORD = MELDATRO_BASE_URL + "api/oauth/forgot-password";
  /**
   * The path ties the reset to an access token, matching the fields that ResetPasswordDataDto
   * carries.
   */
  private static final String RESET_PASSWORD = MELDATRO_BASE_URL + "api/oauth/reset-password-by-access-token";
  private static final String CHECK_ACCOUNT_ON_MELDATRO_WITH_FB_ACCESS_TOKEN = MELDATRO_BASE_URL + "api/oauth/get-facebook-details";
  private static final String SIGN_UP_WITH_FB_ACCESS_TOKEN = MELDATRO_BASE_URL + "api/oauth/fb-signup-from-mobile";

//  API that loads the attendees on signup
  private static final String LOAD_ATTENDEES_ON_SIGNUP = "https://www.checkin.example/api/api/load-attendees-on-signup";

  /**
   * Holds no fields, so instances need no setup and are interchangeable.
   */
  public UserLoginConnectionManager() {

  }

  /** The fixed host of the address becomes its setting (base_url_live_checkin or base_url_live_ticketing), path kept. */
  private static String url(Context context, String fixed) {
    int base = fixed.contains("//www.checkin.example/") ? meldatro.emaxio.R.string.base_url_live_checkin : meldatro.emaxio.R.string.base_url_live_ticketing;
    return context.getString(base) + fixed.substring(fixed.indexOf('/', "https://".length()) + 1);
  }

  /**
   * Signup with username and password
   */
  public void singupWithUsernameAndPassword(Context context, String requestBody,
                                            Response.Listener<UserSignupResponseDto> responseSuccessListener,
                                            Response.ErrorListener responseErrorListener, String tag) {
    // The body string goes out as given, so the caller must serialize it first; this reply is
    // parsed as UserSignupResponseDto, not the login DTO.
    GsonRequest<UserSignupResponseDto> request = new GsonRequest<UserSignupResponseDto>(context, Request.Method.POST, url(context, MELDATRO_USER_SIGN_UP), UserSignupResponseDto.class, null, requestBody, responseSuccessListener, responseErrorListener);
    Log.d(TAG, "SignupUrl" + MELDATRO_USER_SIGN_UP);
    // The tag lets a screen cancel this call with the queue's cancelAll(tag) when it closes, so
    // its listeners are not invoked afterwards.
    request.setTag(tag);
    // Adding to the queue starts the request asynchronously; nothing is returned here, and the
    // result reaches only the listeners.
    VolleyManager.getInstance(context).getRequestQueue().add(request);
  }

  public void updateAccount(Context context, String requestBody,
                            Response.Listener<UserLoginResponseDto> responseSuccessListener,
                            Response.ErrorListener responseErrorListener, String tag) {
    // Account updates are parsed into the same UserLoginResponseDto shape as login replies.
    GsonRequest<UserLoginResponseDto> request = new GsonRequest<UserLoginResponseDto>(context, Request.Method.POST, url(context, MELDATRO_UPDATE_ACCOUNT), UserLoginResponseDto.class, null, requestBody, responseSuccessListener, responseErrorListener);
    Log.d(TAG, "" + MELDATRO_UPDATE_ACCOUNT);
    request.setTag(tag);
    VolleyManager.getInstance(context).getRequestQueue().add(request);
  }

  public void loginWithUsernameAndPassword(Context context, String requestBody,
                                           Response.Listener<UserLoginResponseDto> responseSuccessListener,
                                           Response.ErrorListener responseErrorListener, String tag) {
    // Login replies may carry both the top-level access token and the nested account section.
    GsonRequest<UserLoginResponseDto> request = new GsonRequest<UserLoginResponseDto>(context, Request.Method.POST, url(context, MELDATRO_USER_LOGIN), UserLoginResponseDto.class, null, requestBody, responseSuccessListener, responseErrorListener);
    Log.d(TAG, "" + MELDATRO_USER_LOGIN);
    request.setTag(tag);
    VolleyManager.getInstance(context).getRequestQueue().add(request);
  }

  public void resendSignUpVerificationCode(Context context, String requestBody,
                                           Response.Listener<UserSignupResponseDto> responseSuccessListener,
                                           Response.ErrorListener responseErrorListener, String tag) {
    // Resending the code reuses the sign-up reply type rather than the login one.
    GsonRequest<UserSignupResponseDto> request = new GsonRequest<UserSignupResponseDto>(context, Request.Method.POST, url(context, RESENT_SIGN_UP_VERIFICATION_CODE), UserSignupResponseDto.class, null, requestBody, responseSuccessListener, responseErrorListener);
    Log.d(TAG, "" + RESENT_SIGN_UP_VERIFICATION_CODE);
    request.setTag(tag);
    VolleyManager.getInstance(context).getRequestQueue().add(request);
  }

  public void verifySignUpCode(Context context, String requestBody,
                               Response.Listener<UserLoginResponseDto> responseSuccessListener,
                               Response.ErrorListener responseErrorListener, String tag) {
    // A verification reply is parsed as the login DTO, so it can carry account data and an access
    // token like a login reply.
    GsonRequest<UserLoginResponseDto> request = new GsonRequest<UserLoginResponseDto>(context, Request.Method.POST, url(context, VERIFY_SIGN_UP_VERIFICATION_CODE), UserLoginResponseDto.class, null, requestBody, responseSuccessListener, responseErrorListener);
    Log.d(TAG, "" + VERIFY_SIGN_UP_VERIFICATION_CODE);
    request.setTag(tag);
    VolleyManager.getInstance(context).getRequestQueue().add(request);
  }

  public void sendVerificationCode(Context context, String requestBody, Response.Listener<UserLoginResponseDto> responseSuccessListener, Response.ErrorListener responseErrorListener, String s) {
    // Whatever its name, this posts to the forgot-password endpoint and parses the reply as the
    // login DTO.
    GsonRequest<UserLoginResponseDto> request = new GsonRequest<UserLoginResponseDto>(context, Request.Method.POST, url(context, FORGET_PASSWORD), UserLoginResponseDto.class, null, requestBody, responseSuccessListener, responseErrorListener);
    request.setTag(s);
    VolleyManager.getInstance(context).getRequestQueue().add(request);
  }

  public void resetPassword(Context context, String requestBody, Response.Listener<UserLoginResponseDto> responseSuccessListener, Response.ErrorListener responseErrorListener, String s) {
    Log.d(TAG, "Res" + RESET_PASSWORD);
    // The URL is logged before the request is built; nothing is sent until the queue add below.
    GsonRequest<UserLoginResponseDto> request = new GsonRequest<UserLoginResponseDto>(context, Request.Method.POST, url(context, RESET_PASSWORD), UserLoginResponseDto.class, null, requestBody, responseSuccessListener, responseErrorListener);
    request.setTag(s);
    VolleyManager.getInstance(context).getRequestQueue().add(request);
  }

  public void checkAccountExistWithFbAccessToken(Context context, String requestBody, Response.Listener<UserLoginResponseDto> responseSuccessListener, Response.ErrorListener responseErrorListener, String tag) {
    Log.d(TAG,""+CHECK_ACCOUNT_ON_MELDATRO_WITH_FB_ACCESS_TOKEN);
    // Sends the caller's Facebook-token body to the get-facebook-details endpoint and parses the
    // answer into UserLoginResponseDto.
    GsonRequest<UserLoginResponseDto> request = new GsonRequest<UserLoginResponseDto>(context, Request.Method.POST, url(context, CHECK_ACCOUNT_ON_MELDATRO_WITH_FB_ACCESS_TOKEN), UserLoginResponseDto.class, null, requestBody, responseSuccessListener, responseErrorListener);
    Log.d(TAG, "" + CHECK_ACCOUNT_ON_MELDATRO_WITH_FB_ACCESS_TOKEN);
    request.setTag(tag);
    VolleyManager.getInstance(context).getRequestQueue().add(request);
  }

  public void signupWithFbAccessToken(Context context, String requestBody, Response.Listener<UserLoginResponseDto> responseSuccessListener, Response.ErrorListener responseErrorListener, String tag) {
    // Facebook sign-up answers with the login reply type rather than UserSignupResponseDto.
    GsonRequest<UserLoginResponseDto> request = new GsonRequest<UserLoginResponseDto>(context, Request.Method.POST, url(context, SIGN_UP_WITH_FB_ACCESS_TOKEN), UserLoginResponseDto.class, null, requestBody,responseSuccessListener, responseErrorListener);
    Log.d(TAG, "" + SIGN_UP_WITH_FB_ACCESS_TOKEN);
    request.setTag(tag);
    VolleyManager.getInstance(context).getRequestQueue().add(request);
  }

  /**
   * Unlike the others, this call goes to a separate host, parses into SyncParticipantsResponse and
   * is never tagged, so cancelAll with a screen's tag does not reach it.
   */
  public void syncAllParticipantsFromMeldatro(Context context, String requestBody, Response.Listener<SyncParticipantsResponse> responseSuccessListener, Response.ErrorListener responseErrorListener) {
    Log.d(TAG, "" + LOAD_ATTENDEES_ON_SIGNUP);
    Log.d(TAG,""+requestBody);
    GsonRequest<SyncParticipantsResponse> request = new GsonRequest<SyncParticipantsResponse>(context, Request.Method.POST, url(context, LOAD_ATTENDEES_ON_SIGNUP), SyncParticipantsResponse.class, null, requestBody, responseSuccessListener, responseErrorListener);
     VolleyManager.getInstance(context).getRequestQueue().add(request);
  }
}
