/*
 * Gson shape holding an access token, a mobile number, an active flag and a separate auth token.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class DigitsVerifyMobileNumberRequestDto
{
    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("mobileNumber")
    public String mobileNumber;

    /**
     * The Java name differs from its JSON key, which is isMobileActive.
     */
    @SerializedName("isMobileActive")
    public boolean isMobileNumberActive;

    @SerializedName("digitsAuthToken")
    public String digitsAuthToken;
}
