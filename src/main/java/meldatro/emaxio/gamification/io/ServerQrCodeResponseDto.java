/*
 * Plain holder for a server reply's status, message and error type strings.
 */
package meldatro.emaxio.gamification.io;

public class ServerQrCodeResponseDto {
    public String status;
    public String message;
    public String errorType;
}
