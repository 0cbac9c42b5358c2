/*
 * Casts its host context to FragmentCallbacks on attach, so a host that does not implement it
 * throws ClassCastException. refresh does nothing.
 */
package meldatro.emaxio.feed.ui

import android.content.Context

import meldatro.emaxio.eventconnectsdk.EcBaseFragment

class UserSaveEventFeedFragment : EcBaseFragment() {

    private var mFragmentCallbacks: FragmentCallbacks? = null

    interface FragmentCallbacks {
        fun onCommentNowTextClicked(feedId: String)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mFragmentCallbacks = context as FragmentCallbacks
    }

    override fun refresh() {

    }


}
