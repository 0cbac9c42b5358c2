/*
 * Sends a POST for the home activity feed through Volley and hands the parsed
 * ActivityFeedResponseDto to the caller's listeners. fetchHomeFeedList builds a GsonRequest whose
 * URL comes from constructHomeFeedUrl, tags it, and adds it to the request queue from
 * VolleyManager. The reply arrives later on the success or error listener, not as a return value.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class ActivityFeedConnectionManager {

    public static final String TAG = ActivityFeedConnectionManager.class.getSimpleName();

    public void fetchHomeFeedList(Context context, String token, Response.Listener<ActivityFeedResponseDto> successListener,
                                  Response.ErrorListener errorListener, String requestTag) {

        GsonRequest<ActivityFeedResponseDto> gsonRequest = new GsonRequest<ActivityFeedResponseDto>(
                context,
                Request.Method.POST,
                constructHomeFeedUrl(context),
                ActivityFeedResponseDto.class,
                null,
                token,
                successListener,
                errorListener
        );
        // The tag lets a caller cancel this request with Volley's RequestQueue.cancelAll by
        // passing the same value.
        gsonRequest.setTag(requestTag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    public String constructHomeFeedUrl(Context context) {
        // The path comes from a string resource, and EmaxioUrlUtility.getFinalUrl turns it into
        // the URL that is logged and returned.
        String finalUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.activity_home_feed));
        Log.d(TAG, finalUrl);
        return finalUrl;
    }
}
