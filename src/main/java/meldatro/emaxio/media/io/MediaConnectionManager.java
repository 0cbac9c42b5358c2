/*
 * Sends the media list request as a JSON POST through the shared Volley request queue. A
 * Gson-backed request parses the reply into MediaResponseDto and calls the given listeners. The
 * endpoint is chosen from string resources by media type and resolved through the URL utility.
 */
package meldatro.emaxio.media.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.media.io.dto.MediaResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class MediaConnectionManager {


    private static final String TAG = MediaConnectionManager.class.getSimpleName();


    public MediaConnectionManager() {
    }

    public void fetchMediaBasedOnCategory(String type,final Context context, String requestBody ,
                                                    final String tag ,
                                                    Response.Listener<MediaResponseDto> joinSessionResponseSuccessListener,
                                                    Response.ErrorListener joinSessionResponseFailureListener) {


        // The POST body is the JSON string the caller built; Volley delivers either the parsed
        // response or an error to the two listeners.
        final GsonRequest<MediaResponseDto> gsonRequestForJoinSession =
                new GsonRequest<MediaResponseDto>(context, Request.Method.POST, constructConfigUrl(type,context), MediaResponseDto.class, null, requestBody,
                        joinSessionResponseSuccessListener, joinSessionResponseFailureListener);

        // The tag groups this request under the caller's tag, for example the list fragment's
        // class name, so the queue can cancel all requests with that tag together.
        gsonRequestForJoinSession.setTag(tag);

        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequestForJoinSession);
    }



    /**
     * Only the exact value "images" selects the image endpoint. Any other type, including
     * different casing, selects the video endpoint, and a null type throws NullPointerException.
     */
    private String constructConfigUrl(String type,Context context) {

        String url = "";
        if(type.equals("images")){
            url = EmaxioUrlUtility.getFinalUrl(context,context.getString(R.string.get_media_by_category_id));
        }else {
            url = EmaxioUrlUtility.getFinalUrl(context,context.getString(R.string.get_video_by_category_id));
        }

        Log.d(TAG,""+url);
        return url;
    }

}
