/*
 * Gson target for an organizer's events: a status string and a list of groups, each naming a list
 * type and holding CollectionEventsDto event entries; the listing fragment shows only the first
 * group.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Dto to parse JSON response in the pojo
 * class.
 */

public class OrganizerEventsDto {
    @SerializedName("status")
    public String status;
    @SerializedName("allEvents")
    public List<AllEvents> allEvents;


    public static class AllEvents {
        @SerializedName("listType")
        public String listType;
        @SerializedName("events")
        public List<CollectionEventsDto.Events> events;
    }
}
