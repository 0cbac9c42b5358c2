/*
 * Body for posting a question to a session: the question text and target session id, plus
 * BaseRequestDto's fields.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.normelor.common_dto.BaseRequestDto;
import com.google.gson.annotations.SerializedName;

public class SaveSessionQuestionRequestDto extends BaseRequestDto {
    @SerializedName("question")
    public String question;
    @SerializedName("sessionId")
    public String sessionId;
}
