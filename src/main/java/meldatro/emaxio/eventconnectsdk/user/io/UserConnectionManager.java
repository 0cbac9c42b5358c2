/*
 * Sends the two user profile requests over Volley, each as a POST whose body is a JSON string the
 * caller has already built. Each URL comes from a string resource passed through
 * EmaxioUrlUtility.getFinalUrl and is logged each time it is built. GsonRequest is given the
 * response class that matches the listener's type, and results go to the listeners the caller
 * supplies.
 */
package meldatro.emaxio.eventconnectsdk.user.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileResponseDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class UserConnectionManager {
    private static final String TAG = UserConnectionManager.class.getSimpleName();

    public void fetchparticipantProfile(Context context, String request, Response.Listener<ViewProfileResponseDto> successListener, Response.ErrorListener errorListener, String tag) {
        GsonRequest<ViewProfileResponseDto> profileResposneDtoGsonRequest = new GsonRequest<>(context, Request.Method.POST, fetchParticipantProfileUrl(context), ViewProfileResponseDto.class, null, request, successListener, errorListener);
        // The tag lets a caller drop pending requests with the queue's cancelAll(tag), for example
        // when a screen closes.
        profileResposneDtoGsonRequest.setTag(tag);
        // Nothing is sent until the request is added to the queue held by VolleyManager.
        VolleyManager.getInstance(context).getRequestQueue().add(profileResposneDtoGsonRequest);
    }

    /**
     * Public, so the URL can be built without sending a request. Each call writes a debug log
     * line.
     */
    public String fetchParticipantProfileUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.participant_profile));
        com.normelor.utils.Log.d(TAG, url);

        return url;
    }

    public void createProfile(Context context, String request, Response.Listener<CreateProfileResponseDto> successListener, Response.ErrorListener errorListener, String tag) {
        GsonRequest<CreateProfileResponseDto> createProfileResponseDto = new GsonRequest<CreateProfileResponseDto>(context, Request.Method.POST, constructCreateProfileUrl(context), CreateProfileResponseDto.class, null, request, successListener, errorListener);
        createProfileResponseDto.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(createProfileResponseDto);
    }

    /**
     * Built the same way as fetchParticipantProfileUrl, but from the update_profile resource.
     */
    public String constructCreateProfileUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.update_profile));
        com.normelor.utils.Log.d(TAG, url);

        return url;
    }
}
