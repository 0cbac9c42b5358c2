/*
 * Reply to a profile create or update call, holding the server's message and status text.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

public class CreateProfileResponseDto {
    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public String status;
}
