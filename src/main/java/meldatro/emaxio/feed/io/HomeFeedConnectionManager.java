/*
 * Issues three POST requests: the home feed, the participant details and the participant type
 * list. Each public fetch method builds a GsonRequest typed to its response DTO and gets its URL
 * from a private helper. That helper passes a string resource to EmaxioUrlUtility.getFinalUrl and
 * logs the result. The method then adds the request to the VolleyManager queue. The instance keeps
 * no state, so one object can serve any number of calls. Outcomes arrive only through the success
 * and error listeners the caller supplies.
 */
package meldatro.emaxio.feed.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class HomeFeedConnectionManager {

    public static final String TAG = HomeFeedConnectionManager.class.getSimpleName();

    public HomeFeedConnectionManager() {

    }

    /**
     * The caller's feedRequest string and both listeners go straight into the request. tagRequest
     * is attached after the request is queued, so the caller can later cancel by that tag through
     * the queue.
     */
    public void fetchHomeFeedResponseFromUrl(final Context mContext, final String feedRequest, Response.Listener<HomeFeedResponseDto> homeFeedRequestSuccessListener, Response.ErrorListener homeFeedRequestFailureListener, final String tagRequest) {
        GsonRequest<HomeFeedResponseDto> mGsonRequest = new GsonRequest<HomeFeedResponseDto>(mContext, Request.Method.POST,
                constructHomeFeedUrl(mContext), HomeFeedResponseDto.class, null, feedRequest, homeFeedRequestSuccessListener, homeFeedRequestFailureListener);
        VolleyManager.getInstance(mContext).getRequestQueue().add(mGsonRequest);
        mGsonRequest.setTag(tagRequest);
    }

    private String constructHomeFeedUrl(Context mContext) {

        String URL = EmaxioUrlUtility.getFinalUrl(mContext, mContext.getString(R.string.emaxio_home_feed));
        Log.d(TAG, URL);
        return URL;

    }


    /*
    Fetch participant details
    * */

    public void fetchPartcipantsDetails(final Context mContext, final String feedRequest, Response.Listener<ParticipantsDetailsResponseDto> participantsDetailsResponseListener, Response.ErrorListener participantsDetailsErrorListener) {
        // No tag is set on this request, so a tag-based cancelAll on the queue does not match it.
        // The URL comes from the participant_list_by_type resource.
        GsonRequest<ParticipantsDetailsResponseDto> mGsonRequest = new GsonRequest<ParticipantsDetailsResponseDto>(mContext, Request.Method.POST,
                constructParticipantsDetailsUrl(mContext), ParticipantsDetailsResponseDto.class, null, feedRequest, participantsDetailsResponseListener, participantsDetailsErrorListener);
        VolleyManager.getInstance(mContext).getRequestQueue().add(mGsonRequest);
    }

    private String constructParticipantsDetailsUrl(Context mContext) {

        String URL = EmaxioUrlUtility.getFinalUrl(mContext, mContext.getString(R.string.participant_list_by_type));
        Log.d(TAG, URL);
        return URL;

    }


    // participants type list

    public void fetchPartcipantsTypeList(final Context mContext, final String feedRequest, Response.Listener<ParticipantsByTypeResponse> sucessListener,
                                         Response.ErrorListener errorResponseListener,final String tagname) {
        // Unlike the details fetch, this request carries the caller's tagname. Its URL helper
        // reads the string through getResources().
        GsonRequest<ParticipantsByTypeResponse> mGsonRequest = new GsonRequest<ParticipantsByTypeResponse>(mContext, Request.Method.POST,
                constructParticipantTypeListUrl(mContext), ParticipantsByTypeResponse.class, null, feedRequest, sucessListener, errorResponseListener);
        VolleyManager.getInstance(mContext).getRequestQueue().add(mGsonRequest);
        mGsonRequest.setTag(tagname);
    }

    private String constructParticipantTypeListUrl(Context mContext) {

        String URL = EmaxioUrlUtility.getFinalUrl(mContext, mContext.getResources().getString(R.string.participant_type_list));
        Log.d(TAG, URL);
        return URL;
    }
}
