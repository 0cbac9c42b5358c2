/*
 * Lazily creates one shared EcBaseCommunicationManager, logging its tag the first time, and
 * cleanUp drops that shared reference so the next getInstance call builds a new one. It also
 * declares a login-success callback that receives a Context.
 */
package meldatro.emaxio.eventconnectsdk;

import android.content.Context;

import com.normelor.common.BaseManager;
import com.normelor.utils.Log;

public class EcBaseCommunicationManager extends BaseManager {
    private static EcBaseCommunicationManager sBaseCommunicationManager;
    public static final String TAG = EcBaseCommunicationManager.class.getSimpleName();

    public static synchronized EcBaseCommunicationManager getInstance() {
        if (sBaseCommunicationManager == null) {
            Log.d(TAG, "==" + TAG);
            sBaseCommunicationManager = new EcBaseCommunicationManager();
        }
        return sBaseCommunicationManager;
    }

    @Override
    public void cleanUp() {
        sBaseCommunicationManager = null;
    }


    public interface AppCallbackListener {
        void onLoginSuccess(Context context);
    }
}
