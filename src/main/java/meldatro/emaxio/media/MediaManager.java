/*
 * Builds the media list request, sends it through the connection layer, and holds the item list
 * that the list and preview screens share. fetchMediaList fills a request with a fixed app id, the
 * category and the saved or fallback event id. It turns the request into JSON on a background
 * thread, then on the main thread starts the POST with listeners that pass the parsed response or
 * the error to the caller's callback. One static instance is created lazily by newInstance and
 * cleared by cleanUp, so a newInstance call after cleanUp returns a new instance with an empty
 * list.
 */
package meldatro.emaxio.media;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.media.io.MediaConnectionManager;
import meldatro.emaxio.media.io.dto.MediaRequestDto;
import meldatro.emaxio.media.io.dto.MediaResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class MediaManager extends BaseManager {

    private static final String TAG = MediaManager.class.getSimpleName();

    /**
     * Holds the one instance. It is public and static, so code can read it without calling
     * newInstance, and it is null until the first newInstance call.
     */
    public static MediaManager sMediaManager;
    /**
     * Shared by the list fragment, which fills it, and the preview screens, which index into
     * it; positions handed between screens refer to this list.
     */
    public List<MediaResponseDto.MediaItemDto> mMediaItemList = new ArrayList<>();


    private MediaManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards, until
     * cleanUp sets it back to null.
     */
    public static MediaManager newInstance() {
        if (sMediaManager == null) {
            sMediaManager = new MediaManager();
        }
        return sMediaManager;
    }


    /**
     * Requests the media list for one category. mediaType selects the endpoint in the connection
     * layer, tag is set on the request, and the callback receives either the parsed response or
     * the wrapped error.
     */
    public void fetchMediaList(final String mediaType,String categoryId, final Context context ,final String tag ,final Callback<MediaResponseDto> joinSessionResponseDtoCallback) {

        final MediaRequestDto mediaRequestDto  = new MediaRequestDto();
        mediaRequestDto.appId = String.valueOf(848);
        mediaRequestDto.categoryId = categoryId;
        // The event id comes from saved preferences; an empty or null value falls back to the
        // fixed default below.
        String savedeventId = EcPreferencesManager.getInstance(context).getEventId();
        String eventidTofetchDetails = savedeventId;

        // fall back to the default event when none is saved
        if(TextUtils.isEmpty(savedeventId)){
            eventidTofetchDetails = "202146";
        }
        mediaRequestDto.eventId = eventidTofetchDetails;

        // Serializes the request off the main thread. onPostExecute then runs on the main thread
        // and queues the network request, so the request is only queued after serialization has
        // finished.
        new AsyncTask<Void,Void,String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String requestBodty = gson.toJson(mediaRequestDto);
                Log.d(TAG,""+requestBodty);
                return requestBodty;
            }

            @Override
            protected void onPostExecute(String requestBodty) {
                super.onPostExecute(requestBodty);
                // execute request

                MediaConnectionManager mediaConnectionManager = new MediaConnectionManager();
                mediaConnectionManager.fetchMediaBasedOnCategory(mediaType ,context,requestBodty,tag,
                        getEventAppConfigSuccessListener(joinSessionResponseDtoCallback,context),
                        getEventAppConfigErrorListener(joinSessionResponseDtoCallback));
            }
        }.execute();
    }

    private Response.Listener<MediaResponseDto> getEventAppConfigSuccessListener(final Callback<MediaResponseDto> joinSessionResponseDtoCallback,final Context context) {
        return new Response.Listener<MediaResponseDto>() {

            @Override
            public void onResponse(MediaResponseDto mediaResponse) {
                joinSessionResponseDtoCallback.onSuccess(mediaResponse);
            }
        };
    }

    /**
     * Wraps Volley's error in a MeldatroError, so callers deal with a single error type.
     */
    private Response.ErrorListener getEventAppConfigErrorListener(final Callback<MediaResponseDto> joinSessionResponseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                joinSessionResponseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }



    @Override
    public void cleanUp() {
        sMediaManager = null;
    }
}
