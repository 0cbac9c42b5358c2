/*
 * Gson shape carrying only an accessToken string.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ResendOtpRequestDto
{
    @SerializedName("accessToken")
    public String accessToken;

}
