// Stand-in for the LinkedIn Mobile SDK (not served by any registry): a sign-in failure.
package com.linkedin.platform.errors;

public class LIAuthError {

    private final String message;

    public LIAuthError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LIAuthError: " + message;
    }
}
