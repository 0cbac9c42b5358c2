/*
 * Request body for one session's details: its id plus whatever BaseRequestDto supplies.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.normelor.common_dto.BaseRequestDto;
import com.google.gson.annotations.SerializedName;

public class SessionDetailRequestDto extends BaseRequestDto {
    @SerializedName("sessionId")
    public String sessionId;
}
