/*
 * Reply type of sendOtpToUser, holding only message and status strings.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyPhoneResponseDto
{
    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;
}
