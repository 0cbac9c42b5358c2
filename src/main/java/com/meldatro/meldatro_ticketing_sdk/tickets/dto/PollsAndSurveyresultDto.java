package com.meldatro.meldatro_ticketing_sdk.tickets.dto;

import com.google.gson.annotations.SerializedName;
import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;

import java.util.List;

/**
 * Reply to a saved survey: status, message and the fields with their answer counts out of
 * totalCount responses.
 */
public class PollsAndSurveyresultDto {

    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("fields")
    public List<AttendeeDetailsResponseDto.AttendeeDto> fields;
    @SerializedName("totalCount")
    public int totalCount;
}
