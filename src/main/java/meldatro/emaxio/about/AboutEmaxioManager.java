/*
 * A lazily created singleton that sends an enquiry's name, email, mobile number, place and
 * comments through AboutEmaxioConnectionManager. The outcome is reported to a caller-supplied
 * listener: the Volley success listener passes on the raw response string, and the error listener
 * passes on the VolleyError.
 */
package meldatro.emaxio.about;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import meldatro.emaxio.about.io.AboutEmaxioConnectionManager;

public class AboutEmaxioManager {
    public static final String TAG = AboutEmaxioManager.class.getSimpleName();
    private static AboutEmaxioManager sAboutEmaxioManager;


    /**
     * synchronized ensures that calls arriving from several threads at first use still create only
     * one instance.
     */
    public static synchronized AboutEmaxioManager getInstance() {
        if (sAboutEmaxioManager == null) {
            sAboutEmaxioManager = new AboutEmaxioManager();
        }
        return sAboutEmaxioManager;
    }

    /**
     * Send the data to pipe drive
     */
    public void fetchSaveDataToPipeDriveResponse(final Context context, String name, String emailId,
                                                 String mobileNumber, String place, String comments, final SendDataToPipeDriveSuccessListener sendDataToPipeDriveSuccessListener) {

        // A new connection manager is made for each send, so no request state is shared between
        // sends.
        AboutEmaxioConnectionManager connectionManager = new AboutEmaxioConnectionManager();
        // Both Volley callbacks wrap the same caller listener, so the caller hears about success
        // and failure through one object.
        connectionManager.fetchSaveDataToPipeDriveResponse(context, name, emailId, mobileNumber, place, comments, getSaveToPipeDriveSuccessResponse(sendDataToPipeDriveSuccessListener), getSaveToPipeDriveErrorResponse(sendDataToPipeDriveSuccessListener));

    }

    /**
     * @return Listener
     */
    private Response.Listener<String> getSaveToPipeDriveSuccessResponse(final SendDataToPipeDriveSuccessListener sendDataToPipeDriveSuccessListener) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                    // The listener is used without a null check, so callers must pass a non-null
                    // listener or this throws when the response arrives.
                    sendDataToPipeDriveSuccessListener.onPipeDriveDataSentSuccessListener(response);
            }
        };
    }

    /**
     * @return Error Listener
     */
    private Response.ErrorListener getSaveToPipeDriveErrorResponse(final SendDataToPipeDriveSuccessListener sendDataToPipeDriveSuccessListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendDataToPipeDriveSuccessListener.onPipeDriveDataSentErrorListener(error);

            }
        };
    }


    /**
     * Receives both outcomes: the raw response body on success and the VolleyError on failure.
     */
    public interface SendDataToPipeDriveSuccessListener {
        public void onPipeDriveDataSentSuccessListener(String response);
        public void onPipeDriveDataSentErrorListener(VolleyError error);

    }
}
