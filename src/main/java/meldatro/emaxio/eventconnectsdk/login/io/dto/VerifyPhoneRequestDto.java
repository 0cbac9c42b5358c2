/*
 * Gson shape carrying a mobileNumber and an accessToken under those keys.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyPhoneRequestDto
{
    @SerializedName("mobileNumber")
    public String mobileNumber;

    @SerializedName("accessToken")
    public String accessToken;
}
