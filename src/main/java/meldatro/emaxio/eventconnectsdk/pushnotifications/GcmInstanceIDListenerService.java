/*
 * Reacts to an instance ID token refresh by first running the base handler and then running
 * GCMRegistrationUtils' notification setup again, passing the two string literals as hub name and
 * connection string.
 */
package meldatro.emaxio.eventconnectsdk.pushnotifications;

import com.google.android.gms.iid.InstanceIDListenerService;

import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;

public class GcmInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        new GCMRegistrationUtils(this).setUpGcmNotification("YOUR_NOTIFICATION_HUB_NAME", "YOUR_AZURE_CONNECTION_STRING");
    }
}
