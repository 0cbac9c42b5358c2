/*
 * Gson maps the id and message keys of a JSON reply onto these fields.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

public class EnquiryResponseDto {

    @SerializedName("id")
    public String id;

    @SerializedName("message")
    public String message;
}
