/*
 * Builds JSON request bodies for sign-up, login, OTP, profile, PIN and password-reset calls, then
 * hands each to a new EcLoginConnectionManager to send. Every public request method follows the
 * same AsyncTask pattern. doInBackground fills a DTO from the arguments, stored tokens and the
 * configured appId, and Gson turns it into JSON. onPostExecute then passes that string, a success
 * listener and an error listener on. Success listeners forward the response to the caller's
 * Callback, and three of them also cache it in public fields. Error listeners wrap the VolleyError
 * in a MeldatroError, and forgotPasswordRequest must run before resetPasswordRequest.
 */
package meldatro.emaxio.eventconnectsdk.login;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.communication.BaseCommunicationManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.EcBaseCommunicationManager;
import meldatro.emaxio.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.io.EcLoginConnectionManager;
import meldatro.emaxio.eventconnectsdk.login.io.dto.AccessTokenDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.CreatePinRequestDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.CreatePinResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.DigitsSessionResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ForgotPasswordDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.LoginDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.LoginResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResendOtpRequestDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResendOtpResponse;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResetPasswordDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResetPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyOtpRequestdto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyOtpResposneDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyPhoneRequestDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyPhoneResponseDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

/**
 * Overrides only cleanUp from BaseManager. The rest of its state sits in public fields that the
 * success listeners overwrite, so a reader sees whichever matching request succeeded last.
 */
public class EcLoginManager extends BaseManager {
    private static final String TAG = EcLoginManager.class.getSimpleName();
    /**
     * Created by the first getInstance call and returned from every later one.
     */
    private static EcLoginManager sLoginManager;
    /**
     * Shared between calls: forgotPasswordRequest writes emailId here and resetPasswordRequest
     * reads it. A second forgot-password call for another address therefore changes which address
     * a later reset sends.
     */
    public ForgotPasswordDto forgotPasswordDto = new ForgotPasswordDto();
    public EcBaseCommunicationManager.AppCallbackListener mAppCallbackListener;
    /**
     * Written only by the login success listener, so it stays null until a login succeeds. A
     * failed login leaves the previous value in place.
     */
    public LoginResponseDto loginResponse;
    public DigitsSessionResponseDto mDigitsSessionResponseDto = new DigitsSessionResponseDto();
    public BaseCommunicationManager.UserLoginListener mUserLoginListener;
    /**
     * Replaced by the sign-up success listener; until then it is the empty instance made here
     * rather than null.
     */
    public SignUpResponseDto mSignUpResponseDto = new SignUpResponseDto();
    /**
     * Replaced by the profile success listener in fetchUserDetails; a failed fetch keeps the last
     * profile or this empty default.
     */
    public ViewProfileResponseDto mViewProfileResponseDtoResponse = new ViewProfileResponseDto();


    /**
     * Synchronized so that two threads making the first call at once cannot both see null and
     * build separate instances.
     */
    public static synchronized EcLoginManager getInstance() {
        if (sLoginManager == null) {
            sLoginManager = new EcLoginManager();
        }
        return sLoginManager;
    }

    /**
     * Overloaded by listener type with the method below. Each overload fills only its own field
     * and leaves the other as it was.
     */
    public void initAppCallbackListener(EcBaseCommunicationManager.AppCallbackListener appCallbackListener) {
        Log.d(TAG, "==" + TAG);
        mAppCallbackListener = appCallbackListener;
    }

    public void initAppCallbackListener(BaseCommunicationManager.UserLoginListener userLoginListener) {
        mUserLoginListener = userLoginListener;
    }

    @Override
    public void cleanUp() {

    }

    /**
     * Sends the email id, the password passed through EcUtility.generateMD5, and the configured
     * appId. createPinForUser and resetPasswordRequest pass their new pin through the same call,
     * so all three send the pin in one form. The result reaches the callback through
     * getSuccessListener or getErrorListener.
     */
    public void loginUser(final Context context, final String userName, final String password, final String tag
            , final Callback<LoginResponseDto> loginResposneDtoCallback) {
        // AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread.
        // Preferences, config and JSON work therefore happen off the main thread, while the
        // request is dispatched from the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                LoginDto loginDto = new LoginDto();
                loginDto.emailId = userName;
                loginDto.pin = EcUtility.generateMD5(password);
                // Reads the config when the task runs, and throws a NullPointerException if
                // mEcConfig is still null at that point.
                loginDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
                Gson gson = new Gson();
                // Gson's default settings leave out null fields, so a null userName gives a body
                // with no emailId key at all.
                String requestBody = gson.toJson(loginDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String encryptedBody) {
                super.onPostExecute(encryptedBody);
                // A fresh connection manager is made for each request; nothing here keeps or
                // reuses it.
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.loginUser(context, encryptedBody
                        , getSuccessListener(loginResposneDtoCallback)
                        , getErrorListener(loginResposneDtoCallback)
                        , tag);
            }
        }.execute();

    }

    /**
     * Error path for loginUser: it wraps the VolleyError in a MeldatroError and leaves
     * loginResponse untouched.
     */
    private Response.ErrorListener getErrorListener(final Callback<LoginResponseDto> loginResposneDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginResposneDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Stores the response in loginResponse before calling onSuccess, so code run inside onSuccess
     * already sees the new value.
     */
    private Response.Listener<LoginResponseDto> getSuccessListener(final Callback<LoginResponseDto> loginResposneDtoCallback) {
        return new Response.Listener<LoginResponseDto>() {
            @Override
            public void onResponse(LoginResponseDto response) {
                loginResponse = response;
                loginResposneDtoCallback.onSuccess(response);
            }
        };
    }

    /**
     * Sends only the email id and logs the body at debug level before returning it. Unlike most
     * calls here, the connection manager's signUpUser takes the tag before the two listeners.
     */
    public void signUpUser(final Context context, final String emailId, final String tag
            , final Callback<SignUpResponseDto> signUpResponseDtoCallback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                SignUpDto signUpDto = new SignUpDto();
                signUpDto.emailId = emailId;
                Gson gson = new Gson();
                // The @SerializedName on SignUpDto fixes the key, so an emailId of "x" becomes
                // {"emailId":"x"}.
                String requestBody = gson.toJson(signUpDto);
                Log.d(TAG, "" + requestBody);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String encryptedBody) {
                super.onPostExecute(encryptedBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.signUpUser(context, encryptedBody
                        , tag
                        , getSignupResponseSuccessListener(signUpResponseDtoCallback)
                        , getSignUpResponseFailureListener(signUpResponseDtoCallback));
            }
        }.execute();

    }

    /**
     * Assigns mSignUpResponseDto before onSuccess, replacing the empty default, so the callback
     * can read the cached copy.
     */
    private Response.Listener<SignUpResponseDto> getSignupResponseSuccessListener(final Callback<SignUpResponseDto> signUpResponseDtoCallback) {
        return new Response.Listener<SignUpResponseDto>() {
            @Override
            public void onResponse(SignUpResponseDto signUpResponseDto) {
                mSignUpResponseDto = signUpResponseDto;
                signUpResponseDtoCallback.onSuccess(signUpResponseDto);

            }
        };
    }

    private Response.ErrorListener getSignUpResponseFailureListener(final Callback<SignUpResponseDto> signUpResponseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                signUpResponseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * Puts the value from getTempOtp into the accessToken field, not the getAccessToken value used
     * by the profile, PIN and phone calls. The response is forwarded without being cached.
     */
    public void resendOtpRequest(final Context context, final String tag
            , final Callback<ResendOtpResponse> resendOtpResponseCallback) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                ResendOtpRequestDto requestDto = new ResendOtpRequestDto();
                // Read from preferences when the task runs on the worker thread, so a value stored
                // just before the call is picked up.
                requestDto.accessToken = EcPreferencesManager.getInstance(context).getTempOtp();
                Gson gson = new Gson();
                String stringRep = gson.toJson(requestDto);
                return stringRep;
            }

            @Override
            protected void onPostExecute(String encryptedBody) {
                super.onPostExecute(encryptedBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.resendOtpRequest(context
                        , encryptedBody
                        , generateResendOtpSuccessListener(resendOtpResponseCallback)
                        , generateResendOtpFailureListener(resendOtpResponseCallback)
                        , tag);
            }
        }.execute();


    }

    private Response.Listener<ResendOtpResponse> generateResendOtpSuccessListener(final Callback<ResendOtpResponse> resendOtpResponseCallback) {
        return new Response.Listener<ResendOtpResponse>() {
            @Override
            public void onResponse(ResendOtpResponse resendOtpResponse) {
                resendOtpResponseCallback.onSuccess(resendOtpResponse);
            }
        };
    }

    private Response.ErrorListener generateResendOtpFailureListener(final Callback<ResendOtpResponse> resendOtpResponseCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                resendOtpResponseCallback.onError(new MeldatroError(volleyError));
            }
        };
    }


    /**
     * Fetches the profile using the stored access token. On success the response replaces
     * mViewProfileResponseDtoResponse and then reaches the callback; on failure the cached profile
     * stays as it was.
     */
    public void fetchUserDetails(final Context context, final String tag
            , final Callback<ViewProfileResponseDto> loginResposneDtoCallback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                AccessTokenDto accessTokenDto = new AccessTokenDto();
                // If getAccessToken returns null, Gson omits the field, so the body carries no
                // accessToken key.
                accessTokenDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                Gson gson = new Gson();
                String requestBody = gson.toJson(accessTokenDto);
                return requestBody;

            }

            @Override
            protected void onPostExecute(String encryptedBody) {
                super.onPostExecute(encryptedBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                // Unlike signUpUser, this call takes the listeners first and the tag last.
                connectionManager.fetchUserProfile(context, encryptedBody
                        , getUserProfileSuccessListener(loginResposneDtoCallback)
                        , getUserProfileErrorListener(loginResposneDtoCallback), tag);
            }
        }.execute();

    }

    private Response.Listener<ViewProfileResponseDto> getUserProfileSuccessListener(final Callback<ViewProfileResponseDto> loginResposneDtoCallback) {
        return new Response.Listener<ViewProfileResponseDto>() {
            @Override
            public void onResponse(ViewProfileResponseDto response) {
                mViewProfileResponseDtoResponse = response;
                loginResposneDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getUserProfileErrorListener(final Callback<ViewProfileResponseDto> loginResposneDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginResposneDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Sends the stored access token, the new pin passed through generateMD5 and the appId. The
     * response is forwarded without being cached on the manager.
     */
    public void createPinForUser(final Context context, final String newPin, final String tag
            , final Callback<CreatePinResponseDto> loginResposneDtoCallback) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                CreatePinRequestDto createPinRequestDto = new CreatePinRequestDto();
                createPinRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                createPinRequestDto.pin = EcUtility.generateMD5(newPin);
                // Needs mEcConfig set before the task runs, as in loginUser and
                // resetPasswordRequest.
                createPinRequestDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
                Gson gson = new Gson();
                String requestBody = gson.toJson(createPinRequestDto);
                return requestBody;

            }

            @Override
            protected void onPostExecute(String encryptedBody) {
                super.onPostExecute(encryptedBody);

                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.createPinForUser(context, encryptedBody
                        , getCreatePinSuccessListener(loginResposneDtoCallback)
                        , geCreatePintErrorListener(loginResposneDtoCallback), tag);
            }
        }.execute();


    }


    private Response.ErrorListener geCreatePintErrorListener(final Callback<CreatePinResponseDto> loginResposneDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginResposneDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<CreatePinResponseDto> getCreatePinSuccessListener(final Callback<CreatePinResponseDto> loginResposneDtoCallback) {
        return new Response.Listener<CreatePinResponseDto>() {
            @Override
            public void onResponse(CreatePinResponseDto response) {
                loginResposneDtoCallback.onSuccess(response);
            }
        };
    }

    /**
     * Writes accessToken into the caller's own verifyPhoneRequestDto, so the caller's object
     * carries the token after the task runs. Passing the same object again rewrites the token with
     * the current stored value.
     */
    public void sendOtpRequest(final Context context, final VerifyPhoneRequestDto verifyPhoneRequestDto
            , final String tag, final Callback<VerifyPhoneResponseDto> loginResposneDtoCallback) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                verifyPhoneRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                Gson gson = new Gson();
                String requestBody = gson.toJson(verifyPhoneRequestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String encryptedBody) {
                super.onPostExecute(encryptedBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                // The connection method is sendOtpToUser, while the public method here is named
                // sendOtpRequest; the tag goes last.
                connectionManager.sendOtpToUser(context, encryptedBody
                        , getsendOtpSuccessListener(loginResposneDtoCallback)
                        , getsendOtpErrorListener(loginResposneDtoCallback), tag);
            }
        }.execute();


    }

    private Response.ErrorListener getsendOtpErrorListener(final Callback<VerifyPhoneResponseDto> loginResposneDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginResposneDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<VerifyPhoneResponseDto> getsendOtpSuccessListener(final Callback<VerifyPhoneResponseDto> loginResposneDtoCallback) {
        return new Response.Listener<VerifyPhoneResponseDto>() {
            @Override
            public void onResponse(VerifyPhoneResponseDto response) {
                loginResposneDtoCallback.onSuccess(response);
            }
        };
    }


    /**
     * Serializes the caller's dto exactly as given and adds no token or appId, so only the fields
     * the caller set reach the server. The body is logged at debug level.
     */
    public void verifyOtpRequest(final Context context, final VerifyOtpRequestdto verifyOtpRequestdto
            , final String tag, final Callback<VerifyOtpResposneDto> loginResposneDtoCallback) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                Gson gson = new Gson();
                String requestBody = gson.toJson(verifyOtpRequestdto);
                Log.d(TAG, requestBody);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String encryptedBody) {
                super.onPostExecute(encryptedBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                // Success goes to verifyOtpSuccessListener and failure to veriFyOtpErrorListener;
                // neither caches anything on the manager.
                connectionManager.verifyOtpToUser(context, encryptedBody
                        , verifyOtpSuccessListener(loginResposneDtoCallback)
                        , veriFyOtpErrorListener(loginResposneDtoCallback),tag);
            }
        }.execute();
    }

    private Response.ErrorListener veriFyOtpErrorListener(final Callback<VerifyOtpResposneDto> loginResposneDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginResposneDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<VerifyOtpResposneDto> verifyOtpSuccessListener(final Callback<VerifyOtpResposneDto> loginResposneDtoCallback) {
        return new Response.Listener<VerifyOtpResposneDto>() {
            @Override
            public void onResponse(VerifyOtpResposneDto response) {
                loginResposneDtoCallback.onSuccess(response);
            }
        };
    }

    /**
     * Must run before resetPasswordRequest, because it stores emailId in the shared
     * forgotPasswordDto that the reset reads. This connection call takes the tag before the
     * listeners.
     */
    public void forgotPasswordRequest(final Context context, final String emailId, final String tag
            , final Callback<ForgotPasswordResponseDto> responseDtoResponse) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Kept on the manager so resetPasswordRequest can reuse the email id
                forgotPasswordDto.emailId = emailId;
                Gson gson = new Gson();
                // Serializes the shared instance rather than a fresh DTO, so any other public
                // field set on it earlier goes out as well.
                String requestBody = gson.toJson(forgotPasswordDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String encryptedBody) {
                super.onPostExecute(encryptedBody);
                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                connectionManager.forgotPasswordResponseFromUrl(context, encryptedBody, tag
                        , forgotPasswordResponseSuccessListener(responseDtoResponse)
                        , forgotPasswordResponseErrorListener(responseDtoResponse));

            }
        }.execute();
    }

    private Response.Listener<ForgotPasswordResponseDto> forgotPasswordResponseSuccessListener(final Callback<ForgotPasswordResponseDto> responseDtoCallback) {
        return new Response.Listener<ForgotPasswordResponseDto>() {
            @Override
            public void onResponse(ForgotPasswordResponseDto forgotPasswordResponse) {
                responseDtoCallback.onSuccess(forgotPasswordResponse);
            }
        };
    }

    private Response.ErrorListener forgotPasswordResponseErrorListener(final Callback<ForgotPasswordResponseDto> responseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }


    /**
     * Builds the reset body from the email id left by the last forgotPasswordRequest, the
     * verification code, the new pin passed through generateMD5, and the appId. Without an earlier
     * forgot-password call, emailId is whatever ForgotPasswordDto starts with.
     */
    public void resetPasswordRequest(final Context context, final String verificationCode, final String newPin
            , final String tag, final Callback<ResetPasswordResponseDto> passwordResponseDtoCallback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                ResetPasswordDto resetPasswordDto = new ResetPasswordDto();
                resetPasswordDto.emailId = forgotPasswordDto.emailId;
                resetPasswordDto.code = verificationCode;
                resetPasswordDto.pin = EcUtility.generateMD5(newPin);
                resetPasswordDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
                Gson gson = new Gson();
                String requestBody = gson.toJson(resetPasswordDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String encryptedBody) {
                super.onPostExecute(encryptedBody);

                EcLoginConnectionManager connectionManager = new EcLoginConnectionManager();
                // Like forgotPasswordResponseFromUrl, this call takes the tag before the success
                // and error listeners.
                connectionManager.resetPasswordResponse(context, encryptedBody, tag
                        , getResetPasswordResponseSuccessListener(passwordResponseDtoCallback)
                        , getResetPasswordResponseErrorListener(passwordResponseDtoCallback));


            }
        }.execute();


    }

    /**
     * Passes the reset response straight to the caller; no field on the manager records whether
     * the reset succeeded.
     */
    private Response.Listener<ResetPasswordResponseDto> getResetPasswordResponseSuccessListener(final Callback<ResetPasswordResponseDto> passwordResponseDtoCallback) {
        return new Response.Listener<ResetPasswordResponseDto>() {
            @Override
            public void onResponse(ResetPasswordResponseDto resetPasswordResponseDto) {
                passwordResponseDtoCallback.onSuccess(resetPasswordResponseDto);
            }
        };
    }

    private Response.ErrorListener getResetPasswordResponseErrorListener(final Callback<ResetPasswordResponseDto> passwordResponseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                passwordResponseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

}
