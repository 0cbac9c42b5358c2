package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Details of one event, cached by event id in EventsManger.
 */
public class EventsDetailDto {

    @SerializedName("status")
    public String status;
    @SerializedName("events")
    public Event events;
}
