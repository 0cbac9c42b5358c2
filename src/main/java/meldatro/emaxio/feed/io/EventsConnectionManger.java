/*
 * Sends one POST that fetches the events list. It builds a GsonRequest typed to EventsListDto
 * against a URL resolved from a string resource, adds it to the shared Volley queue from
 * VolleyManager, and then tags it so the caller can find it again. Results reach the caller only
 * through the listeners passed in.
 */
package meldatro.emaxio.feed.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.events.io.EventsListDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class EventsConnectionManger {
    private static final String TAG = EventsConnectionManger.class.getSimpleName();


    public void fetchEventsListResponseFromUrl(final Context mContext, final String feedRequest, Response.Listener<EventsListDto> homeFeedRequestSuccessListener
            , Response.ErrorListener homeFeedRequestFailureListener, final String tagRequest) {
        GsonRequest<EventsListDto> eventLisitResponseDtoGsonRequest = new GsonRequest<EventsListDto>(mContext, Request.Method.POST,
                constructEventsListUrl(mContext), EventsListDto.class, null, feedRequest, homeFeedRequestSuccessListener, homeFeedRequestFailureListener);
        VolleyManager.getInstance(mContext).getRequestQueue().add(eventLisitResponseDtoGsonRequest);
        eventLisitResponseDtoGsonRequest.setTag(tagRequest);
    }

    /**
     * Resolves the endpoint by passing the text of the get_apps_events_list string resource to
     * EmaxioUrlUtility.getFinalUrl, and logs the result under TAG before returning it.
     */
    private String constructEventsListUrl(Context mContext) {

        String URL = EmaxioUrlUtility.getFinalUrl(mContext, mContext.getString(R.string.get_apps_events_list));
        Log.d(TAG, URL);
        return URL;

    }
}
