/*
 * Holds one EcConfig in a shared instance that getInstance creates lazily. The config starts as a
 * freshly constructed EcConfig with empty maps. cleanUp clears the shared reference, so a later
 * getInstance returns a new manager with a new default config.
 */
package meldatro.emaxio.eventconnectsdk.io;

import com.normelor.common.BaseManager;

import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

public class EcConfigManager extends BaseManager {


    private static EcConfigManager sEcConfigManager;
    public static final String TAG = EcConfigManager.class.getSimpleName();
    public EcConfig mEcConfig;

    public EcConfigManager() {
        mEcConfig = new EcConfig();
    }

    public static EcConfigManager getInstance()
    {
        if (sEcConfigManager == null) {
            sEcConfigManager = new EcConfigManager();
        }
        return sEcConfigManager;
    }

    @Override
    public void cleanUp() {
        sEcConfigManager = null;
    }
}
