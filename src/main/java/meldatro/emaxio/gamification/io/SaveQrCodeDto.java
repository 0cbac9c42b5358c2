/*
 * Plain holder for an access token, an event id and a date, all public strings.
 */
package meldatro.emaxio.gamification.io;

public class SaveQrCodeDto
{
    public String accessToken;
    public String eventId;
    public String date;
}
