package meldatro.emaxio.net.util;

import android.content.Context;

import com.normelor.utils.Utility;

/**
 * Tells whether the device has a connected network.
 */
public class InternetConnection {

    public boolean isNetworkAvailable(Context context) {
        return Utility.isNetworkAvailable(context);
    }
}
