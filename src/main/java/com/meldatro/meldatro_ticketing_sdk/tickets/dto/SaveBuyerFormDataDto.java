package com.meldatro.meldatro_ticketing_sdk.tickets.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a saved buyer form.
 */
public class SaveBuyerFormDataDto {

    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
}
