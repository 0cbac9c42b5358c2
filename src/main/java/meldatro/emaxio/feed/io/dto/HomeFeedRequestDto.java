/*
 * Serialized fields appId (an int), accessToken and eventId. An unset appId is written as 0 rather
 * than being omitted.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

public class HomeFeedRequestDto {
    @SerializedName("appId")
    public int appId;
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("eventId")
    public String eventId;
}
