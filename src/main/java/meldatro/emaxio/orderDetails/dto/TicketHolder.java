package meldatro.emaxio.orderDetails.dto;

import com.normelor.common_dto.IDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * One ticket of an order: who holds it, its number, type and category, and the bar code image url.
 */
public class TicketHolder extends IDataModel {
    @SerializedName("attendeeInfo")
    private Attendee attendeeInfo;
    @SerializedName("ticketNumber")
    private String ticketNumber;
    @SerializedName("ticketType")
    private TicketTypeDetails ticketType;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("barCode")
    private String barCode;

    public Attendee getAttendeeInfo() {
        return attendeeInfo;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public TicketTypeDetails getTicketType() {
        return ticketType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBarCode() {
        return barCode;
    }
}
