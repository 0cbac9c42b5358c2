/*
 * Sends a POST request whose body is an already-built JSON string and whose reply is parsed into
 * ForgotPasswordResponseDto. sendClevertapId builds a GsonRequest against the URL from
 * constructPeopleListUrl, tags it and adds it to the shared Volley request queue. The given
 * listeners run when Volley delivers the parsed reply or an error.
 */
package meldatro.emaxio.eventconnectsdk.gcm.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class ClevertapConnectionManager {

    private static final String TAG = ClevertapConnectionManager.class.getSimpleName();

    public ClevertapConnectionManager()
    {
    }

    public void sendClevertapId(Context context, final String postDataStr, Response.Listener<ForgotPasswordResponseDto> listener, Response.ErrorListener errorListener, String tag) {

        final GsonRequest<ForgotPasswordResponseDto> request = new GsonRequest<>(context, Request.Method.POST, constructPeopleListUrl(context), ForgotPasswordResponseDto.class, null, postDataStr, listener, errorListener);
        // The tag lets the queue cancel this request along with others of the same tag through
        // cancelAll.
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    public String constructPeopleListUrl(Context context) {
        // The path comes from the send_clevertap_id string resource and is passed through
        // EmaxioUrlUtility.getFinalUrl; the result is logged before it is returned.
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.send_clevertap_id));
        Log.d(TAG, url);
        return url;
    }
}
