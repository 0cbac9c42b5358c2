package com.meldatro.meldatro_payment_sdk.payment.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A server date-time: the date text with its timezone type and timezone name.
 */
public class AvailableFrom {

    @SerializedName("date")
    public String date;
    @SerializedName("timezone_type")
    public String timezone_type;
    @SerializedName("timezone")
    public String timezone;
}
