/*
 * Vote request for one question; downVote and upVote are sent as strings, plus whatever fields
 * BaseRequestDto contributes.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.normelor.common_dto.BaseRequestDto;
import com.google.gson.annotations.SerializedName;

public class QuestionsVoteRequestDto extends BaseRequestDto {
    @SerializedName("questionId")
    public String questionId;
    @SerializedName("downVote")
    public String downVote;
    @SerializedName("upVote")
    public String upVote;
}
