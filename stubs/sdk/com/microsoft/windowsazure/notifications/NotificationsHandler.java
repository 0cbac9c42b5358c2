// Stand-in for Azure Notification Hubs for Android (not served by any registry): receives the push notifications handed over by NotificationsManager.
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public abstract class NotificationsHandler {

    public abstract void onReceive(Context context, Bundle bundle);
}
