// Stand-in for Twitter Kit 2.x (not served by any registry): a tweet shown in timelines (none are loaded here).
package com.twitter.sdk.android.core.models;

public class Tweet {
}
