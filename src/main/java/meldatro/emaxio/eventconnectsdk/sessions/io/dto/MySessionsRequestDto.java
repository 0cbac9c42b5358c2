/*
 * Request body for the user's sessions, carrying event id and access token itself rather than
 * through BaseRequestDto.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class MySessionsRequestDto {
    @SerializedName("eventId")
    public String eventId;
    @SerializedName("accessToken")
    public String accessToken;
}
