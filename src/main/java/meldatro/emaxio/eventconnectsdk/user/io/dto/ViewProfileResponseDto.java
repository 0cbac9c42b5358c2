/*
 * Gson model of the view-profile reply: a status string plus one Profile and the nested types it
 * refers to. Dates arrive as objects holding a date string, a timezone type number and a timezone
 * name. Tag lists come in three shapes: organisation tags with numeric ids, and selected and
 * organiser event tags with string ids. Speaker sessions carry two transient fields that Gson
 * skips, so the app can use the same objects as list rows.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewProfileResponseDto {
    @SerializedName("profile")
    public Profile profile;
    @SerializedName("status")
    public String status;

    /**
     * Same shape as LastLoggedIn but a separate type; both keep the date as an unparsed string.
     */
    public static class CreatedOn {
        @SerializedName("date")
        public String date;
        @SerializedName("timezone_type")
        public int timezone_type;
        @SerializedName("timezone")
        public String timezone;
    }

    public static class LastLoggedIn {
        @SerializedName("date")
        public String date;
        @SerializedName("timezone_type")
        public int timezone_type;
        @SerializedName("timezone")
        public String timezone;
    }

    public static class Profile {
        @SerializedName("lastLoggedIn")
        public LastLoggedIn lastLoggedIn;
        @SerializedName("emailId")
        public String emailId;
        @SerializedName("isMobileActive")
        public boolean isMobileActive;
        @SerializedName("image")
        public String image;
        @SerializedName("name")
        public String name;
        @SerializedName("mobileNumber")
        public String mobileNumber;
        @SerializedName("tags")
        public String tags;
        @SerializedName("participantType")
        public String participantType;
        /**
         * Unlike the event tag types, these ids are ints, so a non-numeric id in the JSON would
         * fail to parse.
         */
        @SerializedName("orgTags")
        public List<OrgTags> orgTags;
        @SerializedName("createdOn")
        public CreatedOn createdOn;
        @SerializedName("profileUrl")
        public String profileUrl;
        @SerializedName("id")
        public String id;
        @SerializedName("status")
        public String status;
        @SerializedName("website")
        public String website;
        @SerializedName("websiteUrl")
        public String websiteUrl;
        /**
         * Keyed by a string from the server, each key holding its own list of sessions.
         */
        @SerializedName("speakerSessions")
        public Map<String, List<SpeakerSessions>> speakerSessions;
        @SerializedName("profileStatus")
        public String profileStatus;
        @SerializedName("facebookId")
        public String facebookId;
        @SerializedName("twitterId")
        public String twitterId;
        @SerializedName("linkedInProfileUrl")
        public String linkedInProfileUrl;
        @SerializedName("summary")
        public String summary;
        @SerializedName("linkedinId")
        public String linkedinId;
        @SerializedName("showContactNo")
        public boolean showContactNo;
        @SerializedName("meetingRequest")
        public boolean meetingRequest;
        @SerializedName("workExperience")
        public List<WorkExperience> workExperience;
        /**
         * The JSON key is selectedEventTags while the field is selectedEventsTags; the annotation
         * does the mapping, so renaming the field is safe but changing the key is not.
         */
        @SerializedName("selectedEventTags")
        public List<SelectedEventsTags> selectedEventsTags;
        @SerializedName("lookingFor")
        public LookingFor lookingFor;
        @SerializedName("company")
        public String company;
        /**
         * Gson runs the no-argument constructor, so when the key is absent from the JSON this
         * stays an empty list instead of null.
         */
        @SerializedName("organiserEventTags")
        public List<OrganizerEventTags> organiserEventTags = new ArrayList<>();
        /**
         * Reuses the survey type from the event config, so a change there changes how this list
         * parses.
         */
        @SerializedName("surveyList")
        public List<EcConfig.EventConfig.Survey> surveyList = new ArrayList<>();
    }

    /**
     * Separate from the request's WorkExperience type, so a response entry has to be copied field
     * by field to be edited.
     */
    public static class WorkExperience {
        @SerializedName("designation")
        public String designation;
        @SerializedName("company")
        public String company;
        @SerializedName("isCurrent")
        public boolean isCurrent;
    }

    public static class LookingFor {
        @SerializedName("partners")
        public boolean partners;
        @SerializedName("mentors")
        public boolean mentors;
        @SerializedName("customers")
        public boolean customers;
        @SerializedName("investors")
        public boolean investors;
        @SerializedName("employees")
        public boolean employees;
    }

    /**
     * One session as sent by the server; the two constants are the values itemType can take.
     */
    public static class SpeakerSessions {
        /**
         * Value of itemType meant for a row that holds a date, not a session.
         */
        public static final int DATE_TYPE = 100;
        public static final int ITEM_TYPE = 200;
        @SerializedName("description")
        public String description;
        @SerializedName("owner")
        public String owner;
        @SerializedName("location")
        public String location;
        @SerializedName("endDate")
        public String endDate;
        @SerializedName("sessionName")
        public String sessionName;
        @SerializedName("type")
        public String type;
        @SerializedName("ownerImage")
        public String ownerImage;
        @SerializedName("id")
        public String id;
        @SerializedName("createdBy")
        public String createdBy;
        @SerializedName("startDate")
        public String startDate;
        @SerializedName("startDateIndex")
        public String startDateIndex;
        @SerializedName("status")
        public String status;
        /**
         * Transient, so Gson neither reads nor writes these; they are set only inside the app, and
         * each parsed session starts with itemType equal to ITEM_TYPE (200) and date null.
         */
        public transient String date;
        public transient int itemType = ITEM_TYPE;

    }

    public static class OrganizerEventTags {
        @SerializedName("id")
        public String id;
        @SerializedName("tagName")
        public String tagName;

    }


    /**
     * Tag attached by the organisation; its id is numeric.
     */
    public static class OrgTags {
        @SerializedName("id")
        public int id;
        @SerializedName("tagName")
        public String tagName;
    }

    public static class SelectedEventsTags {
        @SerializedName("id")
        public String id;
        @SerializedName("tagName")
        public String tagName;
    }

}
