/*
 * Sends the attendee-list request: the caller's JSON is posted to a URL built from a string
 * resource. GsonRequest parses the response into ParticipantResponseDto and hands it to the
 * supplied listeners. The request is tagged and added to the shared Volley queue, so
 * fetchPeopleList returns before any result arrives.
 */
package meldatro.emaxio.eventconnectsdk.participants.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

/**
 * This class is used for network call. To hit user list api
 *
 */
public class ParticipantListConnectionManager {

    private static final String TAG = ParticipantListConnectionManager.class.getSimpleName();

    /**
     * to get peopel list from server
     * @param context
     * @param json
     * @param successListener
     * @param errorListener
     * @param tag
     */
    public void fetchPeopleList(final Context context, final String json,
                                    Response.Listener<ParticipantResponseDto> successListener,
                                    Response.ErrorListener errorListener, String tag) {

        // POST is required here because the access token and event id travel in the JSON body, not
        // the URL.
        GsonRequest jsonRequest = new GsonRequest<ParticipantResponseDto>(context,
                Request.Method.POST,constructPeopleListUrl(context),
                ParticipantResponseDto.class, null,json, successListener, errorListener);

        jsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(jsonRequest);
    }

    public String constructPeopleListUrl(Context context) {
         // EmaxioUrlUtility.getFinalUrl combines the context with the resource path to produce the
         // full address.
         String finalUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.peopel_list));
        Log.d(TAG,finalUrl);
        return finalUrl;

    }
}
