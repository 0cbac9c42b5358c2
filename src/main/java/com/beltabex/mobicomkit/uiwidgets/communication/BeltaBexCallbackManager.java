/*
 * Keeps one lazily created instance that stores the application's chat-launch callback.
 * initAppCallbackListener sets the callback and cleanUp clears it to null, so code that reads
 * mEmaxioAppCallbackListener must check for null.
 */
package com.beltabex.mobicomkit.uiwidgets.communication;

public class BeltaBexCallbackManager {

    private static BeltaBexCallbackManager sBeltaBexCallbackManager;

    /**
     * Each initAppCallbackListener call replaces the previous listener, so only the latest one is
     * kept.
     */
    public BeltaBexBaseCommunicationManager.BeltaBexSdkCallbacks mEmaxioAppCallbackListener;

    public static synchronized BeltaBexCallbackManager getInstance() {
        if (sBeltaBexCallbackManager == null) sBeltaBexCallbackManager = new BeltaBexCallbackManager();
        return sBeltaBexCallbackManager;
    }

    public void initAppCallbackListener(BeltaBexBaseCommunicationManager.BeltaBexSdkCallbacks appListener) {
        mEmaxioAppCallbackListener = appListener;
    }

    public void cleanUp() {
        mEmaxioAppCallbackListener = null;
    }
}
