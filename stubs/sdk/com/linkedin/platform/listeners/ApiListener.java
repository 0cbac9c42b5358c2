// Stand-in for the LinkedIn Mobile SDK (not served by any registry): API call outcome listener.
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIApiError;

public interface ApiListener {
    void onApiSuccess(ApiResponse response);

    void onApiError(LIApiError error);
}
