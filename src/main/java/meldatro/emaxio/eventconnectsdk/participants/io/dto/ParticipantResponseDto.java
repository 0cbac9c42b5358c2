/*
 * Gson fills these fields from the people-list JSON, and AttendeeManager reads them to filter and
 * return attendees. Keys missing from the JSON leave the String fields null and attendeeId at 0.
 */
package meldatro.emaxio.eventconnectsdk.participants.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This dto is used to parse response of people api
 *
 */
public class ParticipantResponseDto {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("attendee")
    public List<Attendee> attendee;

    public static class Attendee{
        @SerializedName("attendeeName")
        public String attendeeName;

        /**
         * AttendeeManager compares this against the stored user profile id to remove the logged-in
         * user from the list.
         */
        @SerializedName("profileId")
        public String profileId;

        @SerializedName("name")
        public String name;

        @SerializedName("summary")
        public String summary;

        @SerializedName("jobTitle")
        public String jobTitle;

        @SerializedName("company")
        public String company;

        @SerializedName("previousJobTitle")
        public String previousJobTitle;

        @SerializedName("image")
        public String image;

        @SerializedName("profileStatus")
        public String profileStatus;

        @SerializedName("attendeeId")
        public int attendeeId;

        @SerializedName("twitterId")
        public String twitterId;

        @SerializedName("facebookId")
        public String facebookId;

        @SerializedName("linkedinId")
        public String linkedinId;

        @SerializedName("website")
        public String website;

        @SerializedName("websiteUrl")
        public String websiteUrl;

        /**
         * A null value here causes AttendeeManager to drop the attendee from the logged-in list.
         */
        @SerializedName("lastLoggedIn")
        public String lastLoggedIn;

        /**
         * Gson skips transient fields, so this value never comes from the server. It starts false
         * on each parsed attendee and is only changed by local code.
         */
        public transient boolean isSelected;
    }


}
