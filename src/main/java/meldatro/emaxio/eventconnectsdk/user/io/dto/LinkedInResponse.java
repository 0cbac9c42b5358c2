/*
 * Plain Gson target in which every field is public and bound by @SerializedName to a JSON key
 * spelled like the field, so a field can be renamed without changing its key.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The LinkedIn profile fields read after a LinkedIn sign-in.
 */
public class LinkedInResponse {
    @SerializedName("id")
    public String id;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("headline")
    public String headline;
    @SerializedName("publicProfileUrl")
    public String publicProfileUrl;
    @SerializedName("pictureUrl")
    public String pictureUrl;
    @SerializedName("emailAddress")
    public String emailAddress;
}
