/*
 * Gson shape of an events-list reply: a status string and a list of events, each with id, title,
 * start date, city and large image, all kept as the raw strings received.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A collection of events as listed by the events listing.
 */
public class CollectionEventsDto {

    @SerializedName("status")
    public String status;
    /**
     * Null when the reply lacks the key; EventAdapter counts a null list as empty.
     */
    @SerializedName("events")
    public List<Events> events;

    /**
     * One listed event.
     */
    public static class Events {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("startDate")
        public String startDate;
        @SerializedName("city")
        public String city;
        @SerializedName("largeImage")
        public String largeImage;
    }
}
