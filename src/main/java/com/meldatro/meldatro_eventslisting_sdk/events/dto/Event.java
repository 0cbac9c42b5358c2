/*
 * Gson model of one event, filled by field name through the SerializedName keys, with every scalar
 * kept as the string the server sent, including dates, times and the attendee-form flag. The
 * accessors read and write the same public fields, so code may use either. The venues come as a
 * list under the key "Location".
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One event of the events listing: what the ticket flow and the order screens read.
 */
public class Event {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("largeImage")
    public String largeImage;
    @SerializedName("textDescription")
    public String textDescription;
    @SerializedName("city")
    public String city;
    @SerializedName("currency")
    public String currency;
    @SerializedName("eventSessionType")
    public String eventSessionType;
    /**
     * A String rather than a boolean, so callers compare its text instead of testing a flag.
     */
    @SerializedName("isAttendeeFormEnabled")
    public String isAttendeeFormEnabled;
    /**
     * Dates and times are stored apart and unparsed; any formatting or comparison happens in the
     * code that reads them.
     */
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("endTime")
    public String endTime;
    /**
     * The JSON key is capitalised unlike the others; changing it would leave this list null after
     * parsing.
     */
    @SerializedName("Location")
    public List<Location> location;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setTextDescription(String textDescription) {
        this.textDescription = textDescription;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEventSessionType() {
        return eventSessionType;
    }

    public void setEventSessionType(String eventSessionType) {
        this.eventSessionType = eventSessionType;
    }

    public String getIsAttendeeFormEnabled() {
        return isAttendeeFormEnabled;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the held list itself, or null when the reply had no venues.
     */
    public List<Location> getLocation() {
        return location;
    }
}
