/*
 * Gson-mapped sign-up request body; the password is sent as its MD5.
 */
package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

public class UserSignupDataDto {
    @SerializedName("email")
    public String email;
    @SerializedName("password")
    public String password;
    @SerializedName("phone")
    public String phone;
    @SerializedName("name")
    public String name;
}
