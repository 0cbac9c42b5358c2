/*
 * Shared keys: two int type codes and four string field names for an enquiry's name, phone number,
 * email and text.
 */
package com.meldatro.meldatro_eventslisting_sdk.utils;

public class EventsListingConstantKeys {

    public interface EventKeys {
        public int EVENT_TOPIC_TYPE = 2000;
        public int EVENT_TYPE = 2001;
        String ENQUIRY_NAME = "name";
        String ENQUIRY_PHONE_NO_KEY = "phoneNo";
        String ENQUIRY_EMAILID = "emailId";
        String ENQUIRY_ENQUIRY_TEXT = "enquiry";
    }
}
