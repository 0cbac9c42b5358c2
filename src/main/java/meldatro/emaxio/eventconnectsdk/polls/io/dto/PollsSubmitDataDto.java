/*
 * Body for saving answers, serialized by savePollsData: the platform, the answers as
 * AttendeeFields entries, and the survey and association ids they belong to.
 */
package meldatro.emaxio.eventconnectsdk.polls.io.dto;

import com.meldatro.meldatro_ticketing_sdk.tickets.dto.AttendeeFields;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollsSubmitDataDto {

    @SerializedName("platform")
    public String platform;

    @SerializedName("data")
    public List<AttendeeFields> data;

    @SerializedName("surveyId")
    public String surveyId;

    @SerializedName("associationId")
    public String associationId;
}
