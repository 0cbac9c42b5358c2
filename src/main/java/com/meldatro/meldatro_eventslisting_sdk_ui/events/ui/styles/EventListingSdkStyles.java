package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.styles;

/**
 * Look of the events listing; a null colour keeps the default.
 */
public class EventListingSdkStyles {

    public String titleTextColour;
}
