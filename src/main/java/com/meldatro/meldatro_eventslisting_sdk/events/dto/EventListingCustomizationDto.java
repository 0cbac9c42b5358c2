package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Dto to parse JSON response in the pojo
 * class.
 */

public class EventListingCustomizationDto {
    /**
     * Missing keys leave both flags false, so both layouts stay hidden unless the server enables
     * them.
     */
    @SerializedName("showCityLayout")
    public boolean showCityLayout;
    @SerializedName("showFilterLayout")
    public boolean showFilterLayout;
}
