// Stand-in for Azure Notification Hubs for Android (not served by any registry): remembers the app's notification handler class and hands it each pushed notification (deliver is how a run pushes one).
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class NotificationsManager {

    private static final String KEY_HANDLER = "handlerClass";
    private static final String KEY_SENDER_ID = "senderId";

    public static void handleNotifications(Context context, String senderId, Class<? extends NotificationsHandler> handlerClass) {
        prefs(context).edit()
                .putString(KEY_SENDER_ID, senderId)
                .putString(KEY_HANDLER, handlerClass.getName())
                .apply();
    }

    public static void stopHandlingNotifications(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * Hands a received notification to the registered handler.
     *
     * @return false when no handler is registered (the notification is dropped).
     */
    public static boolean deliver(Context context, Bundle notification) {
        String handlerClass = prefs(context).getString(KEY_HANDLER, null);
        if (handlerClass == null) {
            return false;
        }
        try {
            NotificationsHandler handler = (NotificationsHandler) Class.forName(handlerClass, true, context.getClassLoader()).newInstance();
            handler.onReceive(context, notification);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create notification handler " + handlerClass, e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("azure_notifications", Context.MODE_PRIVATE);
    }
}
