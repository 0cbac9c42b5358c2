/*
 * Holds a label and its count, both as strings with no serialized names.
 */
package meldatro.emaxio.feed.io.dto;

public class RegistrationCountCardDto {
    public String registrationCountText;
    public String registrationCount;
}
