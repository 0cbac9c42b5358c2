/*
 * Gson-mapped request fields, all Strings: event id, item id, date and access token. Fields left
 * null are dropped by a default Gson instance.
 */
package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

public class SaveGamificationRequestDto {

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("id")
    public String id;

    @SerializedName("date")
    public String date;

    @SerializedName("accessToken")
    public String accessToken;
}
