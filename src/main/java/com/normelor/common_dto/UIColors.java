/*
 * Gson model of the app's colour theme, with every colour held as a String. The custom views in
 * this package pass cardColour, sidePanelColour, sidePanelTextColour, headingTextColour and
 * subHeadingTextColour to Color.parseColor, so those values must parse.
 */
package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

public class UIColors {

    @SerializedName("theme")
    public String theme;
    @SerializedName("primaryColour")
    public String primaryColour;
    @SerializedName("secondaryColour")
    public String secondaryColour;
    @SerializedName("textOnButtonColour")
    public String textOnButtonColour;
    @SerializedName("cardColour")
    public String cardColour;
    @SerializedName("textOnCardColour")
    public String textOnCardColour;
    /**
     * The JSON key backgroundColor fills this field. The key backgroundColour, spelled with a u,
     * fills a separate field further down.
     */
    @SerializedName("backgroundColor")
    public String splashScreenBackgroundColor;
    @SerializedName("headingTextColour")
    public String headingTextColour;
    @SerializedName("subHeadingTextColour")
    public String subHeadingTextColour;
    /**
     * Read by both custom layout classes for their side-panel background type.
     */
    @SerializedName("sidePanelColour")
    public String sidePanelColour;
    @SerializedName("sidePanelTextColour")
    public String sidePanelTextColour;
    @SerializedName("statusBarColour")
    public String statusBarColour;
    @SerializedName("fontColour")
    public String fontColour;
    @SerializedName("backgroundColour")
    public String backgroundColour;
    @SerializedName("screenTitle")
    public String screenTitle;
    @SerializedName("screenTitleColour")
    public String screenTitleColour;
    @SerializedName("skipTextColour")
    public String skipTextColour;
    /**
     * Not a colour: logoImage is a plain String.
     */
    @SerializedName("logoImage")
    public String logoImage;
}
