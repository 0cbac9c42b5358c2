/*
 * Keeps one shared manager that starts ticket downloads and caches the latest parsed reply.
 * downloadTickets hands two Volley listeners to a new TicketsConnectionManager. On success the
 * reply is stored in mTicketsResponse and passed to the callback; on failure the Volley error is
 * wrapped and passed on. cleanUp drops both the cache and the instance, so the next getInstance
 * builds an empty manager.
 */
package meldatro.emaxio.myTickets.io;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.myTickets.io.dto.TicketsResponse;

public class TicketsManager extends BaseManager {

    private static TicketsManager sTicketsManager = null;
    /**
     * Holds the last successful reply. It is null before the first success and after cleanUp, and
     * a failed download leaves the previous value in place.
     */
    public TicketsResponse mTicketsResponse;


    private TicketsManager(){

    }

    //network requests

    public void downloadTickets(Context context, final Callback<TicketsResponse> ticketDownloadListener,String urlAppendix){

        TicketsConnectionManager ticketsConnectionManager = new TicketsConnectionManager();

        ticketsConnectionManager.downloadTickets(context,getTicketsDownloadSuccessListener(ticketDownloadListener),
                getTicketsDownloadFailureListener(ticketDownloadListener),urlAppendix);
        
    }

    //success listeners
    private Response.Listener<TicketsResponse> getTicketsDownloadSuccessListener(final Callback<TicketsResponse> ticketDownloadListener) {

        return new Response.Listener<TicketsResponse>() {
            @Override
            public void onResponse(TicketsResponse response) {
                // The cache is set before the callback runs, so code in onSuccess can already read
                // mTicketsResponse.
                mTicketsResponse = response;

                Log.d("ticketsmanager","ticketdetailresponse"+response);


                // A null callback is allowed; the reply is then only cached.
                if(ticketDownloadListener!=null){
                    ticketDownloadListener.onSuccess(response);
                }

            }
        };

    }

    //failure listeners

    private Response.ErrorListener getTicketsDownloadFailureListener(final Callback<TicketsResponse> ticketDownloadListener) {


        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                if(ticketDownloadListener!=null){
                    // The Volley error is wrapped in MeldatroError so callers see one error type
                    // for all failures.
                    ticketDownloadListener.onError(new MeldatroError(error));
                }


            }
        };
    }


    public static TicketsManager getInstance() {
        if (sTicketsManager == null) sTicketsManager = new TicketsManager();
        return sTicketsManager;
    }

    @Override
    public void cleanUp() {
        mTicketsResponse =null;
        sTicketsManager = null;
    }
}
