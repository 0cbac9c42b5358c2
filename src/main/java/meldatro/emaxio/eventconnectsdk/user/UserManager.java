/*
 * Keeps one shared instance that loads a participant's profile and sends profile updates for the
 * current event. Each of the two requests builds its JSON body in an AsyncTask from the access
 * token and event id in EcPreferencesManager and the app id from EcConfigManager. On the UI thread
 * it then hands the body to a new UserConnectionManager, together with Volley listeners. Those
 * listeners pass results to the caller's Callback and wrap any VolleyError in a MeldatroError. A
 * successful profile fetch also replaces the cached mViewProfileResponseDtoResponse. Apart from
 * that field, this class only sets the starting values of its public fields.
 */
package meldatro.emaxio.eventconnectsdk.user;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.user.io.UserConnectionManager;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileRequestDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileResponseDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.FacebookResponseDTO;
import meldatro.emaxio.eventconnectsdk.user.io.dto.LinkedInResponse;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

public class UserManager {
    private static final String TAG = UserManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and never reset here.
     */
    private static UserManager sUserManager;
    public LinkedInResponse linkedInResponse;
    public FacebookResponseDTO facebookResponseDTO;
    /**
     * Starts as an empty object, so readers see a non-null value before any fetch. Each successful
     * fetch replaces it with the response that Volley delivers.
     */
    public ViewProfileResponseDto mViewProfileResponseDtoResponse = new ViewProfileResponseDto();
    public CreateProfileRequestDto createProfileRequestDto = new CreateProfileRequestDto();
    public CreateProfileRequestDto.WorkExperience mWorkExperience = new CreateProfileRequestDto.WorkExperience();

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each create
     * an instance.
     */
    public static synchronized UserManager getInstance() {
        if (sUserManager == null) {
            sUserManager = new UserManager();
        }
        return sUserManager;
    }

    /**
     * accountId selects the profile to load. tag is set on the Volley request so the caller can
     * cancel it by tag. The callback is reached only through the listeners built below, never
     * directly from this method.
     */
    public void fetchParticipantDetails(final Context context, final String tag,
                                        final String accountId, final Callback<ViewProfileResponseDto> viewProfileResposneDto) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // With Gson's default settings, any field left null, such as a null accountId, is
                // left out of the JSON rather than sent as null.
                ViewProfileDto viewProfileDto = new ViewProfileDto();
                viewProfileDto.accountId = accountId;
                viewProfileDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                viewProfileDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
                viewProfileDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                Gson gson = new Gson();
                String requestBody = gson.toJson(viewProfileDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                // Runs on the UI thread only after doInBackground has returned the body, so the
                // request is never queued before its body exists.
                UserConnectionManager locationManager = new UserConnectionManager();
                locationManager.fetchparticipantProfile(context, requestBody, getUserProfileSuccessListener(viewProfileResposneDto), getUserProfileErrorListener(viewProfileResposneDto), tag);

            }
        }.execute();
    }


    private Response.ErrorListener getUserProfileErrorListener(final Callback<ViewProfileResponseDto> loginResposneDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginResposneDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<ViewProfileResponseDto> getUserProfileSuccessListener(final Callback<ViewProfileResponseDto> loginResposneDtoCallback) {
        return new Response.Listener<ViewProfileResponseDto>() {
            @Override
            public void onResponse(ViewProfileResponseDto viewProfileDto) {
                // Cached before the callback runs, so a callback that reads this singleton's field
                // already sees the new profile.
                mViewProfileResponseDtoResponse = viewProfileDto;
                loginResposneDtoCallback.onSuccess(viewProfileDto);
            }
        };
    }

    /**
     * The passed DTO shadows the field of the same name. Its accessToken, eventId and appId are
     * overwritten, so the caller's object is changed and any values it held there are lost. The
     * createProfileRequestDto field is left as it was.
     */
    public void updateProfileOfUser(final Context context, final CreateProfileRequestDto createProfileRequestDto, final String tag, final Callback<CreateProfileResponseDto> createProfileResponseDto) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                createProfileRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                createProfileRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                createProfileRequestDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
                Gson gson = new Gson();
                String requestBody = gson.toJson(createProfileRequestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                UserConnectionManager locationManager = new UserConnectionManager();
                locationManager.createProfile(context, requestBody, getUpdateProfileSuccessListener(createProfileResponseDto), getUpdateProfileErrorListener(createProfileResponseDto), tag);

            }
        }.execute();
    }

    private Response.ErrorListener getUpdateProfileErrorListener(final Callback<CreateProfileResponseDto> createProfileResponseFailureListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                createProfileResponseFailureListener.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<CreateProfileResponseDto> getUpdateProfileSuccessListener(final Callback<CreateProfileResponseDto> createProfileResponseSuccessListener) {
        return new Response.Listener<CreateProfileResponseDto>() {
            @Override
            public void onResponse(CreateProfileResponseDto createProfileResponseDto) {
                // Unlike the profile fetch, the update response is not cached; it goes only to the
                // callback.
                createProfileResponseSuccessListener.onSuccess(createProfileResponseDto);
            }
        };
    }

}
