/*
 * Shows the event feed in a vertical list and adds a floating button that opens
 * UserSaveEventFeedDialogFragment. Each resume fetches the feed through ApiManager with the stored
 * access token. The result then replaces the list's adapter on the main thread, and pausing
 * cancels that request. Row actions reach the host through FragmentCallbacks, which the host must
 * implement.
 */
package meldatro.emaxio.feed.ui

import android.content.Context
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.normelor.utils.Log

import meldatro.emaxio.R
import meldatro.emaxio.eventconnectsdk.EcBaseFragment
import meldatro.emaxio.feed.io.dto.FetchEventFeedRequestDto
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.util.EcPreferencesManager
import meldatro.emaxio.util.inflate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class UserSaveEventFeedFragment_ : EcBaseFragment() {

    private val TAG = UserSaveEventFeedFragment_::class.java.simpleName

    /**
     * Set in onAttach from the host context and handed to every adapter built from a result.
     */
    var fragmentCallbacks: FragmentCallbacks? = null

    /**
     * Holds the feed request in flight, at most one, so that onPause and a new fetch can cancel
     * it.
     */
    private var feedDisposable: Disposable? = null

    override fun refresh() {

    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null container the safe call yields null, so no view is built and initViews gets
        // null.
        val view = container?.inflate(R.layout.fragment_user_event_feed_list, false)
        initViews(view)
        return view
    }

    fun initViews(view: View?) {
        // The non-null cast requires the layout to contain saveFeedFab; a missing view or null
        // root throws here.
        val fab = view?.findViewById<View>(R.id.saveFeedFab) as FloatingActionButton
        fab.setOnClickListener(View.OnClickListener {
            val saveEventFeedDialogFragment: UserSaveEventFeedDialogFragment = UserSaveEventFeedDialogFragment()
            saveEventFeedDialogFragment.show(activity.supportFragmentManager, "Dialog")
        })
    }

    /**
     * The feed is fetched here rather than in onCreateView because the RecyclerView lookup goes
     * through this.view, which is only set after onCreateView returns; fetching on every resume
     * also shows the new comments on return from the comments screen.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG,"===onResume")
        downloadEventApiResponse()
    }

    override fun onPause() {
        // Cancelling here stops a late response from setting an adapter while paused; the next
        // onResume fetches again.
        feedDisposable?.dispose()
        feedDisposable = null
        super.onPause()
    }

    fun downloadEventApiResponse() {
        Log.d(TAG, "Hai hai")
        val accessToken = EcPreferencesManager.getInstance(context).accessToken
        val fetchEventApiRequest = FetchEventFeedRequestDto(accessToken = accessToken)
        val apiManager = ApiManager()
        // Safe cast: before the view exists this is null, so the request still runs but its result
        // is never shown.
        val recyclerView = this.view?.findViewById<View>(R.id.eventFeedRecyclerView) as? RecyclerView
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Drops any earlier request so that two responses cannot race to set the adapter.
        feedDisposable?.dispose()
        feedDisposable = apiManager.fetchEventFeedResponse(fetchEventApiRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (feeds) ->
                    Log.d(TAG, "" + feeds.size)

                    // Each response gets a fresh adapter, so every fetch replaces the whole list
                    // rather than appending to it.
                    val eventListAdapter = EventFeedListAdapter(feeds, fragmentCallbacks)
                    recyclerView?.adapter = eventListAdapter


                }, { error ->
                    Log.d(TAG, "" + error.message)
                })
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement FragmentCallbacks makes this cast throw
        // ClassCastException.
        this.fragmentCallbacks = context as FragmentCallbacks?
    }

    companion object {

        fun newInstance(): UserSaveEventFeedFragment_ {
            val fragment = UserSaveEventFeedFragment_()
            return fragment
        }
    }

    interface FragmentCallbacks {
        fun onCommentNowTextClicked(commentId: Int)
    }
}
