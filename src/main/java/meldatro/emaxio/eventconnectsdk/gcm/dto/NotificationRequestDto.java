/*
 * Declares an empty class with no fields or methods.
 */
package meldatro.emaxio.eventconnectsdk.gcm.dto;

public class NotificationRequestDto {
}
