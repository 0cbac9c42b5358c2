/*
 * Extends BaseRequestDto with one participantType field, serialized under that same key.
 */
package meldatro.emaxio.feed.io.dto;

import com.normelor.common_dto.BaseRequestDto;
import com.google.gson.annotations.SerializedName;

public class ParticipantsDetailsRequestDto extends BaseRequestDto {
    @SerializedName("participantType")
    public String participantType;
}
