/*
 * Gson target for the session-detail reply, which wraps one Sessions object along with status and
 * message. Sessions is also an ORMLite table keyed by id, so an object read from JSON can be
 * stored locally, and only fields marked @DatabaseField become columns. The nested classes
 * describe the session's questions, tags and participants grouped by type.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

import java.util.ArrayList;
import java.util.List;

public class SessionDetailResponseDto {
    @SerializedName("status")
    public String status;
    @SerializedName("sessions")
    public Sessions sessions;
    @SerializedName("message")
    public String message;


    /**
     * ORMLite builds the table from this class, and id is the primary key, so two sessions sharing
     * an id cannot exist as separate rows.
     */
    @DatabaseTable
    public static class Sessions {
        @SerializedName("id")
        @DatabaseField(id = true)
        public String id;
        @SerializedName("sessionName")
        @DatabaseField
        public String sessionName;
        @SerializedName("description")
        @DatabaseField
        public String description;
        @SerializedName("status")
        @DatabaseField
        public String status;
        @SerializedName("owner")
        @DatabaseField
        public String owner;
        @SerializedName("startTime")
        @DatabaseField
        public String startTime;
        @SerializedName("endTime")
        @DatabaseField
        public String endTime;
        @SerializedName("location")
        @DatabaseField
        public String location;
        @SerializedName("startDate")
        @DatabaseField
        public String startDate;
        @SerializedName("endDate")
        @DatabaseField
        public String endDate;
        @SerializedName("type")
        @DatabaseField
        public String type;
        @SerializedName("eventId")
        @DatabaseField
        public String eventId;
        @SerializedName("tags")
        public List<Tags> tags;
        @SerializedName("textColor")
        @DatabaseField
        public String textColor;
        @SerializedName("createdBy")
        @DatabaseField
        public String createdBy;
        @SerializedName("ownerImage")
        public String ownerImage;
        /**
         * Defaults to an empty list, which Gson keeps when the key is missing; an explicit JSON
         * null replaces it with null.
         */
        @SerializedName("participants")
        public List<Participants> participants = new ArrayList<>();
        @SerializedName("surveyList")
        public List<EcConfig.EventConfig.Survey> surveyList = new ArrayList<>();
        /**
         * Unlike participants, this is null when the reply has no questionList key.
         */
        @SerializedName("questionList")
        public List<QuestionList> questionList;
        /**
         * Read from the JSON key canJoin, and false when that key is absent.
         */
        @SerializedName("canJoin")
        public boolean canJoinSession;
    }

    /**
     * One question posted to a session, with its vote counts as strings and the asker's name and
     * image.
     */
    public static class QuestionList {
        @SerializedName("sessionId")
        public String sessionId;
        @SerializedName("id")
        public String id;
        @SerializedName("accountId")
        public String accountId;
        @SerializedName("question")
        public String question;
        @SerializedName("upVote")
        public String upVote;
        @SerializedName("downVote")
        public String downVote;
        @SerializedName("status")
        public String status;
        @SerializedName("name")
        public String name;
        @SerializedName("image")
        public String image;
        @SerializedName("eventId")
        public String eventId;
        @SerializedName("appId")
        public String appId;
    }

    public static class Tags {
        @SerializedName("tagName")
        public String tagName;
        @SerializedName("tagColor")
        public String tagColor;
        @SerializedName("id")
        public String id;
    }

    /**
     * One group of participants: type names the group, and list holds the people in it.
     */
    public static class Participants {
        @SerializedName("type")
        public Type type;
        @SerializedName("list")
        public List<ParticipantDetails> participantsDetailsList;
    }

    public static class Type {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("representationName")
        public String representationName;
    }

    public static class ParticipantDetails {
        @SerializedName("accountId")
        public String accountId;
        @SerializedName("id")
        public String id;
        @SerializedName("emailId")
        public String emailId;
        @SerializedName("name")
        public String name;
        @SerializedName("summary")
        public String summary;
        @SerializedName("linkedinId")
        public String linkedinId;
        @SerializedName("image")
        public String image;
        @SerializedName("jobTitle")
        public String jobTitle;
        @SerializedName("websiteUrl")
        public String websiteUrl;
        @SerializedName("mobileNumber")
        public String mobileNumber;
    }

}
