// Stand-in for the LinkedIn Mobile SDK (not served by any registry): a failed API call.
package com.linkedin.platform.errors;

public class LIApiError extends Exception {

    public LIApiError(String message) {
        super(message);
    }
}
