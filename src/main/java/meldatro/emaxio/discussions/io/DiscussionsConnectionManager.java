/*
 * Builds and queues the four discussion network calls: posts download, save, delete and comments
 * download. Each method appends its own path to the base URL string resource and wraps the
 * caller's body string in a POST GsonRequest that parses the reply into the matching response DTO.
 * It then tags the request and adds it to the shared Volley queue. Results arrive later on the
 * supplied listeners; no method returns anything, and no state is kept between calls. The tag lets
 * a caller cancel its pending requests as a group through Volley's cancelAll.
 */
package meldatro.emaxio.discussions.io;

import android.content.Context;

import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.discussions.dto.DeleteResponseDto;
import meldatro.emaxio.discussions.dto.GroupCommentsResponseDto;
import meldatro.emaxio.discussions.dto.GroupPostsResponseDto;
import meldatro.emaxio.discussions.dto.SaveDataResponseDto;

public class DiscussionsConnectionManager {

    private static final String TAG = DiscussionsConnectionManager.class.getSimpleName();

    /**
     * requstBody is sent as-is, so the caller must serialize it first; the success listener
     * receives the parsed GroupPostsResponseDto.
     */
    public void downloadUserPostData(final Context context, final String requstBody, final Response.Listener<GroupPostsResponseDto> userPostsDownloadSuccessListener,
                                     final Response.ErrorListener userPostsDownloadFailureListener, final String tag) {

        // The base URL resource must end with a slash, because the path is appended without a
        // leading one.
        String url = context.getString(R.string.base_url_live_discussions) + "cm/api/discussion/posts";
        Log.i(TAG, url);

        GsonRequest<GroupPostsResponseDto> gsonRequest = new GsonRequest<GroupPostsResponseDto>(context, GsonRequest.Method.POST, url,
                GroupPostsResponseDto.class, null,
                requstBody, userPostsDownloadSuccessListener, userPostsDownloadFailureListener);

        gsonRequest.setTag(tag);

        // Adding the request to the queue starts it; the listeners run only after this method has
        // returned.
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * Follows the same pattern as the posts download, against the save path, and parses the reply
     * into SaveDataResponseDto.
     */
    public void saveDiscussData(final Context context, final String requstBody, final Response.Listener<SaveDataResponseDto> userPostSuccessListener,
                                final Response.ErrorListener userPostFailureListener, final String tag) {

        String url = context.getString(R.string.base_url_live_discussions) + "cm/api/discussion/save";
        Log.i(TAG, url);

        GsonRequest<SaveDataResponseDto> gsonRequest = new GsonRequest<SaveDataResponseDto>(context, GsonRequest.Method.POST, url,
                SaveDataResponseDto.class, null,
                requstBody, userPostSuccessListener, userPostFailureListener);

        gsonRequest.setTag(tag);

        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * params is sent as the POST body, in the same way as the other methods' body strings.
     */
    public void deleteDiscuss(final Context context, final String params, final Response.Listener<DeleteResponseDto> deleteSuccessListener,
                              final Response.ErrorListener deleteFailureListener, final String tag) {

        String url = context.getString(R.string.base_url_live_discussions) + "cm/api/discussion/delete";
        Log.i(TAG, url);

        GsonRequest<DeleteResponseDto> gsonRequest = new GsonRequest<DeleteResponseDto>(context, GsonRequest.Method.POST, url,
                DeleteResponseDto.class, null,
                params, deleteSuccessListener, deleteFailureListener);
        gsonRequest.setTag(tag);

        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * queryParamJsonString travels as the POST body, not as URL query parameters.
     */
    public void downloadUserComments(final Context context,
                                     final String queryParamJsonString, final Response.Listener<GroupCommentsResponseDto> userCommentsResponseSuccessListener,
                                     final Response.ErrorListener userCommentsResponseFailureListener, final String tag) {

        String url = context.getString(R.string.base_url_live_discussions) + "cm/api/discussion/comments";

        Log.d(TAG, url);

        GsonRequest<GroupCommentsResponseDto> gsonRequest = new GsonRequest<GroupCommentsResponseDto>(context, GsonRequest.Method.POST, url,
                GroupCommentsResponseDto.class, null,
                queryParamJsonString, userCommentsResponseSuccessListener, userCommentsResponseFailureListener);

        gsonRequest.setTag(tag);

        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);

    }
}
