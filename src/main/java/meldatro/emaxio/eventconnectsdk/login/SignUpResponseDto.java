/*
 * Gson target for the sign-up response: top-level status and message plus a nested Profile, which
 * itself nests a LastLoggedIn object. Every JSON key is bound by @SerializedName, so a Java field
 * can be renamed without changing which key it reads. A key missing from the response leaves its
 * field null, or 0 for the int.
 */
package meldatro.emaxio.eventconnectsdk.login;

import com.google.gson.annotations.SerializedName;

public class SignUpResponseDto {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("profile")
    public Profile profile;

    /**
     * Profile keeps every value, including accessToken, activateid and tags, as a string, except
     * lastLoggedIn, which is parsed into its own object.
     */
    public static class Profile {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("mobileNumber")
        public String mobileNumber;
        @SerializedName("emailId")
        public String emailId;
        @SerializedName("status")
        public String status;
        @SerializedName("profileUrl")
        public String profileUrl;
        @SerializedName("image")
        public String image;
        @SerializedName("accessToken")
        public String accessToken;
        @SerializedName("jobTitle")
        public String jobTitle;
        @SerializedName("previousJobTitle")
        public String previousJobTitle;
        @SerializedName("company")
        public String company;
        @SerializedName("summary")
        public String summary;
        @SerializedName("tags")
        public String tags;
        @SerializedName("facebookId")
        public String facebookId;
        @SerializedName("twitterId")
        public String twitterId;
        @SerializedName("linkedinId")
        public String linkedinId;
        @SerializedName("website")
        public String website;
        @SerializedName("lastLoggedIn")
        public LastLoggedIn lastLoggedIn;
        @SerializedName("activateid")
        public String activateid;
        @SerializedName("profileStatus")
        public String profileStatus;
    }

    /**
     * timezone_type is the only numeric field here; when the key is absent it stays 0, which looks
     * the same as a sent 0.
     */
    public static class LastLoggedIn {
        @SerializedName("date")
        public String date;
        @SerializedName("timezone_type")
        public int timezone_type;
        @SerializedName("timezone")
        public String timezone;
    }
}
