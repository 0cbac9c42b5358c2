/*
 * Sends a ClevertapResgisterDto to the server and reports the outcome through a Callback.
 * sendCleverTapidToServer serializes the DTO to JSON with Gson on a background thread. Then, on
 * the main thread in onPostExecute, it hands the string to a new ClevertapConnectionManager along
 * with listeners that forward Volley's success or error to the callback. One lazily created
 * instance is shared through getInstance, and cleanUp drops it so the next getInstance builds a
 * fresh one.
 */
package meldatro.emaxio.eventconnectsdk.gcm.io;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;

public class ClevertapManager extends BaseManager {

    /**
     * Null until the first getInstance call, and null again after cleanUp.
     */
    private static ClevertapManager sClevertapManager;
    private static final String TAG = ClevertapManager.class.getSimpleName();

    @Override
    public void cleanUp() {
        sClevertapManager = null;
    }

    private ClevertapManager()
    {

    }

    public static final ClevertapManager getInstance() {
        if (sClevertapManager == null) {
            sClevertapManager = new ClevertapManager();
        }
        return sClevertapManager;
    }


    public void sendCleverTapidToServer(final Context context, final ClevertapResgisterDto cleverTapIdDto, final Callback<ForgotPasswordResponseDto> listCallback) {

        // Running on THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
        // waiting behind them on the default serial executor.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                // Gson writes accessToken and cleverTapId under their serialized names; with
                // default Gson settings a null field is left out of the JSON.
                String requestBody = gson.toJson(cleverTapIdDto);
                Log.d(TAG, requestBody);
                return requestBody;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                // onPostExecute runs on the main thread, so the Volley request is queued from
                // there after serialization finishes.
                super.onPostExecute(requestBody);
                ClevertapConnectionManager clevertapConnectionManager = new ClevertapConnectionManager();
                // TAG serves as the request tag, so every request sent from here shares the same
                // tag and can be cancelled as a group.
                clevertapConnectionManager.sendClevertapId(context, requestBody, getSuccessListener(listCallback), getErrorListener(listCallback), TAG);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Returns a Volley error listener that forwards the error to the callback.
     */

    private Response.ErrorListener getErrorListener(final Callback<ForgotPasswordResponseDto> loginResposneDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Wraps the Volley error so callers only deal with MeldatroError.
                loginResposneDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Returns a Volley listener that forwards the response to the callback.
     */
    private Response.Listener<ForgotPasswordResponseDto> getSuccessListener(final Callback<ForgotPasswordResponseDto> loginResposneDtoCallback) {
        return new Response.Listener<ForgotPasswordResponseDto>() {
            @Override
            public void onResponse(ForgotPasswordResponseDto response) {
                loginResposneDtoCallback.onSuccess(response);
            }
        };
    }

}
