/*
 * Sends the two gamification network calls, saving a gamification result and fetching the
 * gamification list, as Volley POST requests whose JSON reply is parsed into a DTO. Each public
 * method resolves its endpoint through a private helper. It then builds a GsonRequest with the
 * caller's body and listeners, tags it and adds it to the shared queue from VolleyManager. The
 * caller gets the outcome only through the success or error listener it passed in.
 */
package meldatro.emaxio.gamification.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.gamification.io.dto.GamificationListResponseDto;
import meldatro.emaxio.gamification.io.dto.SaveGamificationResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class GamificationConnectionManager {
    public static final String TAG =GamificationConnectionManager.class.getSimpleName();


    public void downloadSaveGamificationResponseFromUrl(Context context, String requestBody, Response.Listener<SaveGamificationResponseDto> saveGamificationSuccessListener, Response.ErrorListener saveGamificationErrorListener, String tag) {

        // The raw requestBody string is sent as the POST body, and the reply is parsed into
        // SaveGamificationResponseDto.
        GsonRequest request = new GsonRequest<SaveGamificationResponseDto>(context, Request.Method.POST, generateSaveGamificationUrl(context), SaveGamificationResponseDto.class, null, requestBody, saveGamificationSuccessListener, saveGamificationErrorListener);
        // The caller's tag lets Volley's RequestQueue.cancelAll(tag) drop this request later.
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    private String generateSaveGamificationUrl(Context context) {
        // The endpoint comes from a string resource passed through EmaxioUrlUtility.getFinalUrl;
        // it is resolved once for the debug log and again for the return value.
        Log.d(TAG, "" + EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.save_gamification_response)));
        return EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.save_gamification_response));
    }



    public void downloadGamificationListResponseFromUrl(Context context, String requestBody, Response.Listener<GamificationListResponseDto> successListner,
                                                        Response.ErrorListener errorListener, String tag) {

        // Same flow as the save call, but against the list endpoint, and the reply is parsed into
        // GamificationListResponseDto.
        final GsonRequest request = new GsonRequest<GamificationListResponseDto>(context, Request.Method.POST, generateGamificationListUrl(context), GamificationListResponseDto.class, null, requestBody, successListner, errorListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    private String generateGamificationListUrl(Context context) {
        Log.d(TAG, "" + EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_gamification_list)));
        return EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_gamification_list));
    }
}
