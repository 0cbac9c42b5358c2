/*
 * String keys for the ticketing UI: currency, event, package, an attendee-form flag and a selected
 * attendee position.
 */
package com.meldatro.meldatro_ticketing_sdk_ui.utils;

/**
 * Ticketing ui keys
 */

public
class TicketingUiConstantKeys {

    public interface TicketingKeys {
        String CURRENCY = "currency";
        String EVENT_ID = "eventId";
        String PACKAGE_ID = "packageId";
        String IS_ATTENDEE_FORM_ENABLED = "isAttendeeFormEnabled";
    }

    public interface AttendeeFormKeys {
        String SELECTED_ATTENDEE_POSITION = "selectedAttendeePositon";
    }

}
