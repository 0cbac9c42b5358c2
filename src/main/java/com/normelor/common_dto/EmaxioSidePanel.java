/*
 * Gson model of one side-panel entry. Every value, including index and duration, arrives as a
 * String. Three JSON keys map to differently named fields: duration, imageType and imageColor.
 */
package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

public class EmaxioSidePanel {

    @SerializedName("index")
    public String index;

    @SerializedName("key")
    public String key;

    @SerializedName("type")
    public String type;

    @SerializedName("twitterTimeline")
    public String twitterTimeline;

    @SerializedName("fbPageId")
    public String fbPageId;

    @SerializedName("url")
    public String url;

    @SerializedName("duration")
    public String swipeCardImageDuration;

    @SerializedName("imageType")
    public String navigationMenuImageType;

    @SerializedName("value")
    public String value;

    @SerializedName("imageColor")
    public String lineIconImageColor;
}
