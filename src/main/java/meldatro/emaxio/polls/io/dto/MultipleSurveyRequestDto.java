/*
 * Gson shape for a request that lists survey ids. The list starts empty, so ids can be added
 * without a null check.
 */
package meldatro.emaxio.polls.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MultipleSurveyRequestDto {
    @SerializedName("surveyIds")
    public List<String> surveyIds = new ArrayList<>();
}
