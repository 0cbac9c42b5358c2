/*
 * Adds nothing to BaseRequestDto; it only gives that request a distinct type.
 */
package meldatro.emaxio.feed.io.dto;

import com.normelor.common_dto.BaseRequestDto;

public class ParticipantsByTypeRequest extends BaseRequestDto {
}
