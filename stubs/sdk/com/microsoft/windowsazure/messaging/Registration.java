// Stand-in for Azure Notification Hubs for Android (not served by any registry): a device registration in a notification hub.
package com.microsoft.windowsazure.messaging;

public class Registration {

    private final String registrationId;

    Registration(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
