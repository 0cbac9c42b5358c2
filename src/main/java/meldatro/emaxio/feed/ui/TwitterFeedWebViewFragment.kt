/*
 * Shows a Twitter web page inside a WebView once the user has a Twitter session, and lets them
 * compose a tweet prefilled with a hashtag. newInstance stores the page URL and the hashtag in the
 * arguments bundle, and onCreate reads them back into fields. onCreateView then inflates the
 * layout and wires up the views. Without a session, the WebView stays hidden until the login
 * button's callback succeeds, and that callback loads the page and opens the composer. The login
 * result reaches the button only because onActivityResult forwards it.
 */
package meldatro.emaxio.feed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.twitter.sdk.android.Twitter
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterLoginButton
import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.tweetcomposer.ComposerActivity
import com.twitter.sdk.android.tweetui.TimelineResult
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter

import meldatro.emaxio.R
import meldatro.emaxio.eventconnectsdk.EcBaseFragment

class TwitterFeedWebViewFragment : EcBaseFragment() {

    /**
     * Read from the "url" argument. It stays null when the fragment was created without arguments.
     */
    private var twitterWebUrl: String? = null
    /**
     * Hashtag handed to the tweet composer, read from the "twitter_search_feed_key" argument.
     */
    private var twitterHashTag: String? = null
    private val TAG = TwitterFeedFragment::class.java.simpleName

    private var tweetTimelineListAdapter: TweetTimelineListAdapter? = null

    /**
     * Assigned in initviews, so loadTwitterListWithHashTag must not run before onCreateView.
     */
    private lateinit var tweetWebview: WebView
    /**
     * Must be assigned before onActivityResult forwards results to it, which initviews does during
     * view creation.
     */
    lateinit var loginButton: TwitterLoginButton
    private var tweetButton: FloatingActionButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the arguments here means both fields are set before onCreateView wires the views
        // and may load the page.
        extractArguments()

    }


    private fun extractArguments() {
        val bundle = arguments
        if (bundle != null) {
            twitterWebUrl = bundle.getString("url")
            twitterHashTag = bundle.getString("twitter_search_feed_key")
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lateinit var view: View
        view = inflater!!.inflate(R.layout.fragment_twitter_feed_with_webview, container, false)
        initviews(view)
        return view
    }

    private fun initviews(view: View) {
        tweetButton = view.findViewById(R.id.tweet_button) as FloatingActionButton
        tweetWebview = view.findViewById(R.id.tweetWebview) as WebView
        // With no active session, launchTweetCardComposer does nothing, so a tap has no effect
        // until login.
        tweetButton!!.setOnClickListener {
            launchTweetCardComposer(Twitter.getSessionManager().activeSession)
        }
        // Starts hidden so a logged-out user never sees the page, and only
        // loadTwitterListWithHashTag makes it visible.
        tweetWebview.visibility = View.GONE
        loginButton = view.findViewById(R.id.login_button) as TwitterLoginButton
        // With no active session, the login button stays visible and the page loads only after
        // login succeeds.
        if (Twitter.getSessionManager().activeSession == null) {
            loginButton.callback = object : Callback<TwitterSession>() {
                override fun success(result: Result<TwitterSession>) {
                    loginButton.visibility = View.GONE

                    loadTwitterListWithHashTag()

                    // Opens the composer right after login, using the session the session manager
                    // now holds.
                    launchTweetCardComposer(Twitter.getSessionManager().activeSession)

                }

                override fun failure(exception: TwitterException) {
                }
            }
        } else {
            loginButton.visibility = View.GONE
            loadTwitterListWithHashTag()
        }
    }

    private fun loadTwitterListWithHashTag() {
        tweetWebview.visibility = View.VISIBLE
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        tweetWebview.webViewClient = WebViewClient()
        // These settings are applied before loadUrl so the first load already uses them.
        tweetWebview.settings.javaScriptEnabled = true
        tweetWebview.settings.builtInZoomControls = true
        tweetWebview.settings.databaseEnabled = true
        tweetWebview.settings.domStorageEnabled = true
        tweetWebview.loadUrl(twitterWebUrl)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun launchTweetCardComposer(session: TwitterSession?) {
        // A null session skips the composer entirely.
        session?.let {
            val intent = ComposerActivity.Builder(activity as Context)
                    .session(session)
                    .hashtags(twitterHashTag)
                    .createIntent()
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // TwitterLoginButton finishes its login flow from this result. Without forwarding it, the
        // callback set in initviews would never run.
        loginButton.onActivityResult(requestCode, resultCode, data)
    }

    private fun refreshFeed() {
        tweetTimelineListAdapter!!.refresh(object : Callback<TimelineResult<Tweet>>() {
            override fun success(result: Result<TimelineResult<Tweet>>) {}
            override fun failure(exception: TwitterException) {}
        })
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun refresh() {
        tweetWebview.reload()
    }

    companion object {
        /**
         * The bundle keys written here must match the ones extractArguments reads, or the fields
         * stay null.
         */
        fun newInstance(
                tweetWebUrl: String,
                twitterHashTag: String):
                TwitterFeedWebViewFragment {
            val twitterFeedFragment = TwitterFeedWebViewFragment()
            val bundle = Bundle()
            bundle.putString("url", tweetWebUrl)
            bundle.putString("twitter_search_feed_key", twitterHashTag)
            twitterFeedFragment.arguments = bundle
            return twitterFeedFragment
        }
    }
}
