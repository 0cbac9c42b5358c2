/*
 * Adds a pin string, under the JSON key pin, to the fields of BaseRequestDto.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.normelor.common_dto.BaseRequestDto;
import com.google.gson.annotations.SerializedName;

public class CreatePinRequestDto extends BaseRequestDto
{
    @SerializedName("pin")
    public String pin;
}
