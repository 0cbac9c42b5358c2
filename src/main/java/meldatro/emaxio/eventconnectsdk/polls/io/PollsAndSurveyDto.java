/*
 * Gson mapping of the survey-fields reply: total count and status kept as strings, and each field
 * reusing the attendee form field type.
 */
package meldatro.emaxio.eventconnectsdk.polls.io;

import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollsAndSurveyDto {

    @SerializedName("totalCount")
    public String totalCount;

    @SerializedName("status")
    public String status;

    @SerializedName("fields")
    public List<AttendeeDetailsResponseDto.AttendeeDto> fields;
}
