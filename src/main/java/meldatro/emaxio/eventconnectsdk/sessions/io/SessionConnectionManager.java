/*
 * Sends the session screens' network calls through the shared Volley queue. Every request method
 * builds a POST GsonRequest to one endpoint and adds it to the queue from VolleyManager. The
 * endpoint address comes from a helper that reads a string resource, passes it through
 * EmaxioUrlUtility, logs it and returns it. Volley parses the reply into the matching response
 * class and hands it to the caller's listener, or calls the error listener if the request fails,
 * on the main thread by default. Apart from its log tag the class keeps no state, so its methods
 * may be called in any order.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.MySessionsDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.QuestionsVoteResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionQuestionResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreateResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionTracksDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class SessionConnectionManager {
    private static final String TAG = SessionConnectionManager.class.getSimpleName();

    /**
     * Queues the create-session request and returns at once; the result arrives later through
     * responseListener or errorListener. The tag lets a caller drop the request with the queue's
     * cancelAll(tag), for instance when its screen closes. requestObject is handed to GsonRequest
     * unchanged.
     */
    public void createSession(Context context, String requestObject, Response.Listener<SessionCreateResponseDto> responseListener, Response.ErrorListener errorListener, String tag) {
        GsonRequest<SessionCreateResponseDto> gsonRequest = new GsonRequest<>(context, Request.Method.POST, constructCreateSessionUrl(context), SessionCreateResponseDto.class, null, requestObject, responseListener, errorListener);
        gsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * Public, unlike the other URL helpers, so other code can read the same create-session
     * address. The resource key is resolved against the Context, and EmaxioUrlUtility.getFinalUrl
     * turns it into the full URL, which is logged at debug level.
     */
    public String constructCreateSessionUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.create_session));
        Log.d(TAG, url);
        return url;
    }

    /**
     * Same flow as createSession, aimed at the sessions-list endpoint; the reply fills
     * SessionsListDto, whose session map keeps the keys the server sends.
     */
    public void fetchSessionslist(Context context, String requestObject, Response.Listener<SessionsListDto> responseListener, Response.ErrorListener errorListener, String tag) {
        GsonRequest<SessionsListDto> gsonRequest = new GsonRequest<>(context, Request.Method.POST, constructFetchSessionsListUrl(context), SessionsListDto.class, null, requestObject, responseListener, errorListener);
        gsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * Takes tag before the listeners, unlike createSession and fetchSessionslist, so callers must
     * follow this argument order.
     */
    public void fetchSessonDetailResponse(Context context, String requestObject, String tag, Response.Listener<SessionDetailResponseDto> responseListener, Response.ErrorListener errorListener) {
        GsonRequest<SessionDetailResponseDto> gsonRequest = new GsonRequest<>(context, Request.Method.POST, constructSessionDetailResponse(context), SessionDetailResponseDto.class, null, requestObject, responseListener, errorListener);
        gsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    private String constructSessionDetailResponse(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.session_details));
        Log.d(TAG, url);
        return url;
    }

    private String constructFetchSessionsListUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.sessions_list));
        Log.d(TAG, url);
        return url;
    }

    /**
     * Despite its name this sends the join request rather than returning a URL; the address itself
     * comes from joinSessionUrl.
     */
    public void constructJoinSessionUrl(Context context, String requestObject, String tag, Response.Listener<JoinSessionResponseDto> responseListener, Response.ErrorListener errorListener) {
        GsonRequest<JoinSessionResponseDto> gsonRequest = new GsonRequest<>(context, Request.Method.POST, joinSessionUrl(context), JoinSessionResponseDto.class, null, requestObject, responseListener, errorListener);
        gsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    private String joinSessionUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.join_session));
        Log.d(TAG, url + "");
        return url;
    }

    /**
     * No tag is set on this request, so cancelling by tag through the queue does not reach it.
     */
    public void fetchMySessionsFromUrl(Context context, String requestObject, Response.Listener<MySessionsDto> responseListener, Response.ErrorListener errorListener) {
        GsonRequest<MySessionsDto> gsonRequest = new GsonRequest<>(context, Request.Method.POST, constructMySessionsUrl(context), MySessionsDto.class, null, requestObject, responseListener, errorListener);

        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    private String constructMySessionsUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.my_sessions));
        Log.d(TAG, "MySessionsUrl:= " + url);
        return url;
    }


    /**
     * Fetches the session track tags; its URL helper reads the session_types resource, and the
     * reply fills SessionTracksDto.
     */
    public void fetchTracks(Context context, String requestObject, String tag, Response.Listener<SessionTracksDto> responseListener, Response.ErrorListener errorListener) {
        GsonRequest<SessionTracksDto> gsonRequest = new GsonRequest<>(context, Request.Method.POST, constructFetchSessionsUrl(context), SessionTracksDto.class, null, requestObject, responseListener, errorListener);
        gsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    private String constructFetchSessionsUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.session_types));
        Log.d(TAG, "" + url);
        return url;
    }

    /**
     * Posts a new question for a session; like fetchQuestionsVoteResponse it sets no tag.
     */
    public void fetchSaveSessionQuestionsResponse(Context context, String requestObject, Response.Listener<SaveSessionQuestionResponseDto> responseListener, Response.ErrorListener errorListener) {
        GsonRequest<SaveSessionQuestionResponseDto> gsonRequest = new GsonRequest<>(context, Request.Method.POST, constructSaveSessionQuestionsUrl(context), SaveSessionQuestionResponseDto.class, null, requestObject, responseListener, errorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    public void fetchQuestionsVoteResponse(Context context, String requestObject, Response.Listener<QuestionsVoteResponseDto> responseListener, Response.ErrorListener errorListener) {
        GsonRequest<QuestionsVoteResponseDto> gsonRequest = new GsonRequest<>(context, Request.Method.POST, constructQuestionsVoteUrl(context), QuestionsVoteResponseDto.class, null, requestObject, responseListener, errorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * Both question helpers build their address with getFinalSaveSessionQuestionsUrl instead of
     * getFinalUrl, so their base comes from that method rather than from the one the session
     * endpoints use.
     */
    private String constructQuestionsVoteUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalSaveSessionQuestionsUrl(context, context.getString(R.string.question_vote));
        Log.d(TAG, "" + url);
        return url;
    }

    private String constructSaveSessionQuestionsUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalSaveSessionQuestionsUrl(context, context.getString(R.string.save_session_questions));
        Log.d(TAG, "" + url);
        return url;
    }
}
