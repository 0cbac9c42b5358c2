// Stand-in for the chat SDK (com.beltabex, not served by any registry): the answer to a user or push-token registration.
package com.beltabex.mobicomkit.api.account.register;

public class RegistrationResponse {

    private final String message;

    public RegistrationResponse(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "RegistrationResponse{message='" + message + "'}";
    }
}
