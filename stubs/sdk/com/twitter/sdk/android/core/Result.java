// Stand-in for Twitter Kit 2.x (not served by any registry): the value a successful call hands to its callback.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
