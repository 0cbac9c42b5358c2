/*
 * Holder of int colour values for the event-details screens, with no Gson annotations. An unset
 * field is 0, which as an ARGB colour is fully transparent.
 */
package com.normelor.common_dto;

/**
 * EventListingSdkColors
 */
public class EventListingSdkColors {

    public int eventDetailsAboutEventHeaderTextColor;
    public int eventDetailsAboutEventTextColor;
    public int eventDetailsCheckAvailabilityTextColor;
    public int eventDetailsEventDateTextColor;
    public int eventDetailsEventTimeTextColor;
    public int eventDetailsEventTitleColor;
    public int eventDetailsEventVenueTextColor;
    public int eventDetailsItemLayoutBackgroundColor;
    public int eventDetailsLocationCardBackgroundColor;
    public int eventDetailsLocationTextColor;
    public int eventDetailsPriceOnwardsTextColor;
    public int eventDetailsPriceTextColor;
    public int eventDetailsReadMoreTextColor;
    public int eventDetailsTabsBackgroundColor;
    public int eventDetailsTabsHeaderTextColor;
    public int eventDetailsTabsItemTextColor;
    public int eventDetailsTopicCardBackgroundColor;
}
