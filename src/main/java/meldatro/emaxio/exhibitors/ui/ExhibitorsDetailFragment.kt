/*
 * Shows a single exhibitor's details. newInstance stores the id in the arguments bundle, and
 * onCreateView inflates the layout and copies that id into exhibitorId. onActivityCreated then
 * requests the details through ApiManager and fills the view on the main thread with the title,
 * the description, a horizontal members list, an image pager and social-link icons. The progress
 * bar is hidden whether the request completes or fails.
 */
package meldatro.emaxio.exhibitors.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import com.normelor.common.BaseFragment
import com.normelor.common.CustomViewpager
import com.normelor.common.EmaxioCustomLinearLayout
import com.normelor.common.EmaxioCustomRecyclerview
import com.normelor.common.EmaxioCustomTextView
import com.normelor.utils.ShowMoreShowLessTextViewUtil

import meldatro.emaxio.R
import meldatro.emaxio.exhibitors.io.dto.ExhibitorRequestDto
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.util.EcPreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ExhibitorsDetailFragment : BaseFragment() {
    val TAG = "ExhibitorRequestDto"

    companion object {
        /**
         * The same key names the activity's intent extra and this fragment's argument, so both
         * sides stay in step.
         */
        const val EXHIBITOR_ID = "exhibitor_id"
        fun newInstance(exhibitorId: String): ExhibitorsDetailFragment {
            val fragment: ExhibitorsDetailFragment = ExhibitorsDetailFragment()
            val args = Bundle()
            args.putString(EXHIBITOR_ID, exhibitorId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun refresh() {
    }

    /**
     * Set in onCreateView through extractArguments, which runs before onActivityCreated reads it.
     */
    lateinit var exhibitorId: String

    private var detailsDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_exhibitors_detail_layout, container, false)
        extractArguments(arguments)
        return view
    }

    /**
     * Expects the bundle written by newInstance, so a fragment created any other way has no
     * arguments to read.
     */
    fun extractArguments(args: Bundle) {
        exhibitorId = args.getString(EXHIBITOR_ID)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val apiManger = ApiManager()
        val accessToken = EcPreferencesManager.getInstance(context).accessToken
        // The request carries the stored access token, two fixed values passed as strings and the
        // exhibitor id.
        val apiRequest = ExhibitorRequestDto(accessToken, "202146", 848.toString(), exhibitorId)

        // Results are switched to the main thread before any view is touched. doOnTerminate fires
        // on both success and error, so the spinner never stays visible, and errors are only
        // printed.
        detailsDisposable = apiManger.fetchExhibitorDetailsById(apiRequest).observeOn(AndroidSchedulers.mainThread()).doOnError { e -> e.printStackTrace() }.doOnTerminate { view.findViewById<ProgressBar>(R.id.exhibitorProgressBar).visibility = View.GONE }
                .subscribe({ response ->
                    view.findViewById<EmaxioCustomLinearLayout>(R.id.exhibitorContent).visibility = View.VISIBLE
                    Log.d(TAG, response.exhibitorDetails.participants.size.toString())
                    view.findViewById<EmaxioCustomTextView>(R.id.title).text = response.exhibitorDetails.title
                    view.findViewById<ShowMoreShowLessTextViewUtil>(R.id.description).text = response.exhibitorDetails.description
                    // Horizontal orientation lets the members scroll sideways in a single row.
                    val linearLayoutManger = LinearLayoutManager(context)
                    linearLayoutManger.orientation = LinearLayoutManager.HORIZONTAL
                    view.findViewById<EmaxioCustomRecyclerview>(R.id.membersRecyclerView).layoutManager = linearLayoutManger
                    view.findViewById<EmaxioCustomRecyclerview>(R.id.membersRecyclerView).adapter = ExhibitorsMembersAdapter(response.exhibitorDetails.participants)
                    view.findViewById<CustomViewpager>(R.id.imageViewpager).adapter = ExhibitorDetailImagesAdapter(response.exhibitorDetails.image)
                    view.findViewById<CustomViewpager>(R.id.imageViewpager).setDuration("4000")
                    // Each social icon is made visible and clickable only when its link is
                    // non-empty, and TextUtils.isEmpty treats null and empty alike.
                    if (!TextUtils.isEmpty(response.exhibitorDetails.facebookLink)) {
                        view.findViewById<ImageView>(R.id.exhibitorFacebook).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.exhibitorFacebook).setOnClickListener { launchWebView(response.exhibitorDetails.facebookLink) }
                    }
                    if (!TextUtils.isEmpty(response.exhibitorDetails.twitterLink)) {
                        view.findViewById<ImageView>(R.id.exhibitorTwitter).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.exhibitorTwitter).setOnClickListener { launchWebView(response.exhibitorDetails.twitterLink) }
                    }
                    if (!TextUtils.isEmpty(response.exhibitorDetails.linkedinLink)) {
                        view.findViewById<ImageView>(R.id.exhibitorLinkedIn).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.exhibitorLinkedIn).setOnClickListener { launchWebView(response.exhibitorDetails.linkedinLink) }
                    }
                }, { })
    }

    override fun onDestroyView() {
        detailsDisposable?.dispose()
        detailsDisposable = null
        super.onDestroyView()
    }

    /**
     * ACTION_VIEW with the parsed URI lets the system choose an app that can open the link, such
     * as a browser.
     */
    fun launchWebView(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

}
