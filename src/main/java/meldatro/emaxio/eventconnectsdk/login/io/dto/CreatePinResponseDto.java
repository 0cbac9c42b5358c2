/*
 * Reply type of createPinForUser, holding a message and a status, both as strings.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class CreatePinResponseDto
{
    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;
}
