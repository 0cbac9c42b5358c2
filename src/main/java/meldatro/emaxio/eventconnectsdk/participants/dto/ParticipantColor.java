package meldatro.emaxio.eventconnectsdk.participants.dto;

/**
 * This dto is used to show colorful UI in people's screen
 *
 */
public class ParticipantColor {

    /**
     * Colour values are plain ints as used by the people screen.
     */
    public int backGroundColor;
    public int cardBackgroundColor;
    public int designationColor;
    public int titleColor;
    public int templateType;
}
