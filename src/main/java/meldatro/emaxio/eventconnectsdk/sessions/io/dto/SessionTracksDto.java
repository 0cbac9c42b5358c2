/*
 * Gson target for the tracks reply: a status and a list of Tags.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SessionTracksDto {
    @SerializedName("status")
    public String status;
    @SerializedName("tags")
    public List<Tags> tags;

    public static class Tags {
        @SerializedName("tagName")
        public String tagName;
        @SerializedName("tagColor")
        public String tagColor;
        @SerializedName("id")
        public String id;

        /**
         * These transient display fields are ignored by Gson and stay null until app code fills
         * them.
         */
        public transient String trackerBackgroundColor;
        public transient String tracksItemMonthAndYear;
        public transient String tracksItemDay;
    }
}
