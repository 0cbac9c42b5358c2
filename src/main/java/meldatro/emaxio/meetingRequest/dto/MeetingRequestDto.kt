/*
 * Carries one meeting request as eleven string fields and lets Android pass it between components
 * as a Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds the
 * object through the Parcel constructor.
 */
package meldatro.emaxio.meetingRequest.dto

import android.os.Parcel
import android.os.Parcelable

data class MeetingRequestDto( val id: String,  val accountId: String,
                              val eventId: String,  val startDate: String,
                              val endDate: String,  val location: String,
                              val status: String,  val message: String,
                              val name: String,  val image: String,
                              val type: String): Parcelable {

    /**
     * Reads the strings back in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field must change both places, or values land in the wrong properties.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(accountId)
        parcel.writeString(eventId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(location)
        parcel.writeString(status)
        parcel.writeString(message)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(type )
    }


    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through a static field named CREATOR, so this companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<MeetingRequestDto> {
        override fun createFromParcel(parcel: Parcel): MeetingRequestDto {
            return MeetingRequestDto(parcel)
        }

        override fun newArray(size: Int): Array<MeetingRequestDto?> {
            return arrayOfNulls(size)
        }
    }
}
