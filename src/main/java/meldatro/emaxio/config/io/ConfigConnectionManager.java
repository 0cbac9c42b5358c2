/*
 * Fetches the app configuration and the event-app configuration by POST through the shared Volley
 * request queue, parsing each response with Gson into Config or EventAppConfig. Each fetch method
 * builds a GsonRequest for a URL resolved from a string resource by EmaxioUrlUtility, sets the
 * caller's tag on it and enqueues it. Results arrive later on the success or error listener the
 * caller passed in. The class keeps no per-instance state, so one instance can serve any number of
 * calls.
 */
package meldatro.emaxio.config.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class ConfigConnectionManager {
    private static final String TAG = ConfigConnectionManager.class.getSimpleName();

    public ConfigConnectionManager() {

    }

    /**
     * Returns as soon as the request is queued. The tag lets the caller find the request in the
     * queue later, for example to cancel every request carrying that tag.
     */
    public void fetchConfig(Context context, String uploadContact,String
            tag, Response.Listener<Config> joinSessionResponseSuccessListener, Response.ErrorListener joinSessionResponseFailureListener) {
        GsonRequest<Config> joinSessionRequest = new GsonRequest<Config>(context,
                Request.Method.POST,
                constructJoinSessionUrl(context), Config.class, null,
                uploadContact, joinSessionResponseSuccessListener,
                joinSessionResponseFailureListener);
        joinSessionRequest.setTag(tag);
        // The queue runs the request off the calling thread, so nothing is known about the outcome
        // when this method returns.
        VolleyManager.getInstance(context).getRequestQueue().add(joinSessionRequest);
    }

    /**
     * Rebuilds the URL from the get_app_config resource on every fetch and logs it at debug level.
     */
    private String constructJoinSessionUrl(Context context) {
        final String url = EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.get_app_config));
        Log.d(TAG, "" + url);
        return url;
    }

    /**
     * Follows the same flow as fetchConfig, but targets the get_app_event_config resource and
     * parses the response into EventAppConfig.
     */
    public void fetchEventAppConfig(Context context, String uploadContact,String
            tag, Response.Listener<EventAppConfig> joinSessionResponseSuccessListener, Response.ErrorListener joinSessionResponseFailureListener) {
        GsonRequest<EventAppConfig> joinSessionRequest = new GsonRequest<EventAppConfig>(context,
                Request.Method.POST,
                constructEventAppConfigUrl(context), EventAppConfig.class, null,
                uploadContact, joinSessionResponseSuccessListener,
                joinSessionResponseFailureListener);
        joinSessionRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(joinSessionRequest);
    }

    private String constructEventAppConfigUrl(Context context) {
        final String url = EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.get_app_event_config));
        Log.d(TAG, "" + url);
        return url;
    }
}
