/*
 * Groups integer style values for the feed screens: the event detail title and buttons,
 * participant counts and titles, list and card backgrounds, event update texts and links, and
 * navigation card texts. The fields carry no serialized names, and any field left unset stays 0.
 */
package meldatro.emaxio.feed.io.dto;

public class FeedColorsDto {

    public int eventDetailsEventTitleColor;
    public int eventDetailsBuyTicketsButtonColor;
    public int eventDetailsBuyTicketButtonTextColor;

    public int eventDetailsViewDetailsButtonColor;
    public int eventDetailsViewDetailsButtonTextColor;


    public int participantsNumbersColor;
    public int participantsTypeTitleColor;

    public int recyclerViewBackgroundColor;


    public int participantsCardBackgroundColor;
    public int participantsCardHeaderTextColor;

    public int eventUpdatesCardBackgroundColor;

    public int eventUpdatesNotificationUrlColor;
    public int eventUpdatesNotificationLinkButtonTextColor;
    public int eventUpdatesEventTitleTextColor;
    public int eventUpdatesEventDescriptionTextColor;
    public int eventUpdatesHeaderTextStyle;

    public int navigationMenuCardBackgroundColor;

    public int navigationCardHeaderTextColor;
    public int navigationMenuTitleColor;


}
