/*
 * Gson copies one session entry's JSON keys into these public String fields, which callers read
 * directly; dates and times stay as unparsed text, and a missing key leaves its field null.
 */
package meldatro.emaxio.orderDetails.dto;

import com.google.gson.annotations.SerializedName;

public class SessionDetails {

    @SerializedName("sessionDateId")
    public String sessionDateId;
    @SerializedName("description")
    public String description;
    @SerializedName("sessionName")
    public String sessionName;
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("sessionDate")
    public String sessionDate;
    @SerializedName("venue")
    public String venue;
    @SerializedName("endTime")
    public String endTime;
}
