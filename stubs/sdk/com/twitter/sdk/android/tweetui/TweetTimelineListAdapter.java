// Stand-in for Twitter Kit 2.x (not served by any registry): list adapter over a timeline's tweets (timelines are empty here).
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads its timeline when built and on each refresh, replacing the whole list. Rows are plain
 * TextViews of each tweet's toString, unlike Twitter Kit, which renders tweet views and loads
 * further pages while scrolling.
 */
public class TweetTimelineListAdapter extends BaseAdapter {

    private final Context context;
    private final Timeline timeline;
    private final List<Tweet> tweets = new ArrayList<>();

    TweetTimelineListAdapter(Context context, Timeline timeline) {
        this.context = context;
        this.timeline = timeline;
        refresh(null);
    }

    public void refresh(final Callback<TimelineResult<Tweet>> callback) {
        timeline.load(new Callback<TimelineResult<Tweet>>() {
            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                tweets.clear();
                tweets.addAll(result.data.items);
                notifyDataSetChanged();
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void failure(TwitterException exception) {
                if (callback != null) {
                    callback.failure(exception);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return tweets.size();
    }

    @Override
    public Tweet getItem(int position) {
        return tweets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(String.valueOf(getItem(position)));
        return view;
    }

    public static class Builder {

        private final Context context;
        private Timeline timeline;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTimeline(Timeline timeline) {
            this.timeline = timeline;
            return this;
        }

        public TweetTimelineListAdapter build() {
            return new TweetTimelineListAdapter(context, timeline);
        }
    }
}
