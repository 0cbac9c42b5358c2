// Stand-in for Twitter Kit 2.x (not served by any registry): keeps the signed-in session; sign-in is unavailable here, so there is none.
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    public T getActiveSession() {
        return null;
    }
}
