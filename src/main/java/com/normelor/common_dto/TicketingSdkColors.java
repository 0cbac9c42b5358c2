/*
 * Plain holder of int colour values for the package, ticket, session, RSVP and buyer screens.
 * Nothing is mapped by Gson, and each field is 0, which is transparent, until assigned.
 */
package com.normelor.common_dto;

public class TicketingSdkColors {

    public int packagesItemLayoutBackgroundColor;
    public int packagesTicketDateTextColor;
    public int packagesTicketDayTextColor;

    /**
     * Backgrounds for the date adapter and its list, plus text colours for the package name and
     * its date range.
     */
    public int packagesDateAdapterLayoutBackgroundColor;
    public int packagesByDateRecyclerViewBackgroundColor;
    public int packageNameTextColor;
    public int packageStartDateTextColor;
    public int packageEndDateTextColor;

    // tickets
    public int ticketTotalTextColor;
    /**
     * Text colours for the date and month adapters, set apart from the ticket total above.
     */
    public int ticketsDatesAdapterTicketsTextColor;
    public int ticketsMonthAdapterMonthsTextColor;
    /**
     * Backgrounds for the ticket list and the by-date details layout, with text colours for ticket
     * fields.
     */
    public int ticketListBackgroundColor;
    public int ticketNameTextColor;
    public int ticketDetailsByDateLayoutBackgroundColor;
    public int ticketDescriptionTextColor;
    public int ticketsDateTextColor;
    public int ticketsAnyAmountTextColor;
    public int ticketCategoryTextColor;

    // multi date package activity
    public int multiDatePackagesRecyclerViewBackgroundColor;
    /**
     * Background of the root layout, kept separate from the list background declared just before
     * it.
     */
    public int multiDateRootLayoutBackgroundColor;

    // sessions with timing
    public int sessionDetailsWithTimingsRecylerviewBackgroundColor;
    /**
     * Text colours for session title, description, timings and price, plus discount, fare
     * breakdown and status labels.
     */
    public int sessionTitleTextColor;
    public int sessionDescTextColor;
    public int sessionTimingsTextColor;
    public int sessionPriceTextColor;
    public int discountDescriptionColor;
    public int fareBreakdownText;
    public int comingSoonTextColor;
    /**
     * The coming-soon and sold-out labels each have their own colour.
     */
    public int soldoutTextColor;

    // session with multiple dates
    public int sessionWithMultipleDateTimingsRecyclerViewBackground;
    /**
     * The multiple-date version has its own set, so its text can differ from the single-session
     * fields above.
     */
    public int sessionWithMultipleDateSessionTitleTextColor;
    public int sessionWithMultipleDateSessionDescTextColor;
    public int sessionWithMultipleDateSessionTimingsTextColor;
    public int sessionWithMultipleDateSessionPriceTextColor;
    public int sessionWithMultipleDateDiscountCouponTextColor;
    public int sessionWithMultipleDateFareBreakdownTextColor;

    // rsvp Header
    public int rsvpHeaderOneColor;
    /**
     * Two header colours for the RSVP section.
     */
    public int rsvpHeaderTwoColor;

    // header layout
    public int buyerLayoutHeaderTextColor;
    /**
     * Header text, buyer name, details background and change-link colours.
     */
    public int buyerNameTextColor;
    public int buyerDetailsBackgroundColor;
    public int buyerDetailsChangeTextColor;
}
