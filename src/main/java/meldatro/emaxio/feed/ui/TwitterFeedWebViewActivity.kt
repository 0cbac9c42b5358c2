/*
 * Hosts a web view fragment for a Twitter feed search. onCreate reads the hashtag and URL extras,
 * titles the toolbar with the hashtag when one is given, and puts the fragment into
 * fragment_container. Activity results are passed on to that fragment, and the toolbar home button
 * acts as back.
 */
package meldatro.emaxio.feed.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import com.normelor.utils.FragmentHelper
import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R

class TwitterFeedWebViewActivity : EmaxioBaseActivityNew() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hashTag: String = intent.getStringExtra("twitter_search_feed_key") ?: ""
        val webUrl: String = intent.getStringExtra("url") ?: ""
        // An empty hashtag leaves the toolbar title unchanged.
        if (!TextUtils.isEmpty(hashTag)) {
            setToolBarTitle(hashTag)
        }
        showBackButton(true)

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                TwitterFeedWebViewFragment.newInstance(webUrl, hashTag))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the hosted fragment only through this lookup, and nothing is passed on
        // when the container is empty.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
}
