// Stand-in for Twitter Kit 2.x (not served by any registry): a source of timeline items for the list adapter.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.Collections;

public abstract class Timeline {

    /**
     * Tweets cannot be fetched without a Twitter session and service, so every timeline is empty.
     */
    void load(Callback<TimelineResult<Tweet>> callback) {
        callback.success(new Result<>(new TimelineResult<>(Collections.<Tweet>emptyList())));
    }
}
