/*
 * Gson shape holding emailId, pin and ticketId strings, plus an int appId that is written as a
 * JSON number.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class LoginDto
{
    @SerializedName("emailId")
    public String emailId;

    @SerializedName("pin")
    public String pin;
    @SerializedName("ticketId")
    public String ticketId;
    @SerializedName("appId")
    public int appId;
}
