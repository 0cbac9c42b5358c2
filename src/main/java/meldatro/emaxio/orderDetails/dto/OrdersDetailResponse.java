/*
 * Gson fills this holder from an order-details JSON reply, binding each private field to the key
 * in its @SerializedName. Session and attendee entries arrive as arrays, and the order, event,
 * status, terms and attendee total arrive as single values. Nothing here validates or derives
 * data, and a key missing from the JSON leaves its field null.
 */
package meldatro.emaxio.orderDetails.dto;

import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.normelor.common_dto.IDataModel;
import com.google.gson.annotations.SerializedName;

public class OrdersDetailResponse extends IDataModel {

    /**
     * The two arrays have getters but no setters, so after parsing, callers reach them only
     * through the returned array itself, whose elements they can overwrite in place.
     */
    @SerializedName("sessionDetails")
    private SessionDetails[] sessionDetails;
    @SerializedName("attendee")
    private Attendee[] attendee;
    @SerializedName("orders")
    private Orders orders;
    @SerializedName("status")
    private String status;
    @SerializedName("eventDetails")
    private Event eventDetails;
    @SerializedName("terms")
    private String terms;
    /**
     * Held as a String, so a caller needing a count must parse it and cope with null.
     */
    @SerializedName("totalAttendee")
    private String totalAttendee;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Event getEventDetails() {
        return eventDetails;
    }

    public void setEventDetails(Event eventDetails) {
        this.eventDetails = eventDetails;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public Orders getOrders() {
        return orders;
    }

    public void setOrders(Orders orders) {
        this.orders = orders;
    }

    public String getTotalAttendee() {
        return totalAttendee;
    }

    public void setTotalAttendee(String totalAttendee) {
        this.totalAttendee = totalAttendee;
    }

    public Attendee[] getAttendee() {
        return attendee;
    }

    public SessionDetails[] getSessionDetails() {
        return sessionDetails;
    }

    /**
     * Lists status, eventDetails, terms and orders only, so the two arrays and totalAttendee never
     * appear in this text.
     */
    @Override
    public String toString() {
        return "ClassPojo [status = " + status + ", eventDetails = " + eventDetails + ", terms = "
                + terms + ", orders = " + orders + "]";
    }
}
