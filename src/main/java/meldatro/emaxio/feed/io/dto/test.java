/*
 * Maps a reply holding a status, a soldout flag and one events object. Location and EventTopics
 * sit beside Events as nested classes of the outer type. It mirrors the home feed's event details
 * but differs in field types and keys, so the two classes do not read the same JSON the same way.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class test {

    @SerializedName("status")
    public String status;

    /**
     * soldout sits at the top level beside status, not inside the events object as it does in the
     * home feed details.
     */
    @SerializedName("soldout")
    public String soldout;

    @SerializedName("events")
    public Events events;

    public static class Events {

        /**
         * id is an int here, while HomeFeedResponseDto keeps the event id as a string. A
         * non-numeric id value makes Gson throw while parsing into this class.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public String type;
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
        @SerializedName("largeImage")
        public String largeImage;
        @SerializedName("smallImage")
        public String smallImage;
        @SerializedName("shortDescription")
        public String shortDescription;
        @SerializedName("textDescription")
        public String textDescription;
        /**
         * images is one string here, not the list of strings used in the home feed details.
         */
        @SerializedName("images")
        public String images;
        @SerializedName("category")
        public String category;
        @SerializedName("eventTopics")
        public List<EventTopics> eventTopics;

        /**
         * The lowercase key location fills the field named Location, while the home feed variant
         * reads the capitalised key.
         */
        @SerializedName("location")
        public List<Location> Location;
        @SerializedName("topics")
        public List<String> topics;
        @SerializedName("price")
        public String price;
        @SerializedName("contactInfo")
        public String contactInfo;
        @SerializedName("contactDetails")
        public String contactDetails;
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

    /**
     * Has the same fields as the home feed Location, all strings including the coordinates.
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

    /**
     * Topic entries keep id, name and image as strings.
     */
    public static class EventTopics {
        @SerializedName("topicId")
        public String topicId;
        @SerializedName("topicName")
        public String topicName;
        @SerializedName("topicImage")
        public String topicImage;
    }


}
