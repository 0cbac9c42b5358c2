/*
 * Gson shape for submitting survey answers. It holds the survey id, a platform string, an
 * association id and the answered fields, which are serialized under the key "data".
 */
package meldatro.emaxio.polls.io.dto;

import com.meldatro.meldatro_ticketing_sdk.tickets.dto.AttendeeFields;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollsSubmitDataDto {
    @SerializedName("surveyId")
    public String surveyId;

    @SerializedName("platform")
    public String platform;

    @SerializedName("associationId")
    public String associationId;

    @SerializedName("data")
    public List<AttendeeFields> data;

}
