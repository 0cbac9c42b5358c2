/*
 * Carries a single integer templateId, which is 0 until it is assigned.
 */
package meldatro.emaxio.feed.io.dto;

public class EmaxioBrandingDto {

    public int templateId;

}
