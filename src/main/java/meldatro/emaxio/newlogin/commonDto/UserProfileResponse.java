/*
 * A login reply's status together with the profile derived from it.
 */
package meldatro.emaxio.newlogin.commonDto;

public class UserProfileResponse {
    private String status;
    private UserProfile profile;

    public void setStatus(String status) {
        this.status = status;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }
}
