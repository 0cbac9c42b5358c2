/*
 * Gson target for the sessions-list reply, whose session map holds Session lists under string keys
 * chosen by the server. The two transient maps start empty and are never filled from JSON, so
 * splitting sessions into official and unofficial is left to app code. sortSessionDateWise orders
 * Session lists newest first. Session can pass between Android components as a Parcelable that
 * carries four of its fields.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SessionsListDto {

    /**
     * Shared by every Session.getStartTime call: dateFormat reads startDate as month-day-year, and
     * DISPLAY_FORMAT writes 24-hour hours and minutes, the AM/PM marker and a trailing comma and
     * space.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
    private static final SimpleDateFormat DISPLAY_FORMAT = new SimpleDateFormat("HH:mm a, ", Locale.US);
    public transient Map<String, List<Session>> officialSessions = new HashMap<>();
    public transient Map<String, List<Session>> unOfficialSessions = new HashMap<>();
    @SerializedName("sessions")
    public Map<String, List<Session>> session;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    /**
     * Parses startDate as yyyy-MM-dd and sorts the newest first. Sessions whose date fails to
     * parse sort after all others. A null startDate throws.
     */
    public static Comparator<Session> sortSessionDateWise = new Comparator<Session>() {
        @Override
        public int compare(Session lhs, Session rhs) {
            // A new formatter is made for each comparison, so no formatter state carries over
            // between calls.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = sdf.parse(lhs.startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                date2 = sdf.parse(rhs.startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Worked cases: both dates unparsable gives 0, only lhs unparsable gives 1, and only
            // rhs unparsable gives -1.
            if (date1 == null || date2 == null) {
                return date1 == null ? (date2 == null ? 0 : 1) : -1;
            }
            // The reversed order puts the later date first: if lhs is later,
            // date2.compareTo(date1) is negative and lhs comes before rhs.
            return date2.compareTo(date1);
        }
    };


    public static class Track {
        public String id;
        public String tagName;
        public String tagColor;
    }

    public static class Session implements Parcelable {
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
        public List<Track> tags;
        @SerializedName("type")
        public String type;
        @SerializedName("textColor")
        public String textColor;
        @SerializedName("startDateIndex")
        public String startDateIndex;
        @SerializedName("createdBy")
        public String createdBy;
        @SerializedName("ownerImage")
        public String ownerImage;
        @SerializedName("owner")
        public String owner;


        /**
         * Reads in the same order that writeToParcel writes, and the two must stay in step; every
         * field beyond these four comes back null.
         */
        public Session(Parcel in) {
            this.id = in.readString();
            this.sessionName = in.readString();
            this.description = in.readString();
            this.location = in.readString();

        }

        /**
         * Builds a Session from the four parcelled fields only; every other field stays null.
         */
        public Session(String sessionId, String sessionName, String sessionDescription, String sessionLocation) {
            this.id = sessionId;
            this.sessionName = sessionName;
            this.description = sessionDescription;
            this.location = sessionLocation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            out.writeString(id);
            out.writeString(sessionName);
            out.writeString(description);
            out.writeString(location);
        }

        public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
            public Session createFromParcel(Parcel source) {
                return new Session(source);
            }

            public Session[] newArray(int size) {
                return new Session[size];
            }
        };

        /**
         * Returns an empty string when startDate fails the month-day-year parse. That pattern has
         * no time of day, so a parsed date formats as 00:00 AM followed by a comma and space.
         */
        public String getStartTime() {
            String format = "";
            try {
                Date date = dateFormat.parse(this.startDate);
                format = DISPLAY_FORMAT.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return format;
        }
    }
}
