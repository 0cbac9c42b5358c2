/*
 * Gson target for the multiple-survey response. It holds a status, a message and a list of
 * surveys, and each survey carries only an id and a display name. Gson leaves absent keys null.
 */
package meldatro.emaxio.polls.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleSurveyResponseDto {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("surveys")
    public List<Surveys> surveys;

    public static class Surveys {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;
    }
}
