/*
 * Reply type of loginUser. It holds a top-level status and message, plus a nested Profile with the
 * user's identity, social ids and accessToken.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class LoginResponseDto
{
    @SerializedName("profile")
    public Profile profile;

    /**
     * Separate from Profile.status, because Gson fills each one from the status key at its own
     * nesting level.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * Its own nested class, not shared with the Profile types of the other response DTOs.
     */
    public static class Profile
    {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("emailId")
        public String emailId;

        @SerializedName("mobileNumber")
        public String mobileNumber;

        @SerializedName("image")
        public String image;

        @SerializedName("isMobileActive")
        public boolean isMobileActive;

        @SerializedName("status")
        public String status;

        @SerializedName("facebookId")
        public String facebookId;

        @SerializedName("linkedinId")
        public String linkedinId;

        @SerializedName("twitterId")
        public String twitterId;

        @SerializedName("profileUrl")
        public String profileUrl;

        @SerializedName("accessToken")
        public String accessToken;
    }

}
