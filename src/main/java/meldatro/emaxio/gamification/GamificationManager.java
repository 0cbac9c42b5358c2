/*
 * Lazily created singleton that prepares gamification requests. For the save and list calls, each
 * fetch builds a request DTO and serializes it with Gson inside an AsyncTask's doInBackground. In
 * onPostExecute, back on the UI thread, it passes the JSON to a new GamificationConnectionManager
 * together with Volley listeners built by the private factory methods. Those listeners forward a
 * response to the caller's Callback.onSuccess and wrap any VolleyError in a MeldatroError for
 * Callback.onError. A successful list fetch is also cached in gamificationListResponseDto, which
 * lives only as long as this instance.
 */
package meldatro.emaxio.gamification;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.common.BaseManager;
import com.normelor.common_dto.SaveGamificationRequestDto;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.config.dto.ConfigRequestDto;
import meldatro.emaxio.config.io.ConfigConnectionManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.gamification.io.GamificationConnectionManager;
import meldatro.emaxio.gamification.io.ServerQrCodeResponseDto;
import meldatro.emaxio.gamification.io.dto.GamificationListRequestDto;
import meldatro.emaxio.gamification.io.dto.GamificationListResponseDto;
import meldatro.emaxio.gamification.io.dto.SaveGamificationResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class GamificationManager extends BaseManager {
    private static GamificationManager gamificationManager;
    /**
     * Set only by the list success listener, before the caller's callback runs, so the callback
     * can read it. A failed fetch leaves the earlier value in place.
     */
    public GamificationListResponseDto gamificationListResponseDto;

    private static final String TAG = GamificationManager.class.getSimpleName();

    @Override
    public void cleanUp() {
        // Dropping the static reference makes the next getInstance call create a fresh instance,
        // so any cached list response is no longer reachable through getInstance.
        gamificationManager = null;
    }

    public static GamificationManager getInstance() {
        // Created on first use and reused until cleanUp clears it.
        if (gamificationManager == null)
            gamificationManager = new GamificationManager();
        return gamificationManager;
    }


    /**
     * Builds a config request with appId set to 848, then serializes and logs it on the shared
     * thread pool.
     */
    public void saveQrCodeData(Context context, String tag, Callback<ServerQrCodeResponseDto> serverQrCodeResponseDtoCallback) {
        ConfigRequestDto configRequestDto = new ConfigRequestDto();
        configRequestDto.appId = 848;

        AsyncTask<Void, Void, String> saveQrCodeAsyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String requestBody = gson.toJson(configRequestDto);
                Log.d(TAG, "" + requestBody);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                ConfigConnectionManager configConnectionManager = new ConfigConnectionManager();
            }
        };
        saveQrCodeAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Adapts a Volley success for ServerQrCodeResponseDto to the given Callback, passing the
     * parsed response straight through.
     */
    private com.android.volley.Response.Listener<ServerQrCodeResponseDto> getFetchTracksSuccessListener(final Callback<ServerQrCodeResponseDto> joinSessionResponseDtoCallback) {
        return new com.android.volley.Response.Listener<ServerQrCodeResponseDto>() {
            @Override
            public void onResponse(ServerQrCodeResponseDto joinSessionResponseDto) {
                joinSessionResponseDtoCallback.onSuccess(joinSessionResponseDto);
            }
        };
    }

    /**
     * Wraps the VolleyError in a MeldatroError so callers only deal with the Callback error type.
     */
    private com.android.volley.Response.ErrorListener getFetchTacksFailureListener(final Callback<ServerQrCodeResponseDto> joinSessionResponseDtoCallback) {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                joinSessionResponseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * Posts the scanned barcode value. The request body is built on the shared thread pool, so
     * several calls may run in parallel, and the network call starts from onPostExecute on the UI
     * thread with the given tag.
     */
    public void fetchGamificationResponse(final Context context, final String barcodeValue, final Callback<SaveGamificationResponseDto> saveGamificationResponseDtoCallback, final String tag) {
        final SaveGamificationRequestDto saveGamificationRequestDto = new SaveGamificationRequestDto();
        AsyncTask<Void, Void, String> saveQrCodeAsyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                // Preferences are read on the background thread during each call, so the latest
                // saved event id and access token go into the body.
                saveGamificationRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                saveGamificationRequestDto.id = barcodeValue;
                saveGamificationRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                // A formatter created per call is never shared between pool threads. It uses the
                // device's default time zone with US digits and gives second precision in the
                // "yyyy-MM-dd HH:mm:ss" shape.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                // DateFormat.format accepts the Long of current milliseconds as a Number and
                // formats it as that instant.
                saveGamificationRequestDto.date = sdf.format(System.currentTimeMillis());
                String requestBody = gson.toJson(saveGamificationRequestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                GamificationConnectionManager gamificationConnectionManager = new GamificationConnectionManager();
                gamificationConnectionManager.downloadSaveGamificationResponseFromUrl(context, requestBody, getGamificationSuccessResponse(saveGamificationResponseDtoCallback), getGamificationErrorResponse(saveGamificationResponseDtoCallback), tag);
            }
        };
        saveQrCodeAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Forwards the parsed save response to the caller unchanged.
     */
    private com.android.volley.Response.Listener<SaveGamificationResponseDto> getGamificationSuccessResponse(final Callback<SaveGamificationResponseDto> saveGamificationResponseDtoCallback) {
        return new com.android.volley.Response.Listener<SaveGamificationResponseDto>() {
            @Override
            public void onResponse(SaveGamificationResponseDto response) {
                saveGamificationResponseDtoCallback.onSuccess(response);
            }
        };
    }

    private com.android.volley.Response.ErrorListener getGamificationErrorResponse(final Callback<SaveGamificationResponseDto> saveGamificationResponseDtoCallback) {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                saveGamificationResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    //Gamification list response
    public void fetchGamificationListReponse(final Context context, final Callback<GamificationListResponseDto> gamificationListResponseDtoCallback, final String tag) {
        final GamificationListRequestDto gamificationListRequestDto = new GamificationListRequestDto();
        // Unlike the save request, preferences are read here on the calling thread, and the values
        // are captured before the task starts.
        final String savedeventId = EcPreferencesManager.getInstance(context).getEventId();
        final String appId = EcPreferencesManager.getInstance(context).getAppId();
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank saved event id falls
        // back to the fixed id. Likewise, the app id falls back to 848 as a string.
        final String eventidTofetchDetails = !TextUtils.isEmpty(savedeventId)
                ? savedeventId : "202146";
        final String appIdToFetchDetails = !TextUtils.isEmpty(appId) ?
                appId : String.valueOf(848);
        AsyncTask<Void, Void, String> fetchGamificationListAsyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                gamificationListRequestDto.appId = appIdToFetchDetails;
                gamificationListRequestDto.eventId = eventidTofetchDetails;
                String requestBody = gson.toJson(gamificationListRequestDto);
                Log.d(TAG, "" + requestBody);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                GamificationConnectionManager gamificationConnectionManager = new GamificationConnectionManager();
                gamificationConnectionManager.downloadGamificationListResponseFromUrl(context, requestBody, getGamificationListSuccessResponse(gamificationListResponseDtoCallback), getGamificationListErrorResponse(gamificationListResponseDtoCallback), tag);
            }
        };
        // Plain execute runs on AsyncTask's default serial executor, so list requests are built
        // one after another rather than on the pool used by the other methods.
        fetchGamificationListAsyncTask.execute();
    }

    private com.android.volley.Response.Listener<GamificationListResponseDto> getGamificationListSuccessResponse(final Callback<GamificationListResponseDto> gamificationListResponseDtoCallback) {
        return new com.android.volley.Response.Listener<GamificationListResponseDto>() {
            @Override
            public void onResponse(GamificationListResponseDto response) {
                // Cached before notifying, so the callback and later readers see the same
                // response.
                gamificationListResponseDto = response;
                gamificationListResponseDtoCallback.onSuccess(response);
            }
        };
    }

    private com.android.volley.Response.ErrorListener getGamificationListErrorResponse(final Callback<GamificationListResponseDto> gamificationResponseDtoCallback) {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // The cached list is not cleared on error.
                gamificationResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }
}
