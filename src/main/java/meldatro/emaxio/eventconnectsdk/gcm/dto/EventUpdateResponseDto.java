/*
 * Gson fills this class from a reply holding a status string, a message string and an "updates"
 * array, each entry becoming an Updates object with description, image URL and update URL strings.
 */
package meldatro.emaxio.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventUpdateResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * Nothing initializes this list, so it stays null when the JSON has no "updates" key.
     */
    @SerializedName("updates")
    public List<Updates> updates;

    public static class Updates
    {
        @SerializedName("description")
        public String description;

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("updateUrl")
        public String updateUrl;
    }
}
