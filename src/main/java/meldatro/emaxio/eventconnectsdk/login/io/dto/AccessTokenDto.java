/*
 * Gson-mapped holder for one string under the JSON key accessToken.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class AccessTokenDto
{
    @SerializedName("accessToken")
    public String accessToken;
}
