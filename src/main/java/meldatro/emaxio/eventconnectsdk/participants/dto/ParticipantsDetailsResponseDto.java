/*
 * Gson maps the people-detail JSON (status, message and an attendee list) onto these fields.
 * Attendee can also be written to and rebuilt from a Parcel, so single entries can be passed
 * between Android components. Its writeToParcel writes the six strings in the same order the
 * Parcel constructor reads them back.
 */
package meldatro.emaxio.eventconnectsdk.participants.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This dto is used to parse response from people detail api
 *
 */
public class ParticipantsDetailsResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("attendee")
    public List<Attendee> attendee;

    /**
     * Keys missing from the JSON leave the matching fields null.
     */
    public static class Attendee implements Parcelable{
        @SerializedName("attendeeName")
        public String attendeeName;

        @SerializedName("profileId")
        public String profileId;

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;

        @SerializedName("summary")
        public String summary;

        @SerializedName("websiteUrl")
        public String websiteUrl;

        /**
         * Android uses this creator to rebuild Attendee objects and arrays from a Parcel.
         */
        public static final Parcelable.Creator<Attendee> CREATOR = new Parcelable.Creator<Attendee>() {
            public Attendee createFromParcel(Parcel in) {
                return new Attendee(in);
            }

            public Attendee[] newArray(int size) {
                return new Attendee[size];
            }
        };

        /**
         * The read order must match writeToParcel: attendeeName, profileId, name, image, summary,
         * websiteUrl. Changing one side alone would shift every value into the wrong field.
         */
        public Attendee(Parcel in) {
            this.attendeeName = in.readString();
            this.profileId = in.readString();
            this.name = in.readString();
            this.image = in.readString();
            this.summary = in.readString();
            this.websiteUrl = in.readString();
        }

        /**
         * Arguments take name before profileId, which differs from the parcel order, so callers
         * must pass them in this order.
         */
        public Attendee(String attendeeName,String name,String profileId,String image,String summary,String websiteUrl) {
            this.attendeeName=attendeeName;
            this.name=name;
            this.profileId=profileId;
            this.image=image;
            this.summary=summary;
            this.websiteUrl=websiteUrl;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.attendeeName);
            dest.writeString(this.profileId);
            dest.writeString(this.name);
            dest.writeString(this.image);
            dest.writeString(this.summary);
            dest.writeString(this.websiteUrl);
        }
    }
}
