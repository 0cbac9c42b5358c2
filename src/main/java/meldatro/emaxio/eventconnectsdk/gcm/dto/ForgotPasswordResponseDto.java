/*
 * Gson target for a status and message pair; ClevertapManager parses its server replies into this
 * type.
 */
package meldatro.emaxio.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
