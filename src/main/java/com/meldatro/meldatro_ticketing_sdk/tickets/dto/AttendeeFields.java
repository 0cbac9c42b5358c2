package com.meldatro.meldatro_ticketing_sdk.tickets.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One answered form field: the field's id and the value entered (choices joined by ",").
 */
public class AttendeeFields {

    @SerializedName("id")
    public String id;
    @SerializedName("value")
    public String value;
}
