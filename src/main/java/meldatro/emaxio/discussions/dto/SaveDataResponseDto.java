/*
 * Gson-mapped reply to a save request: a status, a commentId and a message.
 */
package meldatro.emaxio.discussions.dto;

import com.google.gson.annotations.SerializedName;

public class SaveDataResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("commentId")
    public int commentId;

    @SerializedName("message")
    public String message;
}
