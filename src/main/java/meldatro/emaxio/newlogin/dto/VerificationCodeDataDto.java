/*
 * Gson-mapped request body that submits a verification code together with the access token it
 * belongs to.
 */
package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

public class VerificationCodeDataDto {
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("verificationCode")
    public String verificationCode;
}
