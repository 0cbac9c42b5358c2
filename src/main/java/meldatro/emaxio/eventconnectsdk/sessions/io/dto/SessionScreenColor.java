/*
 * Holder of color strings for the sessions tab, list cards and detail screen. Nothing here carries
 * @SerializedName, so any JSON keys must match the field names exactly.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

public class SessionScreenColor {
    public String sessionsTabBackgroundColor;

    public String sessionsTabTextColor;
    public String sessionsMonthTabBackgroundColor;
    public String sessionsCardBackgroundColor;
    public String sessionScreenBackgroundColor;

    public String sessionTitleTextColor;
    public String sessionDescriptionTextColor;
    public String sessionCreatorNameTextColor;
    public String sessionDateTextColor;
    public String sessionTimeTextColor;
    public String sessionLocationTextColor;

    public String sessionDetailScreenBackgroundColor;
    public String sessionDetailCardBackgroundColor;

    public String sessionDetailTextColor;
}
