package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Dto to parse JSON response in the pojo
 * class.
 */

public class ConfigurationDto {

    /**
     * Kept as a String as the JSON gives it, so any flag meaning must be parsed by the caller.
     */
    @SerializedName("eventWithHistory")
    public String eventWithHistory;
}
