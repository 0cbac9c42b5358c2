/*
 * Gson shape carrying one email address under the key emailId.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordDto
{
    @SerializedName("emailId")
    public String emailId;
}
