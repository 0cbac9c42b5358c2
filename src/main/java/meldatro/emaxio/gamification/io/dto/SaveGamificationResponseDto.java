/*
 * Gson target for the save-gamification reply; GamificationListActivity acts only on status,
 * showing a toast when it equals success.
 */
package meldatro.emaxio.gamification.io.dto;

import com.google.gson.annotations.SerializedName;

public class SaveGamificationResponseDto
{

    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public String status;

    @SerializedName("errorType")
    public String errorType;
}
