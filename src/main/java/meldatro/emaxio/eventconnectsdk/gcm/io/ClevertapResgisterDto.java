/*
 * Request body with the two JSON keys accessToken and cleverTapId, serialized by ClevertapManager.
 */
package meldatro.emaxio.eventconnectsdk.gcm.io;

import com.google.gson.annotations.SerializedName;

public class ClevertapResgisterDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("cleverTapId")
    public String cleverTapId;
}
