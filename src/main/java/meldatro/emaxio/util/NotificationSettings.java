package meldatro.emaxio.util;

public class NotificationSettings {
    //TODO: Add your Sender Id here for push notification
    public static String SenderId = "YOUR_SENDER_ID";
}
