/*
 * Gson target for a single-survey download: a status string and the list of form field definitions
 * that the attendee form layout can render.
 */
package meldatro.emaxio.polls.io;

import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollsAndSurveyDto {
    @SerializedName("status")
    public String status;

    @SerializedName("fields")
    public List<AttendeeDetailsResponseDto.AttendeeDto> fields;
}
