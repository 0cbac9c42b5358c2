/*
 * Runs the discussion requests for callers: downloading a group's posts, downloading one post's
 * comments, saving a post or comment, and deleting one. Each public method builds a JSON body on
 * an AsyncTask worker thread. Then, in onPostExecute, it passes that body to a fresh
 * DiscussionsConnectionManager along with Volley success and error listeners that forward to the
 * caller's listener interface. getInstance hands out one shared instance, so its state is shared
 * by every caller. saveDiscussData sends whatever mSaveDiscussDataDto holds, and the two download
 * success paths keep the latest response in mGroupPostsResponseDto and mGroupCommentsResponseDto.
 */
package meldatro.emaxio.discussions;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.discussions.Utils.GroupConstantKeys;
import meldatro.emaxio.discussions.dto.DeleteResponseDto;
import meldatro.emaxio.discussions.dto.GroupCommentsResponseDto;
import meldatro.emaxio.discussions.dto.GroupPostsResponseDto;
import meldatro.emaxio.discussions.dto.SaveDataResponseDto;
import meldatro.emaxio.discussions.dto.SaveDiscussDataDto;
import meldatro.emaxio.discussions.io.DiscussionsConnectionManager;
import meldatro.emaxio.util.EcPreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for managing calls between activity/fragment to networkconnection manager.
 * It responsible to send group comments and posts request to networkconnectionmanager.
 */
public class DiscussionsManager extends BaseManager {
    /**
     * Shared singleton reference; it is null until the first getInstance call assigns it.
     */
    public static DiscussionsManager sDiscussionsManager;
    /**
     * Request body for saveDiscussData: callers fill this shared DTO before calling, because that
     * method serializes whatever it holds when the background task runs, and nothing in this class
     * resets it afterwards.
     */
    public SaveDiscussDataDto mSaveDiscussDataDto = new SaveDiscussDataDto();
    private static final String TAG = DiscussionsManager.class.getSimpleName();
    /**
     * Latest posts response, set by the posts success listener; it is null until a download
     * succeeds and failures leave it unchanged.
     */
    public GroupPostsResponseDto mGroupPostsResponseDto;
    /**
     * Latest comments response, set by the comments success listener; it is null until a download
     * succeeds and failures leave it unchanged.
     */
    public GroupCommentsResponseDto mGroupCommentsResponseDto;

    /**
     * Synchronized on the class, so two threads racing on first use still see a single instance
     * created; every later call returns that same object.
     */
    public static synchronized DiscussionsManager getInstance() {
        if (sDiscussionsManager == null) {
            sDiscussionsManager = new DiscussionsManager();
        }
        return sDiscussionsManager;
    }


    /**
     * it will download all the posts from server via AsyncTask
     *
     * @param context                     Application reference Context
     * @param groupId                     groupId
     * @param userPostsDownloadListener   It is a interface type reference variable that will store the actual object UserPostsDownloadListener()
     * @param tag                         It is a TAG of context.
     */

    public void downloadUserPostsData(final Context context, final String groupId, final UserPostsDownloadListener userPostsDownloadListener, final String tag) {
        // The body is built off the main thread in doInBackground, and the network call starts
        // from onPostExecute on the main thread, with listeners that wrap the caller's listener.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                JSONObject jsonObject = new JSONObject();
                String json = null;
                try {
                    // The body carries groupId and the stored access token. If put throws
                    // JSONException, the trace is printed and json stays null, so null is handed
                    // on to the connection manager.
                    jsonObject.put(GroupConstantKeys.UrlKeys.GROUP_ID, groupId);
                    String accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                    jsonObject.put(GroupConstantKeys.UrlKeys.ACCESS_TOKEN, accessToken);
                    json = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                // A new connection manager is created for every request; this class keeps no
                // instance of it.
                DiscussionsConnectionManager mGroupsConnectionManager = new DiscussionsConnectionManager();
                mGroupsConnectionManager.downloadUserPostData(context, json, getUserPostsDownloadSuccessListener(userPostsDownloadListener), getUserPostsDownloadFailureListener(userPostsDownloadListener), tag);
            }
        }.execute();
    }

    /**
     * Each returned listener captures the listener passed with its own request, so concurrent
     * downloads notify only their own callers.
     */
    private Response.Listener<GroupPostsResponseDto> getUserPostsDownloadSuccessListener(final UserPostsDownloadListener userPostsDownloadListener) {
        return new Response.Listener<GroupPostsResponseDto>() {
            @Override
            public void onResponse(GroupPostsResponseDto groupPostsResponseDto) {
                // The response is cached before notifying, so a listener that reads
                // mGroupPostsResponseDto during the callback already sees the new value.
                mGroupPostsResponseDto = groupPostsResponseDto;
                userPostsDownloadListener.onUserPostsDownloadSuccessListener(groupPostsResponseDto);
            }
        };
    }


    private Response.ErrorListener getUserPostsDownloadFailureListener(final UserPostsDownloadListener userPostsDownloadListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The VolleyError is forwarded unchanged and the cached posts response is not
                // touched.
                userPostsDownloadListener.onUserPostsDownloadFailureListener(volleyError);
            }
        };
    }


    /**
     * it will save and edit a post or comment in the server via AsyncTask
     *
     * @param context                   Application reference Context
     * @param saveDiscussDataListener   It is a interface type reference variable that will store the actual object SaveDiscussDataListener()
     * @param tag                       It is a TAG of context.
     */

    public void saveDiscussData(final Context context, final SaveDiscussDataListener saveDiscussDataListener, final String tag) {
        // Same two-step flow as the downloads, but the body comes from Gson instead of a
        // JSONObject, so its keys are decided by how SaveDiscussDataDto serializes.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                Gson gson = new Gson();
                String json = null;
                // Serializes the shared DTO as it stands when the worker runs, so edits made
                // between the call and this moment are included in the request.
                json = gson.toJson(mSaveDiscussDataDto);
                Log.d(TAG, json+"");
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                DiscussionsConnectionManager mHomeScreenConnectionManager = new DiscussionsConnectionManager();
                mHomeScreenConnectionManager.saveDiscussData(context, json, getUserPostSuccessListener(saveDiscussDataListener), getUserPostFailureListener(saveDiscussDataListener), tag);
            }
        }.execute();
    }

    private Response.Listener<SaveDataResponseDto> getUserPostSuccessListener(final SaveDiscussDataListener saveDiscussDataListener) {
        return new Response.Listener<SaveDataResponseDto>() {
            @Override
            public void onResponse(SaveDataResponseDto saveDataResponseDto) {
                // The save response is only logged and forwarded; unlike the downloads, it is not
                // cached on the manager.
                Log.d(TAG, saveDataResponseDto + "");
                saveDiscussDataListener.onSaveDiscussDataSuccessListener(saveDataResponseDto);
            }
        };
    }


    private Response.ErrorListener getUserPostFailureListener(final SaveDiscussDataListener saveDiscussDataListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                saveDiscussDataListener.onSaveDiscussDataFailureListener(volleyError);
            }
        };
    }

    /**
     * it will delete a post or comment from the server via AsyncTask
     *
     * @param context                   Application reference Context
     * @param groupId                   groupId
     * @param postId                    id of the post or comment to delete
     * @param deleteDiscussListener     It is a interface type reference variable that will store the actual object DeleteDiscussListener()
     * @param tag                       It is a TAG of context.
     */

    public void deletePostORCommentIdFromServer(final Context context, final String groupId, final int postId, final DeleteDiscussListener deleteDiscussListener, final String tag) {

        // The body carries the access token, as the posts and comments download bodies do.
        new AsyncTask<Void, Void, String>() {


            @Override
            protected String doInBackground(Void... voids) {
                String json = null;
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put(GroupConstantKeys.UrlKeys.GROUP_ID, groupId);
                    // This literal key equals GroupConstantKeys.DiscussKeys.COMMENT_ID, the same
                    // key the comments download body uses for its id.
                    jsonObject.put("commentId", postId);
                    jsonObject.put(GroupConstantKeys.UrlKeys.ACCESS_TOKEN, EcPreferencesManager.getInstance(context).getAccessToken());
                    json = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, json);
                return json;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                DiscussionsConnectionManager mGroupsConnectionManager = new DiscussionsConnectionManager();
                mGroupsConnectionManager.deleteDiscuss(context, jsonString, getDeleteSuccessListener(deleteDiscussListener), getDeleteFailureListener(deleteDiscussListener), tag);
            }
        }.execute();

    }


    /**
     * Delete success and failure only forward; no cached posts or comments are changed here, so
     * they still include a deleted item until downloaded again.
     */
    private Response.Listener<DeleteResponseDto> getDeleteSuccessListener(final DeleteDiscussListener deleteDiscussListener) {
        return new Response.Listener<DeleteResponseDto>() {
            @Override
            public void onResponse(DeleteResponseDto deleteResponseDto) {
                deleteDiscussListener.onDeleteDiscussSuccessListener(deleteResponseDto);

            }
        };

    }


    public Response.ErrorListener getDeleteFailureListener(final DeleteDiscussListener deleteDiscussListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                deleteDiscussListener.onDeleteDiscussFailureListener(volleyError);
            }
        };
    }

    /**
     * it will download all the comments from server via AsyncTask
     *
     * @param context                         Application reference Context
     * @param groupId                         groupId
     * @param postId                          id of the post whose comments are downloaded
     * @param userCommentsDownloadListener    It is a interface type reference variable that will store the actual object UserCommentsDownloadListener()
     * @param tag                             It is a TAG of context.
     */


    public void downloadUserCommentsData(final Context context, final String groupId, final int postId, final UserCommentsDownloadListener userCommentsDownloadListener, final String tag) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                JSONObject jsonObject = new JSONObject();
                String json = null;
                try {

                    jsonObject.put(GroupConstantKeys.UrlKeys.GROUP_ID, groupId);
                    // The postId argument is sent under the commentId key, identifying the post
                    // whose comments are wanted.
                    jsonObject.put(GroupConstantKeys.DiscussKeys.COMMENT_ID, postId);
                    String accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                    jsonObject.put(GroupConstantKeys.UrlKeys.ACCESS_TOKEN, accessToken);
                    json = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                DiscussionsConnectionManager mGroupsConnectionManager = new DiscussionsConnectionManager();
                mGroupsConnectionManager.downloadUserComments(context, json, getUserCommentsResponseSuccessListener(userCommentsDownloadListener), getUserCommentsResponseFailureListener(userCommentsDownloadListener), tag);
            }
        }.execute();
    }

    private Response.Listener<GroupCommentsResponseDto> getUserCommentsResponseSuccessListener(final UserCommentsDownloadListener userCommentsDownloadListener) {
        return new Response.Listener<GroupCommentsResponseDto>() {
            @Override
            public void onResponse(GroupCommentsResponseDto groupCommentsResponseDto) {
                // Cached before notifying, as the posts response is, so the listener can read the
                // field.
                mGroupCommentsResponseDto = groupCommentsResponseDto;
                userCommentsDownloadListener.onUserCommentsDownloadSuccessListener(groupCommentsResponseDto);
            }
        };
    }

    private Response.ErrorListener getUserCommentsResponseFailureListener(final UserCommentsDownloadListener userCommentsDownloadListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                userCommentsDownloadListener.onUserCommentsDownloadFailureListener(volleyError);
            }
        };
    }

    /**
     * Each success method is reached from this class's Response.Listener and each failure method
     * from its Response.ErrorListener, and each receives the DTO or VolleyError unchanged.
     */
    public interface UserPostsDownloadListener {
        void onUserPostsDownloadSuccessListener(GroupPostsResponseDto groupPostsResponseDto);

        void onUserPostsDownloadFailureListener(VolleyError volleyError);
    }

    public interface SaveDiscussDataListener {

        void onSaveDiscussDataSuccessListener(SaveDataResponseDto saveDataResponseDto);

        void onSaveDiscussDataFailureListener(VolleyError volleyError);
    }


    public interface DeleteDiscussListener {

        void onDeleteDiscussSuccessListener(DeleteResponseDto deleteResponseDto);

        void onDeleteDiscussFailureListener(VolleyError volleyError);
    }

    public interface UserCommentsDownloadListener {
        void onUserCommentsDownloadSuccessListener(GroupCommentsResponseDto groupCommentsResponseDto);

        void onUserCommentsDownloadFailureListener(VolleyError volleyError);
    }


    /**
     * Nothing is released here: the singleton keeps its cached responses and its save DTO after
     * cleanUp.
     */
    @Override
    public void cleanUp() {

    }
}
