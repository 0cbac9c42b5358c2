/*
 * Holds an integer appId, which is 0 when absent, and a string eventId, mapped by Gson.
 */
package meldatro.emaxio.config.dto;

import com.google.gson.annotations.SerializedName;

public class ConfigRequestDto {
    @SerializedName("appId")
    public int appId;

    @SerializedName("eventId")
    public String eventId;
}
