/*
 * Gson-mapped reply to sign-up and to re-sending the sign-up code: a status ("error" on failure),
 * the kind of error ("email" or "phone"), a message and the new account's access token.
 */
package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

public class UserSignupResponseDto {
    @SerializedName("status")
    public String status;
    @SerializedName("errorType")
    public String errorType;
    @SerializedName("message")
    public String message;
    @SerializedName("accessToken")
    public String accessToken;
}
