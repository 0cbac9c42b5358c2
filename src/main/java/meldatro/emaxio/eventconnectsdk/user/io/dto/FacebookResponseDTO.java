package meldatro.emaxio.eventconnectsdk.user.io.dto;

/**
 * The Facebook profile fields read after a Facebook sign-in.
 */
public class FacebookResponseDTO {
    public String id;
    public String first_name;
    public String last_name;
    public String gender;
    public String email;
    public String link;
}
