/*
 * Sends the five enquiry fields as one JSON object in a POST request through the shared Volley
 * request queue. The reply body reaches successListener unparsed as a String, and network or HTTP
 * failures go to errorListener.
 */
package meldatro.emaxio.about.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonObject;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import java.nio.charset.Charset;

import meldatro.emaxio.util.EmaxioUrlUtility;

/**
 * Posts an enquiry (a lead for the sales pipeline) and hands back the raw JSON reply
 * ({status, message}).
 */
public class AboutEmaxioConnectionManager {

    private static final String TAG = AboutEmaxioConnectionManager.class.getSimpleName();

    public void fetchSaveDataToPipeDriveResponse(Context context, String name, String emailId, String mobileNumber, String place, String comments,
                                                 Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("emailId", emailId);
        body.addProperty("mobileNumber", mobileNumber);
        body.addProperty("place", place);
        body.addProperty("comments", comments);
        // The body is serialized once here, so the anonymous request below returns the same bytes
        // each time Volley asks for it.
        final String jsonBody = body.toString();
        String url = EmaxioUrlUtility.getFinalUrl(context, "save_enquiry_to_pipedrive");
        Log.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.POST, url, successListener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // Encoded as UTF-8 to match the charset declared in getBodyContentType.
                return jsonBody.getBytes(Charset.forName("UTF-8"));
            }
        };
        // Tagging every request with the class name lets the queue's cancelAll(TAG) drop all
        // pending enquiries at once, for example when the screen closes.
        request.setTag(TAG);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
}
