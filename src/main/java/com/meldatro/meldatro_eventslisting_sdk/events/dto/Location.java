/*
 * Gson model of one venue; the fields are private and filled only by Gson through reflection, so
 * code reads them through the getters, and any of them is null when its key is absent.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A venue of an event.
 */
public class Location {

    @SerializedName("venueName")
    private String venueName;
    @SerializedName("address")
    private String address;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    @SerializedName("zipcode")
    private String zipcode;

    public String getVenueName() {
        return venueName;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getZipcode() {
        return zipcode;
    }
}
