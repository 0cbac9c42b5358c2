/*
 * Gson target for the user's own sessions reply. The mySessions map groups Sessions lists under
 * string keys chosen by the server, and each Sessions entry carries its own Tags list. Gson skips
 * transient members, leaving them for app code to fill.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySessionsDto {
    /**
     * Starts empty and is never filled from JSON; any split of sessions into this map happens in
     * app code.
     */
    public transient Map<String, List<Sessions>> unofficialSession = new HashMap<>();

    @SerializedName("status")
    public String status;

    @SerializedName("mySessions")
    public Map<String, List<Sessions>> mySessions;


    public static class Tags {
        @SerializedName("tagName")
        public String tagName;
        @SerializedName("tagColor")
        public String tagColor;
        /**
         * Parsed as an int, so a missing id stays 0 and a non-numeric id makes Gson fail the whole
         * reply; the other Tags classes hold id as a String.
         */
        @SerializedName("id")
        public int id;
    }

    public static class Sessions {
        @SerializedName("id")
        public String id;
        @SerializedName("sessionName")
        public String sessionName;
        @SerializedName("description")
        public String description;
        @SerializedName("status")
        public String status;
        @SerializedName("location")
        public String location;
        @SerializedName("startDate")
        public String startDate;
        @SerializedName("endDate")
        public String endDate;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("tags")
        public List<Tags> tags;
        @SerializedName("type")
        public String type;
        @SerializedName("textColor")
        public String textColor;
        @SerializedName("name")
        public String name;
        @SerializedName("startDateIndex")
        public String startDateIndex;
        @SerializedName("representationName")
        public String representationName;

        /**
         * Transient, so it stays null after parsing until code sets it.
         */
        public transient String date;
    }


}
