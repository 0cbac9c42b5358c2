/*
 * String keys for ticketing fields such as event, contact details, date, quantity, session and
 * discount code, plus int codes for ticket list rows.
 */
package com.meldatro.meldatro_ticketing_sdk.utils;

/**
 * Keys used for ticketing module
 */

public
class TicketingConstantKeys {
    /* ticketing keys */
    public interface TicketingKeys {
        String EVENT_ID = "eventId";
        String EMAIL_ID = "emailId";
        String NAME = "name";
        String MOBILE_NO = "mobileNo";
        String DATE = "date";
        String SELECTED_QUANTITY = "selectedQuantity";
        String SESSION_ID = "sessionId";
        String DISCOUNT_CODE = "discountCode";
    }


    /* ticketing ui keys */
    public interface TicketListkeys {
        /**
         * Header rows are type 0 and item rows type 1; the two values must differ for the row
         * kinds to be told apart.
         */
        int HEADER_TYPE = 0, ITEM_TYPE = 1;
    }
}
