package meldatro.emaxio.eventconnectsdk.updates.io.dto;

/**
 * Colours of the updates screen; no colour is configured yet, so callers pass null.
 */
public class NotificationScreenColor {
}
