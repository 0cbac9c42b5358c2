// Stand-in for Twitter Kit 2.x (not served by any registry): timeline of one user's tweets (empty here).
package com.twitter.sdk.android.tweetui;

public class UserTimeline extends Timeline {

    final String screenName;

    UserTimeline(String screenName) {
        this.screenName = screenName;
    }

    public static class Builder {

        private String screenName;

        public Builder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline(screenName);
        }
    }
}
