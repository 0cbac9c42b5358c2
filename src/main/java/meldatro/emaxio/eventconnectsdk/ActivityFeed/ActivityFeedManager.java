/*
 * Fetches the home activity feed for the event stored in preferences. A pool thread serialises the
 * stored access token and event id to a JSON request body, and the main thread then passes that
 * body to ActivityFeedConnectionManager. The success and error listeners forward the outcome to
 * the caller's Callback. The shared instance from getInstance keeps the last successful response
 * in homeFeedResponse, so other code can read it without a new request.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.ActivityFeedConnectionManager;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedRequestDto;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.util.EcPreferencesManager;

public class ActivityFeedManager extends BaseManager {

    public final static String TAG = ActivityFeedManager.class.getSimpleName();
    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls cannot create
     * two instances.
     */
    private static ActivityFeedManager sActivityFeedManager;
    /**
     * Null until the first successful fetch, then replaced on each later success.
     */
    public ActivityFeedResponseDto homeFeedResponse;

    public static synchronized ActivityFeedManager getInstance() {
        if (sActivityFeedManager == null) {
            sActivityFeedManager = new ActivityFeedManager();
        }
        return sActivityFeedManager;
    }

    @Override
    public void cleanUp() {

    }

    /**
     * Returns at once; the result or error arrives only through the callback. The tag is passed
     * unchanged to the connection manager with the request.
     */
    public void getHomeFeedList(final Context context, final String tag, final Callback<ActivityFeedResponseDto> activityFeedResponseDtoCallback) {
        final AsyncTask<Void, Void, String> getHomeFeedList = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                // Preferences are read on the background thread, so the token and event id are
                // those stored when the task runs, not when it was queued.
                ActivityFeedRequestDto homeFeedRequestDto = new ActivityFeedRequestDto();
                homeFeedRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                homeFeedRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                // Gson skips null fields by default, so a missing token or event id is left out of
                // the JSON.
                Gson gson = new Gson();
                String homeFeedRequestJsonString = gson.toJson(homeFeedRequestDto);
                return homeFeedRequestJsonString;
            }

            @Override
            protected void onPostExecute(String homeFeedRequestJsonString) {
                super.onPostExecute(homeFeedRequestJsonString);
                ActivityFeedConnectionManager activityFeedConnectionManager = new ActivityFeedConnectionManager();
                activityFeedConnectionManager.fetchHomeFeedList(context, homeFeedRequestJsonString, getHomeFeedSuccessListener(activityFeedResponseDtoCallback), getHomeFeedErrorListener(activityFeedResponseDtoCallback), tag);
                // The request body holds the access token, so it is not logged
                Log.d(TAG,"HomeFeed");

            }
        };
        // The thread pool executor lets this task run in parallel with other AsyncTasks instead of
        // waiting on the default serial executor.
        getHomeFeedList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private Response.ErrorListener getHomeFeedErrorListener(final Callback<ActivityFeedResponseDto> feedResponseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors reach the caller wrapped in MeldatroError; homeFeedResponse keeps
                // any earlier value.
                feedResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<ActivityFeedResponseDto> getHomeFeedSuccessListener(final Callback<ActivityFeedResponseDto> feedResponseDtoCallback) {
        return new Response.Listener<ActivityFeedResponseDto>() {
            @Override
            public void onResponse(ActivityFeedResponseDto response) {
                // Stored before the callback so that code run from onSuccess already sees the new
                // value in homeFeedResponse.
                homeFeedResponse = response;
                feedResponseDtoCallback.onSuccess(response);
            }


        };
    }


}
