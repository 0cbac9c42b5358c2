/*
 * Gson shape combining emailId, a code, a pin and an int appId.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordDto
{
    @SerializedName("emailId")
    public String emailId;

    @SerializedName("code")
    public String code;

    @SerializedName("pin")
    public String pin;

    @SerializedName("appId")
    public int appId;
}
