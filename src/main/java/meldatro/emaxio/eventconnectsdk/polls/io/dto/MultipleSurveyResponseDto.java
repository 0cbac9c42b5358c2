/*
 * Gson mapping of the multiple-survey reply: a status and message plus a list of surveys, each
 * with association id, survey id and title.
 */
package meldatro.emaxio.eventconnectsdk.polls.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleSurveyResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("surveys")
    public List<Surveys> surveys;

    /**
     * One survey entry; all three ids and the title arrive as strings.
     */
    public static class Surveys {
        @SerializedName("associationId")
        public String associationId;

        @SerializedName("surveyId")
        public String surveyId;

        @SerializedName("surveyTitle")
        public String surveyTitle;
    }
}
