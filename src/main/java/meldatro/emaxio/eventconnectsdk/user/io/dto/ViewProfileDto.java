/*
 * Request body for fetching a profile, adding the account id to the base request fields.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

import com.normelor.common_dto.BaseRequestDto;
import com.google.gson.annotations.SerializedName;

public class ViewProfileDto extends BaseRequestDto {
    @SerializedName("accountId")
    public String accountId;
}
