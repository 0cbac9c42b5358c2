/*
 * Gson shape pairing a code string with the user's accessToken.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpRequestdto
{
    @SerializedName("code")
    public String code;

    @SerializedName("accessToken")
    public String accessToken;
}
