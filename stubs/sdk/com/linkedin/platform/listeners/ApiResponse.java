// Stand-in for the LinkedIn Mobile SDK (not served by any registry): body of a successful API call.
package com.linkedin.platform.listeners;

public class ApiResponse {

    private final String responseData;

    public ApiResponse(String responseData) {
        this.responseData = responseData;
    }

    public String getResponseDataAsString() {
        return responseData;
    }
}
