/*
 * Reply type of verifyOtpToUser. It holds status, message and a nested Profile with identity,
 * social ids, accessToken, profile text and LastLoggedIn.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpResposneDto
{

    @SerializedName("profile")
    public Profile profile;

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * Matches ResetPasswordResponseDto's Profile except that it has no profileUrl field, so Gson
     * drops any profileUrl key in this reply.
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

        /**
         * A boolean, so a missing isMobileActive key reads as false.
         */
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

        @SerializedName("profileStatus")
        public String profileStatus;

        @SerializedName("summary")
        public String summary;

        @SerializedName("website")
        public String website;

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
     * Its own copy of the lastLoggedIn shape, and its date is not parsed into a date type.
     */
    public static class LastLoggedIn
    {
        @SerializedName("date")
        public String date;

        /**
         * Stays 0 when the key is missing.
         */
        @SerializedName("timezone_type")
        public int timezone_type;

        @SerializedName("timezone")
        public String timezone;
    }
}
