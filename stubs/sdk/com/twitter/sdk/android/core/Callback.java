// Stand-in for Twitter Kit 2.x (not served by any registry): success/failure callback of kit calls.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
