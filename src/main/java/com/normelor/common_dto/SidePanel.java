/*
 * Gson model of one side-panel entry, with every value held as a String. It includes search,
 * index, survey and auth keys that EmaxioSidePanel does not have.
 */
package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

public class SidePanel {

    @SerializedName("index")
    public String index;

    @SerializedName("key")
    public String key;

    @SerializedName("twitterTimeline")
    public String twitterTimeline;

    @SerializedName("fbPageId")
    public String fbPageId;

    @SerializedName("twitterSearchKey")
    public String twitterSearchKey;

    @SerializedName("indexKey")
    public String indexKey;

    @SerializedName("subIndexKey")
    public String subIndexKey;

    @SerializedName("url")
    public String url;

    @SerializedName("value")
    public String value;

    @SerializedName("surveyKey")
    public String surveyKey;

    /**
     * The JSON key is spelled serveyId, so the server must send exactly that key to fill surveyId.
     */
    @SerializedName("serveyId")
    public String surveyId;

    /**
     * Kept as a String, so the caller decides how to interpret its value.
     */
    @SerializedName("checkAuth")
    public String checkAuth;
}
