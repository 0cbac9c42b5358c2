/*
 * Gson-mapped session record holding a numeric id, an Email object, a phone number, an auth token
 * and three boolean flags. Any flag missing from the JSON stays false.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.digits.sdk.android.Email;
import com.google.gson.annotations.SerializedName;

public class DigitsSessionResponseDto
{
    /**
     * Held as a long, so a missing key leaves it 0.
     */
    @SerializedName("IdDigits")
    public long IdDigits;

    @SerializedName("emailIdDigits")
    public Email emailIdDigits;

    @SerializedName("phoneNumberDigits")
    public String phoneNumberDigits;

    @SerializedName("authTokenDigits")
    public String authTokenDigits;

    @SerializedName("isLoggeddInUserDigits")
    public boolean isLoggeddInUserDigits;

    @SerializedName("isValidUserDigits")
    public boolean isValidUserDigits;

    @SerializedName("isMobileNumberActive")
    public boolean isMobileNumberActive;
}
