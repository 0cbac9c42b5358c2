/*
 * Request body type for the activity feed; it adds nothing to BaseRequestDto.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto;

import com.normelor.common_dto.BaseRequestDto;

public class ActivityFeedRequestDto extends BaseRequestDto {
}
