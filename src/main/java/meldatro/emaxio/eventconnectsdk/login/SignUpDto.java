/*
 * Request body for sign-up, which Gson serializes with the single key emailId.
 */
package meldatro.emaxio.eventconnectsdk.login;

import com.google.gson.annotations.SerializedName;

public class SignUpDto {
    @SerializedName("emailId")
    public String emailId;
}
