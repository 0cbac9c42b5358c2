package com.normelor.communication.dto;

/**
 * What the ticketing module needs to sell tickets for one event.
 */
public class BuyTicketDataDto {
    public String eventId;
    public String eventSessionType;
    public String currency;
    public String isAttendeeFormEnabled;
}
