/*
 * Keeps one lazily created shared EcBaseManager holding the app callback listener. The public
 * listener field stays null until initAppCallbackListener sets it. cleanUp does nothing, so the
 * instance and its listener outlive it.
 */
package meldatro.emaxio.eventconnectsdk;

import com.normelor.common.BaseManager;
import com.normelor.communication.BaseCommunicationManager;

public class EcBaseManager extends BaseManager {
    private static EcBaseManager sEcBaseManager;
    public BaseCommunicationManager.EmaxioAppCallbackListener mEmaxioAppCallbackListener;

    public static final String TAG = EcBaseManager.class.getSimpleName();
    public static synchronized EcBaseManager getInstance() {
        if (sEcBaseManager == null)
            sEcBaseManager = new EcBaseManager();
        return sEcBaseManager;
    }

    @Override
    public void cleanUp() {

    }


    public void initAppCallbackListener( BaseCommunicationManager.EmaxioAppCallbackListener
                                                 emaxioAppCallbackListener){
        this.mEmaxioAppCallbackListener= emaxioAppCallbackListener;
    }
}
