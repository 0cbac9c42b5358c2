/*
 * Status and message holder without annotations, so Gson would match the JSON keys to the field
 * names.
 */
package meldatro.emaxio.eventconnectsdk.polls.io.dto;

public class PollsAndSurveyResponseDto {

    public String status;
    public String message;
}
