/*
 * Gson target for the create-session reply, holding only status and message strings.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class SessionCreateResponseDto {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
}
