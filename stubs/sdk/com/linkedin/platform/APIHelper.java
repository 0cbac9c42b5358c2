// Stand-in for the LinkedIn Mobile SDK (not served by any registry): API requests; without a LinkedIn session every request fails.
package com.linkedin.platform;

import android.content.Context;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;

public class APIHelper {

    private static APIHelper sInstance;

    public static synchronized APIHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new APIHelper();
        }
        return sInstance;
    }

    public void getRequest(Context context, String url, ApiListener listener) {
        listener.onApiError(new LIApiError("No LinkedIn session for " + url));
    }
}
