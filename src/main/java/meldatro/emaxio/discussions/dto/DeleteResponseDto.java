/*
 * Gson-mapped reply to a delete request, carrying a status string and a message.
 */
package meldatro.emaxio.discussions.dto;

import com.google.gson.annotations.SerializedName;

public class DeleteResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
