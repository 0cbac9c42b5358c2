/*
 * Status and message holder. With no @SerializedName annotations, Gson matches the JSON keys to
 * the field names exactly.
 */
package meldatro.emaxio.polls.io.dto;

public class PollsAndSurveyResponseDto {
    public String status;

    public String message;
}
