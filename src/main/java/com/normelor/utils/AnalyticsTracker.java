package com.normelor.utils;

/**
 * Holds the analytics property id the event's config names; set at start-up.
 */
public final class AnalyticsTracker {

    public static String PROPERTY_ID;

    private AnalyticsTracker() {
    }
}
