/*
 * Gson-mapped request with the same three fields and keys as BaseRequestDto, though it does not
 * extend it. appId is sent as 0 when unset.
 */
package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

/**
 * SyncParticipantsRequestDto POJO
 */
public class SyncParticipantsRequestDto {

    @SerializedName("appId")
    public int appId;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("accessToken")
    public String accessToken;
}
