/*
 * Request body for the check-in QR code, adding the user's profile name, app id, profile id and
 * profile image URL to the inherited gamification fields.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

import com.normelor.common_dto.SaveGamificationRequestDto;
import com.google.gson.annotations.SerializedName;

public class CheckInImageDto extends SaveGamificationRequestDto {
    @SerializedName("name")
    public String profileName;
    @SerializedName("appId")
    public String appId;
    @SerializedName("profileId")
    public String profileId;
    @SerializedName("profileImage")
    public String profileImageUrl;
}
