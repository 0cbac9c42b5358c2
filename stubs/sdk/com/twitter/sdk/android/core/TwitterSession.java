// Stand-in for Twitter Kit 2.x (not served by any registry): a signed-in user's session (never created here).
package com.twitter.sdk.android.core;

public class TwitterSession {
}
