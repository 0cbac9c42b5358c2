/*
 * Gson-mapped login request body: e-mail and password MD5, or a Facebook access token with the
 * Facebook app id (plus phone and name when signing up with Facebook). Unset fields are omitted.
 */
package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

public class UserLoginDataDto {
    @SerializedName("email")
    public String email;
    @SerializedName("password")
    public String password;
    @SerializedName("fbAccessToken")
    public String fbAccessToken;
    @SerializedName("fbAppId")
    public String fbAppId;
    @SerializedName("phone")
    public String phone;
    @SerializedName("name")
    public String name;
}
