/*
 * The signed-in user's profile as the app keeps it, built from the login reply.
 */
package meldatro.emaxio.newlogin.commonDto;

/**
 * Plain holder: accountId and isMobileVerified are public fields set and read directly, while the
 * other fields go through accessors.
 */
public class UserProfile {
    public String accountId;
    /**
     * Held as an int rather than a boolean; this class gives its values no meaning.
     */
    public int isMobileVerified;
    private String firstName;
    private String lastName;
    private String emailId;
    private String mobileNumber;
    private String profileImage;
    /**
     * facebookUrl and twitterUrl have only setters here, so nothing in this class reads them back.
     */
    private String facebookUrl;
    private String twitterUrl;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }
}
