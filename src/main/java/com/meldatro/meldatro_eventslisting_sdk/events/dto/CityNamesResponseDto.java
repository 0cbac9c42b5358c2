/*
 * Gson fills this from a JSON reply: a status string plus a list of cities, each carrying image,
 * name and id strings from the same-named keys.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityNamesResponseDto {

    @SerializedName("status")
    public String status;
    @SerializedName("cities")
    public List<Cities> cities;


    public static class Cities {
        @SerializedName("cityImage")
        public String cityImage;
        @SerializedName("cityName")
        public String cityName;
        @SerializedName("cityId")
        public String cityId;

    }
}
