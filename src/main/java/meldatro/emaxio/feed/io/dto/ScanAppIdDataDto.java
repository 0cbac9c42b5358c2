/*
 * Maps appId and eventId, both as strings, whereas HomeFeedRequestDto holds appId as an int.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

public class ScanAppIdDataDto {

    @SerializedName("appId")
    public String appId;
    @SerializedName("eventId")
    public String eventId;

}
