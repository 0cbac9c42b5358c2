/*
 * Gson-mapped request body for a password reset, pairing an access token with the new password and
 * its confirmation.
 */
package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordDataDto {
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("newPassword")
    public String newPassword;
    @SerializedName("confirmPassword")
    public String confirmPassword;
}
