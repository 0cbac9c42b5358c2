/*
 * Singleton that sends the event's session requests: creating sessions, listing them, fetching
 * details, joining, listing the user's sessions and tracks, posting questions and voting on them.
 * Each public method fills a request DTO on the caller's thread, serializes it to JSON with Gson
 * in an AsyncTask background step, and then, in onPostExecute on the main thread, hands the JSON
 * and a Volley success and error listener pair to a new SessionConnectionManager. Success
 * listeners pass the parsed DTO to the caller's Callback. Error listeners wrap the VolleyError in
 * a MeldatroError. Only the sessions-list and session-detail successes also store their results on
 * this instance.
 */
package meldatro.emaxio.eventconnectsdk.sessions;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.eventconnectsdk.sessions.io.SessionConnectionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.JoinSessionRequestDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.MySessionsDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.MySessionsRequestDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.QuestionsVoteRequestDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.QuestionsVoteResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionQuestionRequestDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionQuestionResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreateResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreationDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailRequestDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionTracksDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListRequestDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Results are kept in public fields, so any screen holding the singleton reads the latest stored
 * list or detail; cleanUp discards them by dropping the instance.
 */
public class SessionManager extends BaseManager {
    /**
     * Created lazily by getInstance and set back to null by cleanUp.
     */
    private static SessionManager sSessionManager;
    private final static String TAG = SessionManager.class.getSimpleName();
    public SessionTracksDto mSessionTags = new SessionTracksDto();
    /**
     * Starts as an empty DTO. Each successful sessions-list fetch replaces it with the whole
     * response, including the official and unofficial maps built from it.
     */
    public SessionsListDto mSessions = new SessionsListDto();
    public List<SessionsListDto.Session> mSessionList;
    /**
     * Null until the first successful detail fetch, then the most recently delivered detail
     * response.
     */
    public SessionDetailResponseDto mSessionDetailResponseDto;
    public Map<Integer, List<SessionsListDto.Session>> sessionListMap = new HashMap<>();
    public  Map<Integer, List<EcConfig.EventConfig.Survey>> sessionSurveyMap = new HashMap<>();
    public List<EcConfig.EventConfig.Survey> surveyListNew = new ArrayList<>();


    /**
     * Private, so instances come only from getInstance.
     */
    private SessionManager() {

    }

    /**
     * Synchronized so that two threads calling at once cannot each build an instance. After
     * cleanUp the next call builds a new manager with empty state.
     */
    public static synchronized SessionManager getInstance() {
        if (sSessionManager == null) {
            sSessionManager = new SessionManager();
        }
        return sSessionManager;
    }

    /**
     * Writes the stored access token and event id into the caller's DTO in place, overwriting
     * whatever it held, then sends it. Nothing is returned directly; the created session or a
     * MeldatroError arrives through the callback.
     */
    public void createSession(final Context context, final SessionCreationDto sessionCreationDto, String tag, final Callback<SessionCreateResponseDto> loginResposneDtoCallback) {

        // Read on the calling thread when the method runs, so a token stored after this call is
        // not used for this request.
        sessionCreationDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        sessionCreationDto.eventId = EcPreferencesManager.getInstance(context).getEventId();

        // doInBackground serializes off the main thread; AsyncTask then runs onPostExecute on the
        // main thread, which is where the request is handed to the connection manager.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String strPayload = null;
                Gson gson = new Gson();
                // The DTO is the caller's own object, so any change the caller makes to it before
                // this background step runs ends up in the JSON.
                strPayload = gson.toJson(sessionCreationDto);
                return strPayload;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A fresh connection manager for each request; none is kept between calls.
                SessionConnectionManager sessionConnectionManager = new SessionConnectionManager();
                // Argument order here is context, payload, success listener, error listener, tag.
                // The detail, join and tracks calls put the tag before the listeners instead.
                sessionConnectionManager.createSession(context, result, getSuccessListener(loginResposneDtoCallback), getErrorListener(loginResposneDtoCallback), tag);
            }
        };

        task.execute();
    }

    /**
     * Wraps the Volley failure in an MeldatroError so callers never handle Volley types.
     */
    private Response.ErrorListener getErrorListener(final Callback<SessionCreateResponseDto> sessionCreationCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                sessionCreationCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * Hands the response on unchanged; unlike the list and detail listeners it stores nothing on
     * the manager.
     */
    private Response.Listener<SessionCreateResponseDto> getSuccessListener(final Callback<SessionCreateResponseDto> sessionCreationCallback) {
        return new Response.Listener<SessionCreateResponseDto>() {
            public void onResponse(SessionCreateResponseDto response) {
                sessionCreationCallback.onSuccess(response);
            }
        };
    }

    /**
     * On success the caller gets the response with its session map also split into official and
     * unofficial maps, and mSessions is updated.
     */
    public void fetchSessionsList(final Context context, String appId, String tag, final Callback<SessionsListDto> sessionslistCallback) {
        final SessionsListRequestDto sessionsListRequestDto = new SessionsListRequestDto();
        sessionsListRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        sessionsListRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        // appId must be a decimal integer string. Integer.parseInt throws NumberFormatException
        // for null or for text such as "12a", on the caller's thread, before any task starts.
        sessionsListRequestDto.appId = Integer.parseInt(appId);


        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String strPayload = null;
                Gson gson = new Gson();
                strPayload = gson.toJson(sessionsListRequestDto);
                return strPayload;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                SessionConnectionManager sessionConnectionManager = new SessionConnectionManager();
                // The success listener rewrites the response before the caller's callback sees it.
                sessionConnectionManager.fetchSessionslist(context, result, getSessionsListFetchSuccessListener(sessionslistCallback), getSessionsListFetchErrorListener(sessionslistCallback), tag);
            }
        };

        task.execute();

    }


    /**
     * Nothing on the manager changes on failure, so mSessions keeps the last successful list.
     */
    private Response.ErrorListener getSessionsListFetchErrorListener(final Callback<SessionsListDto> sessionCreationCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                sessionCreationCallback.onError(new MeldatroError(volleyError));
            }
        };
    }


    /**
     * Splits the response's session map into two maps keyed like the original. Sessions whose type
     * is exactly "official" go into officialSessions, and all others go into unOfficialSessions.
     */
    private Response.Listener<SessionsListDto> getSessionsListFetchSuccessListener(final Callback<SessionsListDto> sessionCreationCallback) {
        return new Response.Listener<SessionsListDto>() {
            @Override
            public void onResponse(SessionsListDto response) {


                // Stored before the split. mSessions points to the same object, so it also ends up
                // holding the split maps.
                SessionManager.this.mSessions = response;
                Map<String, List<SessionsListDto.Session>> sessionsMap = SessionManager.this.mSessions.session;
                // With a null or empty map no split happens, and the response is passed on as
                // received.
                if (sessionsMap != null && !sessionsMap.isEmpty()) {
                    // make a back up to iterate
                    Object[] entryKeys = sessionsMap.keySet().toArray();

                    // Each key's list and each session's type are dereferenced directly, so both
                    // must be non-null. Example: key "A" with types official, talk, official gives
                    // officialSessions "A" two sessions here, and the second pass gives
                    // unOfficialSessions "A" one session.
                    for (Object key : entryKeys) {
                        List<SessionsListDto.Session> sessionsValues = sessionsMap.get(key);
                        List<SessionsListDto.Session> officialSessionListValues = null;
                            for (SessionsListDto.Session session : sessionsValues) {

                                // Matching is exact and case-sensitive: a type of "Official"
                                // counts as unofficial.
                                if (session.type.equals("official")) {

                                    // The list is created only on the first match, so a key with
                                    // no official sessions gets no entry at all rather than an
                                    // empty list.
                                    if (officialSessionListValues == null) {
                                        officialSessionListValues = new ArrayList<>();
                                    }
                                    officialSessionListValues.add(session);
                                }
                            }
                        if (officialSessionListValues != null) {
                            // Keys come back as Object from the array copy and are cast back to
                            // String, the map's key type.
                            response.officialSessions.put((String) key, officialSessionListValues);
                        }
                    }

                    // Second pass over the same keys with the opposite test, so each session lands
                    // in exactly one of the two maps.
                    for (Object key : entryKeys) {
                        List<SessionsListDto.Session> sessionsValues = sessionsMap.get(key);
                        List<SessionsListDto.Session> ungOfficialListValues = null;
                            for (SessionsListDto.Session session : sessionsValues) {
                                if (!(session.type.equals("official"))) {
                                    if (ungOfficialListValues == null) {
                                        ungOfficialListValues = new ArrayList<>();
                                    }
                                    ungOfficialListValues.add(session);
                                }
                            }

                        // Same rule as above: a key whose sessions are all official gets no entry
                        // here.
                        if (ungOfficialListValues != null) {
                            response.unOfficialSessions.put((String) key, ungOfficialListValues);
                        }
                    }

                    // Both logs count keys in each map, not sessions.
                    android.util.Log.d(TAG, response.officialSessions.size() + "");


                    android.util.Log.d(TAG, response.unOfficialSessions.size() + "");


                }


                // Reached in every case, after the split when one ran.
                sessionCreationCallback.onSuccess(response);
            }

        };
    }



    /**
     * mAppId must parse as an integer, as in the list fetch; Integer.valueOf throws
     * NumberFormatException on the caller's thread otherwise. sessionId is sent exactly as given.
     */
    public void fetchSessionDetailsResponse(final Context context, String sessionId, String mAppId, String tag, final Callback<SessionDetailResponseDto> sessionDetailResponseDto) {
        final SessionDetailRequestDto sessionDetailRequestDto = new SessionDetailRequestDto();
        sessionDetailRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        sessionDetailRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        sessionDetailRequestDto.sessionId = sessionId;
        sessionDetailRequestDto.appId = Integer.valueOf(mAppId);

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String strPayload = null;
                Gson gson = new Gson();
                strPayload = gson.toJson(sessionDetailRequestDto);
                return strPayload;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                SessionConnectionManager sessionConnectionManager = new SessionConnectionManager();
                // Here the tag comes before the success and error listeners.
                sessionConnectionManager.fetchSessonDetailResponse(context, result, tag, getSessionDetailSuccessListener(sessionDetailResponseDto), getSessionDetailFailureListener(sessionDetailResponseDto));
            }
        };

        task.execute();

    }



    private Response.Listener<SessionDetailResponseDto> getSessionDetailSuccessListener(final Callback<SessionDetailResponseDto> sessionDetailResponseListener) {
        return new Response.Listener<SessionDetailResponseDto>() {

            @Override
            public void onResponse(SessionDetailResponseDto response) {
                // Keeps whichever detail response is delivered last, whatever session it belongs
                // to.
                SessionManager.this.mSessionDetailResponseDto = response;
                sessionDetailResponseListener.onSuccess(response);
            }
        };
    }

    /**
     * Only the callback is told of a failure; mSessionDetailResponseDto keeps its previous value.
     */
    private Response.ErrorListener getSessionDetailFailureListener(final Callback<SessionDetailResponseDto> sessionDetailResponseListener) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                sessionDetailResponseListener.onError(new MeldatroError(volleyError));
            }
        };
    }


    /**
     * The request carries session id, event id and access token; no appId is set on it.
     */
    public void joinSessionResponse(final Context context, String sessionId, String tag, final Callback<JoinSessionResponseDto> joinSessionResponseDtoCallback) {
        final JoinSessionRequestDto joinSessionRequestDto = new JoinSessionRequestDto();
        joinSessionRequestDto.sessionId = sessionId;
        joinSessionRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        joinSessionRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String strPayload = null;
                Gson gson = new Gson();
                strPayload = gson.toJson(joinSessionRequestDto);
                return strPayload;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                SessionConnectionManager sessionConnectionManager = new SessionConnectionManager();
                // Same argument order as the detail call: tag first, then the success and error
                // listeners.
                sessionConnectionManager.constructJoinSessionUrl(context, result, tag, getJoinSessionResponseSuccessListener(joinSessionResponseDtoCallback), getJoinSessionResponseFailureListener(joinSessionResponseDtoCallback));
            }
        };

        task.execute();
    }

    /**
     * Passes the join result straight through; a join changes nothing cached on the manager.
     */
    private Response.Listener<JoinSessionResponseDto> getJoinSessionResponseSuccessListener(final Callback<JoinSessionResponseDto> joinSessionResponseDtoCallback) {
        return new Response.Listener<JoinSessionResponseDto>() {

            @Override
            public void onResponse(JoinSessionResponseDto response) {

                joinSessionResponseDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getJoinSessionResponseFailureListener(final Callback<JoinSessionResponseDto> joinSessionResponseDtoCallback) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                joinSessionResponseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * Takes neither tag nor app id; the request carries only the access token and event id.
     */
    public void fetchMySessionsResponse(final Context context, final Callback<MySessionsDto> sessionsDtoCallback) {
        final MySessionsRequestDto mySessionsRequestDto = new MySessionsRequestDto();
        mySessionsRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        mySessionsRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String strPayload = null;
                Gson gson = new Gson();
                strPayload = gson.toJson(mySessionsRequestDto);
                return strPayload;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                SessionConnectionManager sessionConnectionManager = new SessionConnectionManager();
                // No tag is passed here, unlike the list, detail, join and tracks calls.
                sessionConnectionManager.fetchMySessionsFromUrl(context, result, getMySessionsDtoSuccessListener(sessionsDtoCallback), getMySessionsDtoFailureListener(sessionsDtoCallback));
            }
        };

        task.execute();

    }

    private Response.Listener<MySessionsDto> getMySessionsDtoSuccessListener(final Callback<MySessionsDto> mySessionsDtoCallback) {
        return new Response.Listener<MySessionsDto>() {

            @Override
            public void onResponse(MySessionsDto response) {
                mySessionsDtoCallback.onSuccess(response);
            }
        };
    }

    /**
     * The failure reaches only the callback, as a MeldatroError wrapping the Volley error.
     */
    private Response.ErrorListener getMySessionsDtoFailureListener(final Callback<MySessionsDto> mySessionsDtoCallback) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mySessionsDtoCallback.onError(new MeldatroError(volleyError));

            }
        };
    }

    /**
     * Reuses JoinSessionRequestDto as the request body. It sets event id, token and appId and
     * leaves sessionId unset. The tracks result goes only to the callback; mSessionTags is not
     * written here.
     */
    public void fetchTracks(final Context context, String tag, int appId, final Callback<SessionTracksDto> joinSessionResponseDtoCallback) {
        final JoinSessionRequestDto fetchTracksRequestDto = new JoinSessionRequestDto();
        fetchTracksRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        fetchTracksRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        fetchTracksRequestDto.appId = appId;
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String strPayload = null;
                Gson gson = new Gson();
                strPayload = gson.toJson(fetchTracksRequestDto);
                return strPayload;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                SessionConnectionManager sessionConnectionManager = new SessionConnectionManager();
                // Tag goes before the listeners, matching the detail and join calls.
                sessionConnectionManager.fetchTracks(context, result, tag, getFetchTracksSuccessListener(joinSessionResponseDtoCallback), getFetchTacksFailureListener(joinSessionResponseDtoCallback));
            }
        };
        asyncTask.execute();
    }

    private Response.Listener<SessionTracksDto> getFetchTracksSuccessListener(final Callback<SessionTracksDto> joinSessionResponseDtoCallback) {
        return new Response.Listener<SessionTracksDto>() {

            @Override
            public void onResponse(SessionTracksDto response) {

                // Hands the tracks DTO to the caller unchanged.
                joinSessionResponseDtoCallback.onSuccess(response);
            }
        };
    }

    /**
     * Same failure wrapping as the other error listeners.
     */
    private Response.ErrorListener getFetchTacksFailureListener(final Callback<SessionTracksDto> joinSessionResponseDtoCallback) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                joinSessionResponseDtoCallback.onError(new MeldatroError(volleyError));

            }
        };
    }






    /**
     * Builds the question request from the stored token and event id, the app id from the loaded
     * configuration, and the given session id and question text. No tag is passed on to the
     * connection manager.
     */
    public void saveSessionBasedQuestionnaire(final Context context, String sessionId, String question, final Callback<SaveSessionQuestionResponseDto> questionResponseDtoCallback){
        final SaveSessionQuestionRequestDto questionRequestDto = new SaveSessionQuestionRequestDto();
        questionRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        questionRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        // Reads the app id from EcConfigManager's singleton, so mEcConfig must already be set
        // before this is called; otherwise this line throws NullPointerException on the caller's
        // thread.
        questionRequestDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
        questionRequestDto.sessionId = sessionId;
        questionRequestDto.question = question;

        AsyncTask<Void,String,String> asyncTask = new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String strPayload = null;
                Gson gson = new Gson();
                strPayload = gson.toJson(questionRequestDto);
                return strPayload;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                SessionConnectionManager connectionManager = new SessionConnectionManager();
                // Context, payload, success listener, error listener; this call takes no tag.
                connectionManager.fetchSaveSessionQuestionsResponse(context,result,getSaveQuestionsResponseSuccessListener(questionResponseDtoCallback),getSaveQuestionsResponseErrorListener(questionResponseDtoCallback));
            }
        };
        asyncTask.execute();
    }



    private Response.Listener<SaveSessionQuestionResponseDto> getSaveQuestionsResponseSuccessListener(final Callback<SaveSessionQuestionResponseDto> responseDtoCallback){
        return new Response.Listener<SaveSessionQuestionResponseDto>() {
            @Override
            public void onResponse(SaveSessionQuestionResponseDto response) {
                // The saved-question response goes to the caller unchanged.
                responseDtoCallback.onSuccess(response);
            }
        };
    }




    private Response.ErrorListener getSaveQuestionsResponseErrorListener(final Callback<SaveSessionQuestionResponseDto> questionResponseDtoCallback){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures reach the caller as a MeldatroError wrapping the Volley error.
                questionResponseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }




    /**
     * voteStringSource selects the direction. Only the exact string "upVote" sets upVote to "1";
     * anything else, including null or "UpVote", sets downVote to "1". The other field is left
     * unset, so each call sends one direction.
     */
    public void fetchQuestionVoteResponse(final Context context, String questionId, String voteStringSource, final Callback<QuestionsVoteResponseDto> questionsVoteResponseCallback){
        final QuestionsVoteRequestDto voteRequestDto = new QuestionsVoteRequestDto();
        voteRequestDto.questionId = questionId;
        // Calling equals on the literal means a null voteStringSource falls to the down-vote
        // branch instead of throwing.
        if("upVote".equals(voteStringSource)) {
            voteRequestDto.upVote = "1";
        }else{
            voteRequestDto.downVote = "1";
        }
        // Only the access token is taken from preferences; a vote request gets no event id or app
        // id.
        voteRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        AsyncTask<Void,String,String> asyncTask = new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String strPayload = null;
                Gson gson = new Gson();
                strPayload = gson.toJson(voteRequestDto);
                return strPayload;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                SessionConnectionManager connectionManager = new SessionConnectionManager();
                // No tag is passed, as with the save-question call.
                connectionManager.fetchQuestionsVoteResponse(context,result,getQuestionsVoteResponseSuccessListener(questionsVoteResponseCallback),getQuestionsVoteErrorListener(questionsVoteResponseCallback));
            }
        };
        asyncTask.execute();
    }

    private Response.Listener<QuestionsVoteResponseDto>	 getQuestionsVoteResponseSuccessListener(final Callback<QuestionsVoteResponseDto> responseDtoCallback){
        return new Response.Listener<QuestionsVoteResponseDto>() {
            @Override
            public void onResponse(QuestionsVoteResponseDto response) {
                // The vote response goes to the caller unchanged.
                responseDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getQuestionsVoteErrorListener (final Callback<QuestionsVoteResponseDto> questionResponseDtoCallback){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures reach the caller as a MeldatroError.
                questionResponseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }


    /**
     * Drops the singleton so the next getInstance starts with empty state. A caller still holding
     * the old instance keeps using it. Requests already sent still deliver to their callbacks,
     * because each listener holds its callback directly.
     */
    @Override
    public void cleanUp() {
        sSessionManager = null;
    }


}
