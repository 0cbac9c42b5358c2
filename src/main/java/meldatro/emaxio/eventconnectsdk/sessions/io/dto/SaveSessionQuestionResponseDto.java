/*
 * Reply to a saved question: status, the stored question text and the id returned for it.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class SaveSessionQuestionResponseDto {
    @SerializedName("status")
    public String status;
    @SerializedName("question")
    public String question;
    @SerializedName("id")
    public String id;
}
