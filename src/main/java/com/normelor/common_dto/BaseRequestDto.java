/*
 * Gson-mapped request fields: app id, event id and access token. appId is a primitive int, so it
 * is sent as 0 when never assigned.
 */
package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

public class BaseRequestDto {

    @SerializedName("appId")
    public int appId;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("accessToken")
    public String accessToken;
}
