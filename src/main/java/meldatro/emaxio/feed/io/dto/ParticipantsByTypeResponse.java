/*
 * Maps the participant type list reply: a status string plus entries carrying id, name and
 * representationName. Entries here use the key id, whereas the home feed's participant types use
 * participantTypeId and add a counter.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticipantsByTypeResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("participantTypes")

    public List<ParticipantTypes> participantTypes;

    public static class ParticipantTypes {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("representationName")
        public String representationName;
    }


}
