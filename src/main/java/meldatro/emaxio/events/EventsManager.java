/*
 * Fetches the events list for a caller-supplied Callback through a lazily created singleton. Each
 * call builds a request object with a fixed app id and turns it into JSON on an AsyncTask
 * background thread. When that finishes, onPostExecute (on the main thread) hands the JSON to a
 * new EventsConnectionManger together with two Volley listeners. Those listeners forward the
 * parsed EventsListDto to onSuccess, or wrap the VolleyError in a MeldatroError for onError. No
 * state is kept between calls besides the singleton itself.
 */
package meldatro.emaxio.events;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.config.dto.ConfigRequestDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.events.io.EventsListDto;
import meldatro.emaxio.feed.io.EventsConnectionManger;

public class EventsManager extends BaseManager {

    private static final String TAG = EventsManager.class.getSimpleName();

    private static EventsManager sEventsManager;

    private EventsManager() {
    }

    /**
     * Synchronized so that two threads reaching the first call at once cannot each create their
     * own instance.
     */
    public static synchronized EventsManager getInstance(){
        if(sEventsManager == null){
            sEventsManager = new EventsManager();
        }
        return sEventsManager;
    }

    @Override
    public void cleanUp() {

    }

    public void downloadMultipleEvents(final Context context, final Callback<EventsListDto> callback) {
        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        // Every request sends the same app id, 848, whatever context or caller it comes from.
        configRequestDto.appId = 848;
        // Serialization runs in doInBackground and the network call in onPostExecute, so the
        // request starts only after the JSON body exists.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(final Void... voids) {

                Gson gson = new Gson();
                String postData = gson.toJson(configRequestDto);
                Log.d(TAG, "HomeFeedResponse:= " + postData);
                return postData;
            }

            @Override
            protected void onPostExecute(final String postData) {
                super.onPostExecute(postData);

                // A new connection manager is created for every download, so nothing is shared
                // between overlapping requests.
                final EventsConnectionManger connectionManger = new EventsConnectionManger();

                connectionManger.fetchEventsListResponseFromUrl(context, postData,
                        getHomeFeedResponseSuccessListener(callback, context),
                         getHomeFeedResponseFailureListener(callback),
                        TAG);
            }
        }.execute();
    }

    /**
     * The returned listener passes the Volley response object to onSuccess unchanged, with no
     * status check of its own.
     */
    private Response.Listener<EventsListDto> getHomeFeedResponseSuccessListener(final Callback<EventsListDto> homeFeedResponseSuccess, final Context context) {
        return new Response.Listener<EventsListDto>() {
            @Override
            public void onResponse(EventsListDto response) {
                homeFeedResponseSuccess.onSuccess(response);

            }
        };
    }

    /**
     * Converts a VolleyError into an MeldatroError so callers deal only with the callback's error
     * type.
     */
    private Response.ErrorListener getHomeFeedResponseFailureListener(final Callback<EventsListDto> homeFeedResponseFailure) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                homeFeedResponseFailure.onError(new MeldatroError(error));
            }
        };
    }
}
