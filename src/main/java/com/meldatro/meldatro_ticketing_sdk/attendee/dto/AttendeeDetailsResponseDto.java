package com.meldatro.meldatro_ticketing_sdk.attendee.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The attendee form: its fields, each with a type, a label and, for choice fields, options.
 */
public class AttendeeDetailsResponseDto {

    @SerializedName("status")
    public String status;
    @SerializedName("fields")
    public List<AttendeeDto> fields;

    /**
     * One form field. type is text, email, phone, number, textarea, date, radio, dropdown or
     * checkbox; in a result, each option carries its answer count.
     */
    public static class AttendeeDto {
        @SerializedName("id")
        public String id;
        @SerializedName("label")
        public String label;
        @SerializedName("type")
        public String type;
        @SerializedName("isMandatory")
        public boolean isMandatory;
        @SerializedName("options")
        public List<Option> options;
    }

    public static class Option {
        @SerializedName("value")
        public String value;
        @SerializedName("count")
        public int count;
    }
}
