/*
 * Holds a lazily created, process-wide instance and declares the callback interface that opens a
 * chat screen for a user. cleanUp drops the cached instance, so the next getInstance call builds a
 * new one.
 */
package com.beltabex.mobicomkit.uiwidgets.communication;

import android.content.Context;

public class BeltaBexBaseCommunicationManager {

    private static BeltaBexBaseCommunicationManager sBaseCommunicationManager;

    /**
     * Being synchronized means concurrent first calls create only one instance.
     */
    public static synchronized BeltaBexBaseCommunicationManager getInstance() {
        if (sBaseCommunicationManager == null) sBaseCommunicationManager = new BeltaBexBaseCommunicationManager();
        return sBaseCommunicationManager;
    }

    public interface BeltaBexSdkCallbacks {
        void launchChatScreen(Context context, String userA);
    }

    public void cleanUp() {
        sBaseCommunicationManager = null;
    }
}
