// Stand-in for the chat SDK (com.beltabex, not served by any registry): the user who logs in to chat.
package com.beltabex.mobicomkit.api.account.user;

public class User {

    private String userId;
    private String email;
    private String imageLink;
    private String displayName;
    private Short authenticationTypeId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAuthenticationTypeId(Short authenticationTypeId) {
        this.authenticationTypeId = authenticationTypeId;
    }

    public enum AuthenticationType {
        CLIENT((short) 0);

        private final Short value;

        AuthenticationType(Short value) {
            this.value = value;
        }

        public Short getValue() {
            return value;
        }
    }
}
