/*
 * Holds the activity feed reply as Gson maps it from JSON: a status and a message, plus lists of
 * attendees and sessions, each bound field by field through SerializedName keys. The fragment
 * turns the attendee list into one summary row and appends the sessions after it. Both adapters
 * read these public fields directly.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityFeedResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * Null when the key is absent, so callers check for null and empty before use.
     */
    @SerializedName("attendee")
    public List<Attendee> attendee;

    @SerializedName("session")
    public List<Session> session;

    public static class Attendee {

        @SerializedName("name")
        public String name;

        @SerializedName("summary")
        public String summary;

        @SerializedName("jobTitle")
        public String jobTitle;

        @SerializedName("previousJobTitle")
        public String previousJobTitle;

        @SerializedName("company")
        public String company;

        @SerializedName("profileStatus")
        public String profileStatus;

        /**
         * Because this is an int, a missing key leaves it 0 rather than null.
         */
        @SerializedName("attendeeId")
        public int attendeeId;

        @SerializedName("attendeeName")
        public String attendeeName;

        @SerializedName("facebookId")
        public String facebookId;

        @SerializedName("twitterId")
        public String twitterId;

        @SerializedName("profileId")
        public String profileId;

        @SerializedName("linkedinId")
        public String linkedinId;

        @SerializedName("image")
        public String image;

        @SerializedName("website")
        public String website;

        @SerializedName("lastLoggedIn")
        public String lastLoggedIn;

    }

    public static class Session {

        @SerializedName("id")
        public String id;

        @SerializedName("sessionName")
        public String sessionName;

        @SerializedName("type")
        public String type;

        @SerializedName("owner")
        public int owner;

        @SerializedName("image")
        public String image;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("endDate")
        public String endDate;

        @SerializedName("createdBy")
        public String createdBy;

        @SerializedName("description")
        public String description;

        @SerializedName("location")
        public String location;

        @SerializedName("status")
        public String status;

        /**
         * This has no SerializedName key. The fragment sets it to choose the row layout, and a
         * session left at 0 is drawn as ITEM_TYPE_SESSION.
         */
        public int itemType;

        /**
         * Set only on the fragment's synthetic attendee row, to the size of the attendee list.
         */
        public int numberOfAttendee;
    }
}
