/*
 * Hosts the event feed screen, turns a picked file's URI into a filesystem path and uploads that
 * file to S3 through TransferUtility. The CDN URL of the upload is stored in PreferenceManager as
 * the camera image. onCreate builds transferUtility and shows the feed fragment. A successful pick
 * then flows from onActivityResult to getPath, then to beginUpload, and then to UploadListener
 * callbacks, which store the URL and forward status text. transferUtility must exist before a
 * result arrives; otherwise the safe calls in beginUpload start no upload and attach no listener.
 */
package meldatro.emaxio.feed.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.widget.Toast

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.normelor.utils.AmazonFileUploadUtil
import com.normelor.utils.FragmentHelper
import com.normelor.utils.Log
import com.normelor.utils.PreferenceManager

import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R

import java.io.File
import java.net.URISyntaxException

class UserSaveEventFeedActivity: EmaxioBaseActivityNew(),UserSaveEventFeedFragment_.FragmentCallbacks{

    private val TAG = UserSaveEventFeedActivity::class.java.simpleName
    /**
     * Set in onCreate; while null, beginUpload quietly uploads nothing.
     */
    private var transferUtility: TransferUtility? = null

    override fun onCommentNowTextClicked(commentId: Int) {
        val mIntent = Intent(this, UserCommentsActivity::class.java).putExtra("feed_id_key", commentId.toString())
        startActivity(mIntent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "===")
        setToolBarTitle("Event Feed")
        showBackButton(true)
        transferUtility = AmazonFileUploadUtil.getTransferUtility(this)
        //Show feed list
            FragmentHelper.replaceContentFragment(
                this,
                R.id.fragment_container,
                UserSaveEventFeedFragment_.newInstance()
            )

    }

    /**
     * Any request code with RESULT_OK and a data URI starts an upload, and the request code is
     * passed on to the listener unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "==resultCode" + requestCode)
        var uri: Uri? = null
        if (data != null) {
            uri = data.data
        }

            // Cancelled picks and results with no data URI are ignored without any message.
            if (resultCode == Activity.RESULT_OK && uri != null) {
            try {
                val path = getPath(uri)
                Log.d(TAG, "Camera path== " + path)
                beginUpload(path, requestCode)
            } catch (e: URISyntaxException) {
                Toast.makeText(
                    this,
                    "Unable to get the file from the given URI.  See error log for details",
                    Toast.LENGTH_LONG
                ).show()
                e.printStackTrace()
                Log.e(TAG, "Unable to upload file from the given uri")
            }

        }

    }

    @SuppressLint("NewApi")
    @Throws(URISyntaxException::class)
    private fun getPath(pathUri: Uri): String? {
        var uri = pathUri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        // Uri is different in versions after KITKAT (Android 4.4)
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(
                applicationContext,
                uri
            )
        ) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Expects the ID in the form volume:relative-path: "primary:DCIM/a.jpg" gives the
                // external storage directory plus "/DCIM/a.jpg". The volume part is not used.
                val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                return Environment.getExternalStorageDirectory()
                    .toString() + "/" + split[1]
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // A non-numeric downloads document ID yields null. The rewritten
                // content URI is then resolved by the content branch below.
                uri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    id.toLongOrNull() ?: return null
                )
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                when (type) {
                    "image" -> uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }
        // Both rewritten document URIs and plain content URIs from other providers are resolved
        // here, by reading the DATA column.
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            var cursor: Cursor? = null
            try {
                cursor =
                    contentResolver.query(uri, projection, selection, selectionArgs, null)!!
                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                // Only the first row is read; an empty cursor falls through and returns null.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }

        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * A null path only shows a toast; no upload is started.
     */
    private fun beginUpload(filePath: String?, requestCode: Int) {
        if (filePath == null) {
            Toast.makeText(
                this,
                "Could not find the filepath of the selected file",
                Toast.LENGTH_LONG
            )
                .show()
        } else {
            // The object key is "android_mobile_" + seconds since epoch + "_" + file name. For
            // example, photo.jpg at second 1234 becomes android_mobile_1234_photo.jpg. Two files
            // with the same name uploaded in the same second get the same key.
            val tsLong = System.currentTimeMillis() / 1000
            val ts = tsLong.toString()
            Log.d(TAG, "begin upload:-- FilePath " + filePath)
            val file = File(filePath)
            val observer =
                transferUtility?.upload(
                    "explaraimage",
                    "android_mobile_" + ts + "_" + file.name,
                    file
                )
            // The listener receives the same key, so the CDN URL it builds matches the uploaded
            // object.
            observer?.setTransferListener(UploadListener(requestCode, "android_mobile_" + ts + "_" + file.name))
        }
    }

    /**
     * Inner so it can reach applicationContext and TAG. filePath holds the object key, not a local
     * path.
     */
    private inner class UploadListener(internal var requestCode: Int, internal var filePath: String) : TransferListener {

        override fun onError(id: Int, e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Error during upload: $id")
            // Clears the stored camera image after an upload error.
            PreferenceManager.getInstance(applicationContext).setCameraImage(null)
        }

        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            Log.d(TAG, "" + id)
        }

        /**
         * Every state change other than FAILED and CANCELED, including those before completion,
         * writes the CDN URL; those two clear it. The stored value is therefore set as soon as the
         * first state arrives, not only when the upload finishes.
         */
        override fun onStateChanged(id: Int, newState: TransferState) {
            Log.d("sequenceState", newState.toString() + ":, id==" + id)
            Log.d(TAG, "CDN FileName:- " + getString(R.string.cdn_endpoint) + filePath)
            Log.d(TAG, "transferState" + newState)
            PreferenceManager.getInstance(applicationContext).setCameraImage(if (newState == TransferState.FAILED || newState == TransferState.CANCELED) null else getString(R.string.cdn_endpoint) + filePath)
            // Status text goes to the shown post dialog (tag "Dialog"), which shows it.
            val dialog = supportFragmentManager.findFragmentByTag("Dialog") as? UserSaveEventFeedDialogFragment
            when(newState) {
                TransferState.IN_PROGRESS ->
                    dialog?.handleFileTransferStatus("Upload in progress", filePath)
                TransferState.COMPLETED ->
                    dialog?.handleFileTransferStatus("Uploaded successfully", filePath)
                TransferState.PAUSED ->
                    dialog?.handleFileTransferStatus("Upload is paused", filePath)
                TransferState.FAILED ->
                    dialog?.handleFileTransferStatus("Upload failed", filePath)
                TransferState.WAITING, TransferState.RESUMED_WAITING, TransferState.PART_COMPLETED ->
                    dialog?.handleFileTransferStatus("Upload in progress", filePath)
                TransferState.PENDING_PAUSE, TransferState.WAITING_FOR_NETWORK, TransferState.PENDING_NETWORK_DISCONNECT ->
                    dialog?.handleFileTransferStatus("Upload is paused", filePath)
                TransferState.CANCELED, TransferState.PENDING_CANCEL, TransferState.UNKNOWN ->
                    dialog?.handleFileTransferStatus("Upload is cancelled", filePath)
            }

        }
    }

    /**
     * This and the two checks below pick the branch in getPath by the document provider's
     * authority.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }


    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }


    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

}
