/*
 * Request fields that Gson serializes into the media list JSON body.
 */
package meldatro.emaxio.media.io.dto;

public class MediaRequestDto {

    public String appId;
    public String eventId;
    public String categoryId;

}
