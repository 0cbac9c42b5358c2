/*
 * Request body for the gamification list call; each SerializedName key matches its field name.
 */
package meldatro.emaxio.gamification.io.dto;

import com.google.gson.annotations.SerializedName;

public class GamificationListRequestDto
{
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("appId")
    public String appId;

    @SerializedName("eventId")
    public String eventId;
}
