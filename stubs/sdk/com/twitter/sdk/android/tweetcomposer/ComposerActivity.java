// Stand-in for Twitter Kit 2.x (not served by any registry): tweet composer screen; posting needs the Twitter service, so it closes at once.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.twitter.sdk.android.core.TwitterSession;

/**
 * Finishes at once with RESULT_CANCELED, unlike Twitter Kit, whose composer lets the user write
 * and post a tweet.
 */
public class ComposerActivity extends Activity {

    static final String EXTRA_HASHTAGS = "hashtags";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    public static class Builder {

        private final Context context;
        private TwitterSession session;
        private String[] hashtags;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder session(TwitterSession session) {
            this.session = session;
            return this;
        }

        public Builder hashtags(String... hashtags) {
            this.hashtags = hashtags;
            return this;
        }

        public Intent createIntent() {
            if (session == null) {
                throw new IllegalStateException("TwitterSession must not be null");
            }
            return new Intent(context, ComposerActivity.class).putExtra(EXTRA_HASHTAGS, hashtags);
        }
    }
}
