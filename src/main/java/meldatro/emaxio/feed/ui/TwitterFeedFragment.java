/*
 * Lists tweets matching a search query passed in as an argument, and lets a signed-in user compose
 * a tweet carrying that query as a hashtag. The query is read from the arguments in onCreate; in
 * onCreateView the list stays hidden until a Twitter session exists, either already active or
 * obtained through the login button, and then a search timeline adapter is attached. Pull to
 * refresh reloads through that adapter, and activity results are forwarded to the login button so
 * its login flow can finish.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TimelineResult;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

import meldatro.emaxio.R;

public class TwitterFeedFragment extends ListFragment {


    private static final String TAG = TwitterFeedFragment.class.getSimpleName();
    public TwitterLoginButton loginButton;
    /**
     * Set only in loadTwitterListWithHashTag, so it stays null until a session exists.
     */
    private TweetTimelineListAdapter tweetTimelineListAdapter;
    private String twitterSearchKey;
    private FloatingActionButton tweetButton;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public TwitterFeedFragment() {
    }


    /**
     * Stores the query under "twitter_search_feed_key" in the arguments, which extractArguments
     * reads back and which the framework restores when the fragment is recreated.
     */
    public synchronized static TwitterFeedFragment newInstance(String twitterSearchKey) {
        final TwitterFeedFragment twitterFeedFragment = new TwitterFeedFragment();
        final Bundle extras = new Bundle();
        extras.putString("twitter_search_feed_key", twitterSearchKey);
        twitterFeedFragment.setArguments(extras);
        return twitterFeedFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractArguments();

    }

    private void extractArguments() {
        Bundle extras = getArguments();
        if (extras != null) {
            twitterSearchKey = extras.getString("twitter_search_feed_key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_twitter_feed, container, false);
        initviews(view);
        return view;
    }

    private void initviews(final View view) {
        tweetButton = view.findViewById(R.id.tweet_button);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        tweetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // launchTweetCardComposer does nothing for a null session, so this button has no
                // effect before login.
                launchTweetCardComposer(Twitter.getSessionManager().getActiveSession());
            }
        });
        // Kept hidden until loadTwitterListWithHashTag attaches an adapter and shows it.
        view.findViewById(android.R.id.list).setVisibility(View.GONE);

        loginButton = view.findViewById(R.id.login_button);

        // Chosen once at view creation: without a session the list waits for the login callback,
        // otherwise it loads immediately.
        if (Twitter.getSessionManager().getActiveSession() == null) {

            loginButton.setCallback(new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    loginButton.setVisibility(View.GONE);
                    loadTwitterListWithHashTag(view);
                    // After a fresh login the composer opens straight away, in addition to loading
                    // the list.
                    launchTweetCardComposer(Twitter.getSessionManager().getActiveSession());
                }

                @Override
                public void failure(TwitterException exception) {
                    // Clears any refresh indicator, since no list was loaded.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });


        } else {
            loginButton.setVisibility(View.GONE);
            loadTwitterListWithHashTag(view);
        }

        // refreshFeed works through the adapter set in loadTwitterListWithHashTag.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });


    }

    private void loadTwitterListWithHashTag(View view) {
        // The query is taken exactly as stored in twitterSearchKey; no hashtag prefix is added
        // here.
        SearchTimeline searchTimeline = new SearchTimeline.Builder().query(twitterSearchKey).build();
        this.tweetTimelineListAdapter = new TweetTimelineListAdapter.Builder(getActivity()).setTimeline(searchTimeline).build();
        view.findViewById(android.R.id.list).setVisibility(View.VISIBLE);
        setListAdapter(this.tweetTimelineListAdapter);
        // Stops the refresh indicator in case the load happened while it was showing.
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    private void launchTweetCardComposer(TwitterSession session) {
        if (session != null) {
            // The same search key is passed as the composer's hashtag, linking new tweets to the
            // query shown in the list.
            final Intent intent = new ComposerActivity.Builder(getActivity())
                    .session(session)
                    .hashtags(twitterSearchKey)
                    .createIntent();
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the login button can complete a login it started and call the
        // callback set in initviews.
        loginButton.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void refreshFeed() {
        // Success and failure both only stop the spinner; the adapter updates its own rows.
        if (tweetTimelineListAdapter == null) { // no list before login: nothing to refresh
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        tweetTimelineListAdapter.refresh(new Callback<TimelineResult<Tweet>>() {
            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(TwitterException exception) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
