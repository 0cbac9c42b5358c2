package meldatro.emaxio.eventconnectsdk.participants.io.dto;

import com.normelor.common_dto.BaseRequestDto;

/**
 * This dto is used as post data fo people's list
 *
 */
public class ParticipantRequestDto extends BaseRequestDto {
}
