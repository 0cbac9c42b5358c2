/*
 * Gson maps this class's single eventId field to and from the JSON key "eventId".
 */
package meldatro.emaxio.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

public class EventUpdateRequestDto {

    @SerializedName("eventId")
    public String eventId;

}
