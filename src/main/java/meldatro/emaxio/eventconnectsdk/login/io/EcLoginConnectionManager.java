/*
 * Sends the login, PIN, profile, OTP, password, sign-up and mobile-number calls to the server as
 * Volley POST requests. Each request method first builds its endpoint through a matching URL
 * helper. The helper looks up a string resource, passes it to EmaxioUrlUtility.getFinalUrl and
 * logs the result under TAG. The method then wraps the caller's request string in a GsonRequest
 * typed by a response DTO, sets the caller's tag (except in the mobile-number call) and adds the
 * request to the queue from VolleyManager. Calls return at once, and the outcome reaches only the
 * success or error listener the caller passed in.
 */
package meldatro.emaxio.eventconnectsdk.login.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.login.SignUpResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.CreatePinResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.DigitsVerifyMobileNumberResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.LoginResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResendOtpResponse;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResetPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyOtpResposneDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyPhoneResponseDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class EcLoginConnectionManager {

    /**
     * Log tag for every URL and request line this class writes.
     */
    public static final String TAG = EcLoginConnectionManager.class.getSimpleName();

    /**
     * The class has no instance fields, so any instance behaves the same and one can be created
     * per call.
     */
    public EcLoginConnectionManager() {
    }

    /**
     * Posts the caller's already-serialized login string to the login endpoint. The success
     * listener gets a LoginResponseDto and any failure goes to the error listener. The tag lets
     * the caller cancel this request later with RequestQueue.cancelAll(tag).
     */
    public void loginUser(Context mContext, String loginRequest, final Response.Listener<LoginResponseDto> loginResponseSuccessListener,
                          final Response.ErrorListener loginResponseFailureListener, String tag) {
        GsonRequest<LoginResponseDto> loginGsonReq = new GsonRequest<LoginResponseDto>(mContext,
                Request.Method.POST, constructLoginUrl(mContext), LoginResponseDto.class, null, loginRequest,
                loginResponseSuccessListener, loginResponseFailureListener);

        // The tag is set before add so that it is already present if cancelAll(tag) runs while the
        // request is still queued.
        loginGsonReq.setTag(tag);
        // Enqueueing hands the call to Volley's worker threads, and this method returns before any
        // response arrives.
        VolleyManager.getInstance(mContext).getRequestQueue().add(loginGsonReq);

    }

    /**
     * Public, so a caller can read the login URL built from R.string.login without sending a
     * request.
     */
    public String constructLoginUrl(Context mcontext) {
        String url = EmaxioUrlUtility.getFinalUrl(mcontext, mcontext.getString(R.string.login));
        Log.d(TAG, url);
        return url;
    }

    /**
     * Same flow as loginUser, aimed at the create-PIN endpoint. The reply is typed as
     * CreatePinResponseDto, which carries only message and status.
     */
    public void createPinForUser(Context mContext, String createPinRequest, final Response.Listener<CreatePinResponseDto> createPinSuccessListener,
                                 final Response.ErrorListener createPinFailureListener, String tag) {
        GsonRequest<CreatePinResponseDto> createPinGsonReq = new GsonRequest<CreatePinResponseDto>(mContext, Request.Method.POST,
                constructCreatePinUrl(mContext), CreatePinResponseDto.class, null, createPinRequest, createPinSuccessListener,
                createPinFailureListener);
        createPinGsonReq.setTag(tag);

        VolleyManager.getInstance(mContext).getRequestQueue().add(createPinGsonReq);

    }

    // Need to construct the create pin url
    public String constructCreatePinUrl(Context mcontext) {
        String url = EmaxioUrlUtility.getFinalUrl(mcontext, mcontext.getString(R.string.create_pin));
        Log.d(TAG, url);
        return url;
    }

    /**
     * Fetches the profile with a POST, not a GET, carrying the caller's request string. The reply
     * is typed as ViewProfileResponseDto from the user package.
     */
    public void fetchUserProfile(Context mContext, String recentActivitiesRequestString, final Response.Listener<ViewProfileResponseDto> getUserProfileSuccessListener,
                                 final Response.ErrorListener getUserProfileFailureListener, String tag) {
        GsonRequest<ViewProfileResponseDto> viewProfileGsonReq = new GsonRequest<ViewProfileResponseDto>(mContext, Request.Method.POST,
                fetchUserProfileUrl(mContext), ViewProfileResponseDto.class, null, recentActivitiesRequestString, getUserProfileSuccessListener,
                getUserProfileFailureListener);
        viewProfileGsonReq.setTag(tag);
        VolleyManager.getInstance(mContext).getRequestQueue().add(viewProfileGsonReq);

    }

    /**
     * Only builds the profile URL from R.string.profile and sends nothing.
     */
    public String fetchUserProfileUrl(Context mcontext) {
        String url = EmaxioUrlUtility.getFinalUrl(mcontext, mcontext.getString(R.string.profile));
        Log.d(TAG, url);
        return url;
    }

    /**
     * Requests an OTP through the URL that constructVerifyPhoneUrl builds from R.string.send_otp.
     * The reply is typed as VerifyPhoneResponseDto.
     */
    public void sendOtpToUser(Context mContext, String verifyPhoneRequestString, final Response.Listener<VerifyPhoneResponseDto> verifyPhoneResponseSuccessListener,
                              final Response.ErrorListener verifyPhoneResponseFailureListener, String tag) {
        GsonRequest<VerifyPhoneResponseDto> verifyPhoneGsonReq = new GsonRequest<VerifyPhoneResponseDto>(mContext, Request.Method.POST,
                constructVerifyPhoneUrl(mContext), VerifyPhoneResponseDto.class, null, verifyPhoneRequestString, verifyPhoneResponseSuccessListener,
                verifyPhoneResponseFailureListener);
        verifyPhoneGsonReq.setTag(tag);
        VolleyManager.getInstance(mContext).getRequestQueue().add(verifyPhoneGsonReq);

    }

    // Need to construct the send otp url
    public String constructVerifyPhoneUrl(Context mcontext) {
        String url = EmaxioUrlUtility.getFinalUrl(mcontext, mcontext.getString(R.string.send_otp));
        Log.d(TAG, url);
        return url;
    }

    /**
     * Submits the OTP to the URL that constructVerifyOtpUrl builds from R.string.activate_account.
     * Success yields a VerifyOtpResposneDto whose profile carries an accessToken.
     */
    public void verifyOtpToUser(Context mContext, String verifyOtpRequest, final Response.Listener<VerifyOtpResposneDto> verifyOtpSuccessListener,
                                final Response.ErrorListener verifyOtpFailureListener, String tag) {
        GsonRequest<VerifyOtpResposneDto> verifyOtpGsonReq = new GsonRequest<VerifyOtpResposneDto>(mContext, Request.Method.POST,
                constructVerifyOtpUrl(mContext), VerifyOtpResposneDto.class, null, verifyOtpRequest, verifyOtpSuccessListener, verifyOtpFailureListener);
        verifyOtpGsonReq.setTag(tag);

        VolleyManager.getInstance(mContext).getRequestQueue().add(verifyOtpGsonReq);

    }

    /**
     * Re-requests an OTP through the R.string.resend_otp endpoint, built by the private
     * constructResendOtpUrl further down.
     */
    public void resendOtpRequest(Context mContext, String resendOtpRequestDtoString, final Response.Listener<ResendOtpResponse> resendOtpSuccessListener,
                                 final Response.ErrorListener resendOtpErrorListener, String tag) {
        GsonRequest<ResendOtpResponse> resendOtpResponseDtoGsonReq = new GsonRequest<ResendOtpResponse>(mContext, Request.Method.POST,
                constructResendOtpUrl(mContext), ResendOtpResponse.class, null, resendOtpRequestDtoString, resendOtpSuccessListener, resendOtpErrorListener);
        resendOtpResponseDtoGsonReq.setTag(tag);
        VolleyManager.getInstance(mContext).getRequestQueue().add(resendOtpResponseDtoGsonReq);
    }

    // Need to construct the verify otp url
    public String constructVerifyOtpUrl(Context mcontext) {
        // Maps the OTP check to the R.string.activate_account resource, not to a verify-named one.
        String url = EmaxioUrlUtility.getFinalUrl(mcontext, mcontext.getString(R.string.activate_account));
        Log.d(TAG, url);
        return url;
    }

    /**
     * Here the tag comes before the listeners, unlike in loginUser, so arguments copied in
     * loginUser's order will not compile. The reply is typed as ForgotPasswordResponseDto from the
     * gcm.dto package.
     */
    public void forgotPasswordResponseFromUrl(Context mContext, String forgotPasswordResponseString, String tag, final Response.Listener<ForgotPasswordResponseDto> forgotPasswordSuccessListener,
                                              final Response.ErrorListener verifyPhoneResponseFailureListener) {

        GsonRequest<ForgotPasswordResponseDto> forgotPasswordGsonReq = new GsonRequest<ForgotPasswordResponseDto>(mContext, Request.Method.POST,
                constructForgotPasswordUrl(mContext), ForgotPasswordResponseDto.class, null, forgotPasswordResponseString, forgotPasswordSuccessListener,
                verifyPhoneResponseFailureListener);
        forgotPasswordGsonReq.setTag(tag);
        VolleyManager.getInstance(mContext).getRequestQueue().add(forgotPasswordGsonReq);

    }

    /**
     * Only forgotPasswordResponseFromUrl uses this URL, which is built from
     * R.string.forgot_password.
     */
    private String constructForgotPasswordUrl(Context mContext) {
        String url = EmaxioUrlUtility.getFinalUrl(mContext, mContext.getString(R.string.forgot_password));
        Log.d(TAG, url);
        return url;
    }

    /**
     * The tag also precedes the listeners here. Success yields a ResetPasswordResponseDto, whose
     * profile includes accessToken and lastLoggedIn.
     */
    public void resetPasswordResponse(Context mContext, String resetPasswordResponseDtoString, String tag, final Response.Listener<ResetPasswordResponseDto> resetPasswordSuccessListener,
                                      final Response.ErrorListener resetPassswordFailureListener) {

        GsonRequest<ResetPasswordResponseDto> resetPasswordResponseGsonReq = new GsonRequest<ResetPasswordResponseDto>(mContext, Request.Method.POST,
                constructResetPasswordUrl(mContext), ResetPasswordResponseDto.class, null, resetPasswordResponseDtoString, resetPasswordSuccessListener,
                resetPassswordFailureListener);
        resetPasswordResponseGsonReq.setTag(tag);
        VolleyManager.getInstance(mContext).getRequestQueue().add(resetPasswordResponseGsonReq);

    }

    /**
     * Builds the reset URL from R.string.reset_password and is used only by resetPasswordResponse.
     */
    private String constructResetPasswordUrl(Context mContext) {
        String url = EmaxioUrlUtility.getFinalUrl(mContext, mContext.getString(R.string.reset_password));
        Log.d(TAG, url);
        return url;
    }

    /**
     * Posts the sign-up string to the R.string.signup endpoint, with the tag before the listeners.
     * The reply is typed as SignUpResponseDto from the login package.
     */
    public void signUpUser(Context mContext, String signupRequestString, String tag, final Response.Listener<SignUpResponseDto> signupResponseSuccessListener,
                           final Response.ErrorListener signUpResponseFailureListener) {
        GsonRequest<SignUpResponseDto> signupGsonReq = new GsonRequest<SignUpResponseDto>(mContext,
                Request.Method.POST, constructSignUpUrl(mContext), SignUpResponseDto.class, null, signupRequestString,
                signupResponseSuccessListener, signUpResponseFailureListener);
        signupGsonReq.setTag(tag);
        VolleyManager.getInstance(mContext).getRequestQueue().add(signupGsonReq);
    }

    private String constructSignUpUrl(Context mContext) {
        String url = EmaxioUrlUtility.getFinalUrl(mContext, mContext.getString(R.string.signup));
        Log.d(TAG, url);
        return url;
    }

    // Need to construct the resend otp url
    private String constructResendOtpUrl(Context mcontext) {
        String url = EmaxioUrlUtility.getFinalUrl(mcontext, mcontext.getString(R.string.resend_otp));
        Log.d(TAG, url);
        return url;
    }
    /**
     * Sends the mobile-number check to the R.string.manage_mobile endpoint. It takes no tag and
     * sets none, so cancelAll(tag) calls aimed at the other requests do not reach this one.
     */
    public void fetchVerifyMobileResponseDto(Context mContext, String verifyMobileNumberString, final Response.Listener<DigitsVerifyMobileNumberResponseDto> verifyMobileNumberReSuccessListener,
                                             final Response.ErrorListener verifyMobileNumberErrorListener) {
        GsonRequest<DigitsVerifyMobileNumberResponseDto> VerifyMobileGsonReq = new GsonRequest<DigitsVerifyMobileNumberResponseDto>(mContext, Request.Method.POST, constructVerifyMobileResponseDto(mContext),
                DigitsVerifyMobileNumberResponseDto.class, null, verifyMobileNumberString, verifyMobileNumberReSuccessListener, verifyMobileNumberErrorListener);
        VolleyManager.getInstance(mContext).getRequestQueue().add(VerifyMobileGsonReq);
        // Logged after add, so it prints the queued request object's toString, not the response.
        Log.d(TAG, "VerifyMobileGsonReq.=" + VerifyMobileGsonReq);
    }


    /**
     * Returns a URL string built from R.string.manage_mobile, not a DTO.
     */
    private String constructVerifyMobileResponseDto(Context mContext) {
        String url = EmaxioUrlUtility.getFinalUrl(mContext, mContext.getString(R.string.manage_mobile));
        Log.d(TAG, url);
        return url;
    }
}
