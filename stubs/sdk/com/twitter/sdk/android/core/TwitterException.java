// Stand-in for Twitter Kit 2.x (not served by any registry): error reported to callbacks.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
