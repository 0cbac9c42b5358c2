// Stand-in for Twitter Kit 2.x (not served by any registry): timeline of tweets matching a search query (empty here).
package com.twitter.sdk.android.tweetui;

public class SearchTimeline extends Timeline {

    final String query;

    SearchTimeline(String query) {
        this.query = query;
    }

    public static class Builder {

        private String query;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query);
        }
    }
}
