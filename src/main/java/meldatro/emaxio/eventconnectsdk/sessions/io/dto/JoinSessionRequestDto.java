/*
 * Request body for joining a session: the session id plus whatever BaseRequestDto supplies.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.normelor.common_dto.BaseRequestDto;
import com.google.gson.annotations.SerializedName;

public class JoinSessionRequestDto extends BaseRequestDto {
    @SerializedName("sessionId")
    public String sessionId;
}
