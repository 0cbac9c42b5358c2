package com.normelor.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue of the process.
 */
public class VolleyManager {

    private static VolleyManager sInstance;
    private final RequestQueue mRequestQueue;

    private VolleyManager(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VolleyManager(context);
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Cancels every queued or running request tagged with tag.
     */
    public void cancelRequest(String tag) {
        if (tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
