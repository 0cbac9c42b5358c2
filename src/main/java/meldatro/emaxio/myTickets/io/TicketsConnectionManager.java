/*
 * Builds the authenticated my-orders request and queues it with Volley. The URL is the live
 * tickets base URL from string resources plus a fixed path, with the stored access token added as
 * a query parameter. Gson parses the reply into TicketsResponse, and Volley then calls one of the
 * two listeners.
 */
package meldatro.emaxio.myTickets.io;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.myTickets.io.dto.TicketsResponse;
import meldatro.emaxio.util.EcPreferencesManager;

public class TicketsConnectionManager {

    private static final String TAG = TicketsConnectionManager.class.getSimpleName();



    public void downloadTickets(Context context, Response.Listener<TicketsResponse> ticketsDownloadSuccessListener, Response.ErrorListener ticketsDownloadFailureListener,String urlAppendix){

        GsonRequest<TicketsResponse> ticketsGsonRequest = new GsonRequest<TicketsResponse>(context,
                Request.Method.GET, getTicketsUrl(context.getString(meldatro.emaxio.R.string.base_url_live_tickets) + "api/resource/my-orders",context), TicketsResponse.class, ticketsDownloadSuccessListener, ticketsDownloadFailureListener
        );

        // The appendix is used only as the request tag, never in the URL; Volley's
        // RequestQueue.cancelAll can drop queued requests that share this tag.
        ticketsGsonRequest.setTag(urlAppendix);
        VolleyManager.getInstance(context).getRequestQueue().add(ticketsGsonRequest);
    }

    private String getTicketsUrl(String url,Context context){

        // The token is read from preferences on every call, so a refreshed token applies to the
        // next request.
        String ticketsUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("accessToken",
                        EcPreferencesManager.getInstance(context).getAccessToken())
                .build()
                .toString();

        // log the base url only, the full url carries the access token
        Log.d(TAG,url);
        return ticketsUrl;

    }
}
