/*
 * Reply type of resetPasswordResponse. It holds status, message and a nested Profile that adds
 * profile status, summary, website, tags, job and company fields and a LastLoggedIn record to the
 * login profile's fields.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponseDto
{
    @SerializedName("profile")
    public Profile profile;

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * Defined here rather than reused from LoginResponseDto, so a field added to that class does
     * not appear here.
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

        @SerializedName("accessToken")
        public String accessToken;

        @SerializedName("profileUrl")
        public String profileUrl;

        @SerializedName("profileStatus")
        public String profileStatus;

        @SerializedName("summary")
        public String summary;

        @SerializedName("website")
        public String website;

        /**
         * Mapped as a single String, so Gson reads tags as one JSON string value.
         */
        @SerializedName("tags")
        public String tags;

        @SerializedName("jobTitle")
        public String jobTitle;

        @SerializedName("previousJobTitle")
        public String previousJobTitle;

        @SerializedName("company")
        public String company;

        @SerializedName("lastLoggedIn")
        public LastLoggedIn lastLoggedIn;
    }

    /**
     * Holds the lastLoggedIn object as Gson reads it. The date stays an unparsed string, and
     * timezone_type is an int that is 0 when the key is absent.
     */
    public static class LastLoggedIn
    {
        @SerializedName("date")
        public String date;

        @SerializedName("timezone_type")
        public int timezone_type;

        @SerializedName("timezone")
        public String timezone;
    }
}
