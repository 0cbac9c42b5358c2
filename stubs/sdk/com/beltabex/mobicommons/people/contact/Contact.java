// Stand-in for the chat SDK (com.beltabex, not served by any registry): a chat contact kept in the local contact store.
package com.beltabex.mobicommons.people.contact;

import android.text.TextUtils;

public class Contact {

    private String userId;
    private String fullName;
    private String imageURL;
    private Short contactType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setContactType(Short contactType) {
        this.contactType = contactType;
    }

    /**
     * The full name, or the user id when there is none.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(fullName) ? userId : fullName;
    }
}
