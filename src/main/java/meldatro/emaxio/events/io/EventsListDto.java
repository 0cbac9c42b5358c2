/*
 * Gson model of the events-list response: a status, a message and a list of events, with JSON keys
 * bound to fields through @SerializedName.
 */
package meldatro.emaxio.events.io;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsListDto {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("events")
    public List<Events> events;

    public static class Events{
        @SerializedName("description")
        public String description;

        @SerializedName("eventSessionType")
        public String eventSessionType;

        @SerializedName("listingImage")
        public String listingImage;

        @SerializedName("name")
        public String name;

        /**
         * The JSON key "id" is read into eventId.
         */
        @SerializedName("id")
        public String eventId;

        /**
         * Held as a String, so callers compare its text rather than test a boolean.
         */
        @SerializedName("isAttendeeFormEnabled")
        public String isAttendeeFormEnabled;

        @SerializedName("images")
        public String[] images;

        /**
         * This default stays only when the key is absent from the JSON, since Gson builds Events
         * with its no-argument constructor first.
         */
        @SerializedName("currency")
        public String currency = "&#8377";
    }
}
