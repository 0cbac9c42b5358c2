/*
 * Gson target for the join-session reply, holding the server's status and message strings.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class JoinSessionResponseDto {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
}
