/*
 * Maps the home feed JSON reply: a status and message, one eventDetails object, a list of
 * participant type counters and a list of event updates. Gson fills the public fields by their
 * serialized names, so a missing key leaves its field null. EventDetails nests venue locations and
 * topics. It also keeps a transient image list that parsing does not touch.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedResponseDto {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("eventDetails")
    public EventDetails eventDetails;
    @SerializedName("participantTypes")
    public List<ParticipantTypes> participantTypes;
    @SerializedName("eventUpdates")
    public List<EventUpdates> eventUpdates;

    /**
     * Each update pairs an image url, a description and a link url.
     */
    public static class EventUpdates {
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("description")
        public String description;
        @SerializedName("updateUrl")
        public String updateUrl;
    }

    /**
     * counter arrives as a string, so any arithmetic on it needs a parse first. participantTypeId
     * is also text.
     */
    public static class ParticipantTypes {
        @SerializedName("participantTypeId")
        public String participantTypeId;
        @SerializedName("counter")
        public String counter;
        @SerializedName("name")
        public String name;
        @SerializedName("representationName")
        public String representationName;
    }

    public static class EventDetails {
        @SerializedName("id")
        public String id;
        @SerializedName("type")
        public String type;
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
        /**
         * The JSON key largeImage lands in the field named image, so code that reads the large
         * picture must use image.
         */
        @SerializedName("largeImage")
        public String image;
        @SerializedName("smallImage")
        public String smallImage;
        @SerializedName("shortDescription")
        public String shortDescription;
        @SerializedName("textDescription")
        public String textDescription;
        /**
         * images holds the JSON array of strings. It is separate from imagesList below, which Gson
         * skips.
         */
        @SerializedName("images")
        public List<String> images;
        @SerializedName("category")
        public String category;
        @SerializedName("eventTopics")
        public List<EventTopics> eventTopics;
        /**
         * transient makes Gson skip this list in both directions. It starts empty rather than
         * null, so callers can add to it right after parsing.
         */
        public transient List<EcConfig.Images> imagesList = new ArrayList<EcConfig.Images>();


        /**
         * Every coordinate and the zipcode are strings, so latitude and longitude need parsing
         * before any numeric use.
         */
        public static class Location {
            @SerializedName("venueName")
            public String venueName;
            @SerializedName("address")
            public String address;
            @SerializedName("latitude")
            public String latitude;
            @SerializedName("longitude")
            public String longitude;
            @SerializedName("city")
            public String city;
            @SerializedName("state")
            public String state;
            @SerializedName("country")
            public String country;
            @SerializedName("zipcode")
            public String zipcode;
            @SerializedName("staticMap")
            public String staticMap;
        }

        public static class EventTopics {
            @SerializedName("topicId")
            public String topicId;
            @SerializedName("topicName")
            public String topicName;
            @SerializedName("topicImage")
            public String topicImage;
        }

        /**
         * The key is the capitalised "Location" and key matching is case-sensitive, so a reply
         * using lowercase location leaves this list null.
         */
        @SerializedName("Location")
        public List<Location> location;
        @SerializedName("topics")
        public List<String> topics;
        @SerializedName("price")
        public String price;
        @SerializedName("contactInfo")
        public String contactInfo;
        @SerializedName("contactDetails")
        public String contactDetails;
        /**
         * Flags such as soldout, showButton and isAttendeeFormEnabled are strings, not booleans,
         * so checks must compare their text values.
         */
        @SerializedName("soldout")
        public String soldout;
        @SerializedName("eventSessionType")
        public String eventSessionType;
        @SerializedName("showButton")
        public String showButton;
        @SerializedName("email")
        public String email;
        @SerializedName("googleid")
        public String googleid;
        @SerializedName("facebook")
        public String facebook;
        @SerializedName("twitter")
        public String twitter;
        @SerializedName("linkedin")
        public String linkedin;
        @SerializedName("enquiryForm")
        public String enquiryForm;
        @SerializedName("blog")
        public String blog;
        @SerializedName("isAttendeeFormEnabled")
        public String isAttendeeFormEnabled;
        /**
         * Dates and times arrive as four separate strings, and nothing in this class parses or
         * combines them.
         */
        @SerializedName("startDate")
        public String startDate;
        @SerializedName("endDate")
        public String endDate;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("currency")
        public String currency;
        @SerializedName("createdOn")
        public String createdOn;

    }


}
