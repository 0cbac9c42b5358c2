/*
 * Lists a Twitter user's tweets with the Twitter kit's timeline list adapter. The screen name is
 * read from the "twitterTimeline" entry of the loaded event config.
 */
package meldatro.emaxio.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.MenuItem;

import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.UserTimeline;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

/**
 * This is used to show embedded timeline
 */
public class EmbeddedTimelineActivity extends ListActivity {
  public static final String TAG = EmbeddedTimelineActivity.class.getSimpleName();
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The event config must already be loaded and hold a "twitterTimeline" entry, because its
    // handle field is read directly as the screen name.
    final EcConfig.EventConfig config = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("twitterTimeline");
    UserTimeline userTimeline = new UserTimeline.Builder()
        .screenName(config.handle)
        .build();

    // The activity only installs this adapter on its list; the adapter pulls tweets from the
    // timeline it was built with.
    final TweetTimelineListAdapter adapter = new TweetTimelineListAdapter.Builder(this).setTimeline(userTimeline).build();
    setListAdapter(adapter);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean isHandeled;
    // A home press is routed to ListActivity's standard back handling.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      isHandeled = super.onOptionsItemSelected(item);
    }
    return isHandeled;
  }
}
