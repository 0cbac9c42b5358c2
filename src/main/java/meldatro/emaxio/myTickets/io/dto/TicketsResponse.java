/*
 * Gson data model for the my-orders reply: a status string plus upcoming and past lists of booked
 * tickets, each with nested date and location objects. Each field is bound to its JSON key by
 * SerializedName, and a key missing from the JSON leaves its field null.
 */
package meldatro.emaxio.myTickets.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketsResponse {


    @SerializedName("status")
    public String status;

    @SerializedName("upcoming")
    public List<BookedTicket> upcoming;

    @SerializedName("past")
    public List<BookedTicket> past;


    public static class BookedTicket{

        @SerializedName("id")
        public String id;

        @SerializedName("orderNo")
        public String orderNo;

        @SerializedName("name")
        public String name;

        @SerializedName("url")
        public String url;

        /**
         * Prices, paid amount and attendee count are kept as strings, exactly as sent, so any
         * arithmetic needs parsing first.
         */
        @SerializedName("ticketPrice")
        public String ticketPrice;


        @SerializedName("currency")
        public String currency;

        @SerializedName("paidAmount")
        public String paidAmount;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("endDate")
        public String endDate;

        /**
         * Besides the plain startDate and endDate strings, a ticket can carry this structured date
         * with its timezone.
         */
        @SerializedName("date")
        public DateTimeInfo date;

        /**
         * A ticket can list several venues, one Location each.
         */
        @SerializedName("allLocation")
        public List<Location> allLocation;

        @SerializedName("listingImage")
        public String listingImage;

        @SerializedName("type")
        public String type;

        @SerializedName("totalAttendees")
        public String totalAttendees;

        @SerializedName("status")
        public String status;
    }

    public static class DateTimeInfo{
        @SerializedName("date")
        public String date;

        @SerializedName("timezone_type")
        public String timezone_type;

        @SerializedName("timezone")
        public String timezone;
    }

    public static class Location{
        /**
         * Coordinates are strings too and need parsing before use on a map.
         */
        @SerializedName("latitude")
        public String latitude;

        @SerializedName("longitude")
        public String longitude;

        @SerializedName("venueName")
        public String venueName;

        @SerializedName("address")
        public String address;

        @SerializedName("zipcode")
        public String zipcode;

        @SerializedName("country")
        public String country;

        @SerializedName("state")
        public String state;

    }
}
