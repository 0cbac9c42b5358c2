/*
 * Request body for the multiple-survey fetch; fetchMultipleSurveys sets its inherited appId.
 */
package meldatro.emaxio.eventconnectsdk.polls.io.dto;

import com.normelor.common_dto.BaseRequestDto;

public class MultipleSurveyRequestDto extends BaseRequestDto {

}
