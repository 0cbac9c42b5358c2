/*
 * Reply to a vote, giving status and the question's updated up and down counts as strings, not
 * numbers.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class QuestionsVoteResponseDto {
    @SerializedName("status")
    public String status;
    @SerializedName("upvoteCount")
    public String upvoteCount;
    @SerializedName("downvoteCount")
    public String downvoteCount;
}
