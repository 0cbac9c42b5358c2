/*
 * Reply type of fetchVerifyMobileResponseDto, carrying only message and status strings.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class DigitsVerifyMobileNumberResponseDto
{
    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;
}
