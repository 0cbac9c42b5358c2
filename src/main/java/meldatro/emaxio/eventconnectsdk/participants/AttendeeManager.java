/*
 * Fetches the event's attendee list and hands it to callers through Callback. The two server paths
 * first build the request JSON from the stored access token and event id on a background thread.
 * They then queue a POST through ParticipantListConnectionManager on the main thread. Volley
 * delivers the parsed ParticipantResponseDto to one of two success listeners, which filter the
 * attendee list in place before calling onSuccess; failures go through the shared error listener.
 * A third path skips the server and reads contacts from the local contact store. The manager is a
 * process-wide singleton, and attendeeListResponse is the only state kept between calls.
 */
package meldatro.emaxio.eventconnectsdk.participants;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.beltabex.mobicomkit.contact.AppContactService;
import com.beltabex.mobicommons.people.contact.Contact;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.io.ParticipantListConnectionManager;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantRequestDto;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class fetch list from server and save it in memory
 *
 */
public class AttendeeManager extends BaseManager {

    //SingleTon instance
    private static AttendeeManager sAttendeeManager = null;

    private static final String TAG = AttendeeManager.class.getSimpleName();

    /**
     * Holds the last response from getPeopleList, already filtered, because the listener trims the
     * same list object it stores here. It stays null until that path succeeds, and
     * getPeopleLoggedIntoTheAppList never sets it.
     */
    public ParticipantResponseDto attendeeListResponse;

    /**
     * Creation happens under the class lock, so concurrent first calls share a single instance;
     * after cleanUp the next call builds a fresh one with no cached response.
     */
    public static AttendeeManager getInstance () {
        //Synchronized code to get one instance in multi threaded environment
        synchronized (AttendeeManager.class) {
            if (sAttendeeManager == null) {
                sAttendeeManager = new AttendeeManager();
            }
        }
        return (sAttendeeManager);
    }

    /**
     * private constructor
     */
    private AttendeeManager() {
    }

    /**
     * It will get peoplelist from server
     * @param context
     * @param tag
     * @param loginResposneDtoCallback
     */
    public void getPeopleList(final Context context, final String tag, final Callback<ParticipantResponseDto> loginResposneDtoCallback){

        // Reading preferences and serializing to JSON happen in doInBackground, off the main
        // thread. onPostExecute then runs on the main thread and only queues the network request.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... noParams) {
                ParticipantRequestDto accessTokenDto = new ParticipantRequestDto();
                accessTokenDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                accessTokenDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                final Gson gson = new Gson();
                String accessTokenJson = gson.toJson(accessTokenDto);
                Log.d(TAG, accessTokenJson);
                return accessTokenJson;
            }

            @Override
            protected void onPostExecute(String requestJson) {
                super.onPostExecute(requestJson);
                ParticipantListConnectionManager connectionManager = new ParticipantListConnectionManager();
                // The tag is set on the Volley request, so callers can later cancel it through the
                // request queue by the same tag.
                connectionManager.fetchPeopleList(context, requestJson,
                        getSuccessListener(loginResposneDtoCallback,context),
                        getErrorListener(loginResposneDtoCallback),
                        tag);
            }

        };
        task.execute();
    }

    /**
     * Sends exactly the same request to the same URL as getPeopleList. The difference is the
     * success listener, which keeps only attendees whose lastLoggedIn is set and does not cache
     * the result.
     */
    public void getPeopleLoggedIntoTheAppList(final Context context, final String tag, final Callback<ParticipantResponseDto> loginResposneDtoCallback) {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... noParams) {
                ParticipantRequestDto dto=new ParticipantRequestDto();
                dto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                dto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                final Gson gson = new Gson();
                String json = gson.toJson(dto);
                Log.d(TAG, json);
                return json;
            }

            @Override
            protected void onPostExecute(String requestJson) {
                super.onPostExecute(requestJson);
                ParticipantListConnectionManager connectionManager = new ParticipantListConnectionManager();
                connectionManager.fetchPeopleList(context, requestJson,
                        getPeopleLoggedIntotheAppSuccessListener(loginResposneDtoCallback),
                        getErrorListener(loginResposneDtoCallback),
                        tag);
            }
        };
        task.execute();
    }

    /**
     * Reads contacts from the local Beltabex store rather than the server; the list excludes the
     * logged-in user.
     */
    public void getPeopleLoggedIntoApplist(final Context context,final String tag,final Callback<List<Contact>> listCallback){
        AsyncTask<Void,Void,List<Contact>> asyncTask = new AsyncTask<Void, Void, List<Contact>>() {
            @Override
            protected List<Contact> doInBackground(Void... params) {
                AppContactService mAppContactService = new AppContactService(context);
                List<Contact> mContactList = mAppContactService.getAllContactListExcludingLoggedInUser();
                android.util.Log.d(TAG,"Size "+mContactList.size());
                return mContactList;
            }

            @Override
            protected void onPostExecute(List<Contact> contacts) {
                super.onPostExecute(contacts);
                listCallback.onSuccess(contacts);
            }
        };
        // Runs on AsyncTask's shared thread pool rather than through plain execute().
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[]{});

    }

    private Response.ErrorListener getErrorListener(final Callback<ParticipantResponseDto> loginResposneDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // Every network failure reaches the caller wrapped in an MeldatroError; no cached
                // list is handed back instead.
                loginResposneDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Removes the first attendee whose profileId equals the stored user profile id, then passes
     * the response on. For example, with attendees P1, P2, P3 and stored id P2, the callback
     * receives P1, P3. A null or empty list skips filtering.
     */
    private Response.Listener<ParticipantResponseDto> getSuccessListener(final Callback<ParticipantResponseDto> listCallback,final Context context) {

        return new Response.Listener<ParticipantResponseDto>() {
            @Override
            public void onResponse(final ParticipantResponseDto response) {
                Log.d(TAG,""+response.attendee);
                attendeeListResponse = response;
                if(response.attendee!=null && !response.attendee.isEmpty()) {
                    List attendeelist = response.attendee;
                    Iterator i = attendeelist.iterator();
                    while (i.hasNext()) {
                        ParticipantResponseDto.Attendee attendee = (ParticipantResponseDto.Attendee) i.next();
                        // Drop the logged-in user from the list
                        if(attendee.profileId.equals(EcPreferencesManager.getInstance(context).getUserProfileId())) {
                            attendeelist.remove(attendee);
                            // Leaving the loop right after the removal means the iterator is never
                            // advanced over the changed list, and only the first matching entry is
                            // dropped.
                            break;
                        }
                    };
                }
                listCallback.onSuccess(response);
            }
        };
    }

    private Response.Listener<ParticipantResponseDto> getPeopleLoggedIntotheAppSuccessListener(final Callback<ParticipantResponseDto> listCallback) {
        return new Response.Listener<ParticipantResponseDto>() {
            @Override
            public void onResponse(final ParticipantResponseDto response) {
                List<ParticipantResponseDto.Attendee> attendeesList=response.attendee;
                // A response without an attendee list is passed to the callback unchanged.
                if (attendeesList == null) {
                    listCallback.onSuccess(response);
                    return;
                }
                Log.d(TAG, "Attendee list size:-- " + attendeesList.size());
                // Example: attendees A (lastLoggedIn set), B (null) and C (null) leave a list
                // holding only A.
                CopyOnWriteArrayList<ParticipantResponseDto.Attendee> attendeeCopyOnWriteArrayList =
                        new CopyOnWriteArrayList<ParticipantResponseDto.Attendee>(attendeesList);
                for (ParticipantResponseDto.Attendee attendee : attendeeCopyOnWriteArrayList) {
                    if (attendee.lastLoggedIn == null) {
                        // Every attendee with no lastLoggedIn is removed; the loop walks a
                        // snapshot, so removing does not disturb it.
                        attendeeCopyOnWriteArrayList.remove(attendee);
                    }
                }
                // The original list is replaced by the filtered copy, so the caller sees a
                // CopyOnWriteArrayList.
                response.attendee= attendeeCopyOnWriteArrayList;
                listCallback.onSuccess(response);
            }
        };

    }

    @Override
    public void cleanUp() {
        // Drops only the static reference; anyone still holding the old instance keeps its cached
        // response.
        sAttendeeManager = null;
    }
}
