/*
 * Adds no fields, so the list request sends only BaseRequestDto's fields.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.normelor.common_dto.BaseRequestDto;

public class SessionsListRequestDto extends BaseRequestDto{
}
