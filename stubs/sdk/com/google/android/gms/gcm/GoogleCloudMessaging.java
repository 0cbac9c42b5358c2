// Stand-in for Play services GCM (not served by any registry): the scope constant used to ask InstanceID for a push token.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
