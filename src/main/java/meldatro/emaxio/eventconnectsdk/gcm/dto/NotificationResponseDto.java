/*
 * Gson fills this class from a notification JSON object, mapping each key to a same-named public
 * String field. All nine fields, receivedDate and currency among them, are kept as raw strings, so
 * any date parsing or number formatting is left to the code that reads them.
 */
package meldatro.emaxio.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

public class NotificationResponseDto {

    @SerializedName("id")
    public String id;

    @SerializedName("notificationTitle")
    public String notificationTitle;

    @SerializedName("notificationMsg")
    public String notificationMsg;

    @SerializedName("notificationType")
    public String notificationType;

    @SerializedName("receivedDate")
    public String receivedDate;

    @SerializedName("notificationData")
    public String notificationData;

    @SerializedName("notificationImage")
    public String notificationImage;

    @SerializedName("notificationTypeId")
    public String notificationTypeId;

    @SerializedName("currency")
    public String currency;
}
