/*
 * Dialog for writing an event feed post that may carry an image. The save button checks that the
 * message is not empty, then sends the access token, the message and the stored camera image URL
 * through ApiManager. On a matching success status it asks the feed fragment to reload and closes.
 * Tapping the image opens a document picker with request code 2001. An activity that handles that
 * result uploads the file and writes the CDN URL that saveEventFeed later reads from
 * PreferenceManager.
 */
package meldatro.emaxio.feed.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import com.android.volley.toolbox.NetworkImageView
import com.normelor.common.EmaxioCustomButton
import com.normelor.utils.Log
import com.normelor.utils.PreferenceManager

import meldatro.emaxio.R
import meldatro.emaxio.feed.io.dto.SaveEventFeedRequestDto
import meldatro.emaxio.feed.io.dto.SaveEventFeedResponseDto
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.util.EcPreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class UserSaveEventFeedDialogFragment: DialogFragment(){

    private var feedRecyclerView:RecyclerView? = null
    private val TAG = UserSaveEventFeedDialogFragment::class.java.simpleName
    /**
     * Written only by handleFileTransferStatus, when the status text is the success text.
     */
    private var fileUrl:String? = null
    private var saveDisposable: Disposable? = null


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must run before any content is added, so it comes here before inflating
        // the layout.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater!!.inflate(R.layout.fragment_save_feed_fields_layout, container, false)
    }

    override fun onDestroyView() {
        saveDisposable?.dispose()
        super.onDestroyView()
    }

    private fun initViews(view: View) {

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d(TAG, "onActivityCreated")
        // The view exists only after onCreateView, so listeners are attached here, where it has
        // been created.
        view!!.findViewById<EmaxioCustomButton>(R.id.saveEventFeedButton).setOnClickListener {
            if (validateData()) {
                saveEventFeed(view!!.findViewById<EditText>(R.id.postMessageEditText).text.toString())
            }
        }

        //Upload image
        view!!.findViewById<NetworkImageView>(R.id.uploadImage).setOnClickListener {

            selectImageFromDeviceGallery()

        }
    }

    //From Gallery
    private fun selectImageFromDeviceGallery() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.action = Intent.ACTION_OPEN_DOCUMENT
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "*/*"
        } else {
            intent.action = Intent.ACTION_GET_CONTENT
            intent.type = "file/*"
        }
        startActivityForResult(intent, 2001)
    }

    private fun saveEventFeed(saveEvent: String) {

        var apiManager = ApiManager()

        // Token and attachment are read at save time. The attachment is whatever the upload
        // listener last stored, which is null after an upload error or a saved post.
        var access_token = EcPreferencesManager.getInstance(context).accessToken
        var attachLocation = PreferenceManager.getInstance(context).savedCameraImage
        var saveEventFeedDto: SaveEventFeedRequestDto = SaveEventFeedRequestDto(
            access_token,
            saveEvent,
            attachLocation
        )
        saveDisposable = apiManager.saveEventFeedRequests(saveEventFeedDto)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: SaveEventFeedResponseDto ->
                Log.d(TAG, "" + response)
                // Only an exact match on this status string dismisses the dialog; any other status
                // leaves it open.
                if ("sucess" == response.status) {
                    PreferenceManager.getInstance(context).setCameraImage(null)
                    (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? UserSaveEventFeedFragment_)?.downloadEventApiResponse()
                    dialog!!.dismiss()
                }

            }, { error: Throwable ->
                Log.d(TAG, "" + error)
            })
    }

    /**
     * Only logs the state and URL; it does not touch the views.
     */
    public fun setFileTransferStatus(transferState: String, cdnImageUrl: String) {
        Log.d(TAG, "File transfer service" + transferState)
        Log.d(TAG, "imageUrl" + cdnImageUrl)
    }

    /**
     * Needs the view to exist. The success text also saves the URL. Any text hides the progress
     * bar and is shown in the status label.
     */
    public fun handleFileTransferStatus(transferStateText: String, cdnImageUrl: String) {
        if ("Uploaded successfully".equals(transferStateText)) {
            view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            fileUrl = cdnImageUrl
        }

        Log.d(TAG, "transferState" + transferStateText)
        var fileTransferStausTextView =  view!!.findViewById<TextView>(R.id.fileTransferStatusText)
        fileTransferStausTextView.text = transferStateText
        view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

    }

    /**
     * Sets the error when the text is empty and clears it otherwise, so a stale error disappears
     * once valid text is entered.
     */
    fun validateData(): Boolean {
        var isDataValid = true

        if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.postMessageEditText).text)) {
            isDataValid = false
            view!!.findViewById<TextInputLayout>(R.id.postMessageInputLayout).error = "text cannot be empty"
        } else {
            view!!.findViewById<TextInputLayout>(R.id.postMessageInputLayout).error = null
        }

        return isDataValid
    }

}
