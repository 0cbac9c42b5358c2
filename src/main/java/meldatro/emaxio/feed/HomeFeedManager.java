/*
 * Fetches home feed and participant data for the current event and turns the configured feed
 * layout into a list of card objects. Each fetch method reads the access token and event id from
 * EcPreferencesManager and builds a request DTO. An AsyncTask serializes the DTO to JSON, then on
 * the main thread hands the body, a success listener and an error listener to
 * HomeFeedConnectionManager. Error listeners wrap the VolleyError in a MeldatroError for the
 * caller's Callback. The home feed success path stores the response in the shared singleton, then
 * constructHomeFeedData walks the "feed" entry of the ConfigManager config and fills homeFeedItems
 * in that order.
 */
package meldatro.emaxio.feed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.EventsDetailDto;
import com.normelor.common.BaseManager;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.feed.io.HomeFeedConnectionManager;
import meldatro.emaxio.feed.io.dto.AppFeaturesCardDto;
import meldatro.emaxio.feed.io.dto.HomeFeedRequestDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeRequest;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;
import meldatro.emaxio.feed.io.dto.ParticipantsDetailsRequestDto;
import meldatro.emaxio.feed.io.dto.RegistrationCountCardDto;
import meldatro.emaxio.feed.io.dto.SwipeCardDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFeedManager extends BaseManager {

    /**
     * Used both as the log tag and as the request tag passed to HomeFeedConnectionManager by the
     * home feed and participant-type fetches.
     */
    public static final String TAG = HomeFeedManager.class.getSimpleName();
    /**
     * Starts as an empty response, so constructHomeFeedData can run before any fetch and simply
     * skips the cards that need response data.
     */
    public HomeFeedResponseDto mFeedResponseDto = new HomeFeedResponseDto();
    private static HomeFeedManager sManager = null;
    /**
     * Raw list because it holds mixed card types: event details, individual updates, the
     * participant-type list, swipe, registration and feature cards.
     */
    public List homeFeedItems = new ArrayList();

    /**
     * Lazily creates the instance on the first call; every later call returns that same object, so
     * the cached response and feed items are shared by all callers.
     */
    public static HomeFeedManager getInstance() {
        if(sManager == null) {
            sManager = new HomeFeedManager();
        }

        return sManager;
    }


    /**
     * Does nothing, so the cached response and feed items stay in place after cleanup.
     */
    @Override
    public void cleanUp() {

    }


    /**
     * The token and event id are read from preferences when this is called, not when the task
     * runs; the event id is used as saved, with no fallback.
     */
    public void fetchHomeFeedResponse(final Context context, final Callback<HomeFeedResponseDto> homeFeedResponseCallback) {
        final HomeFeedRequestDto homeFeedRequestDto = new HomeFeedRequestDto();
        homeFeedRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        homeFeedRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        // Unlike the participant-type request, this always sends the fixed app id instead of the
        // saved one.
        homeFeedRequestDto.appId = 848;



        // Only the JSON serialization runs in doInBackground; onPostExecute runs on the main
        // thread, where the network call is queued.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                Gson gson = new Gson();
                String homeFeedRequestBody = gson.toJson(homeFeedRequestDto);
                Log.d(TAG, "HomeFeedResponse:= " + homeFeedRequestDto.eventId);
                return homeFeedRequestBody;
            }

            @Override
            protected void onPostExecute(String homeFeedResponseRequestBody) {
                super.onPostExecute(homeFeedResponseRequestBody);

                HomeFeedConnectionManager homeFeedConnectionManager = new HomeFeedConnectionManager();

                homeFeedConnectionManager.fetchHomeFeedResponseFromUrl(context, homeFeedResponseRequestBody, getHomeFeedResponseSuccessListener(homeFeedResponseCallback, context), getHomeFeedResponseFailureListener(homeFeedResponseCallback), TAG);
            }
        }.execute();

    }

    /**
     * The callback is told of success only after the response has been stored, the feed rebuilt
     * and the event details cached, so callers can read homeFeedItems right away.
     */
    private Response.Listener<HomeFeedResponseDto> getHomeFeedResponseSuccessListener(final Callback<HomeFeedResponseDto> homeFeedResponseSuccess, final Context context) {
        return new Response.Listener<HomeFeedResponseDto>() {
            @Override
            public void onResponse(HomeFeedResponseDto response) {
                // Must be assigned before constructHomeFeedData, which reads this field rather
                // than the response argument.
                mFeedResponseDto = response;
                EventsDetailDto eventsDetailDto = new EventsDetailDto();
                eventsDetailDto.events = new Event();

                // A response without eventDetails skips the copying below and is not cached, but
                // the feed is still rebuilt and the success callback still runs.
                if(mFeedResponseDto.eventDetails != null) {
                    eventsDetailDto.events.eventSessionType = mFeedResponseDto.eventDetails.eventSessionType;
                    eventsDetailDto.events.isAttendeeFormEnabled = mFeedResponseDto.eventDetails.isAttendeeFormEnabled;
                    eventsDetailDto.events.currency = mFeedResponseDto.eventDetails.currency;
                    eventsDetailDto.events.title = mFeedResponseDto.eventDetails.title;
                    eventsDetailDto.events.largeImage = mFeedResponseDto.eventDetails.image;
                    eventsDetailDto.events.url = mFeedResponseDto.eventDetails.url;
                    eventsDetailDto.events.textDescription = mFeedResponseDto.eventDetails.textDescription;
                    // The stored start date is the raw value with a time appended: a startDate D
                    // is saved as "D 00:00:00".
                    EcPreferencesManager.getInstance(context).setStartDateOfEvent(mFeedResponseDto.eventDetails.startDate + " 00:00:00");
                }
                // Rebuilds the feed from the new response, replacing the previous list.
                constructHomeFeedData();
                if(mFeedResponseDto.eventDetails != null
                        && ConfigManager.getInstance().mEventAppConfig != null
                        && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null
                        && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("eventCard") != null
        && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("eventCard").images != null) {
                    // Runs after the feed is built, yet the card still sees the images, because
                    // homeFeedItems holds the same eventDetails object by reference.
                    mFeedResponseDto.eventDetails.imagesList = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("eventCard").images;
                }
                if(mFeedResponseDto.eventDetails != null) {
                    // Keyed by the saved event id, so a later response for the same event
                    // overwrites the earlier entry.
                    EventsManger.getInstance().eventsDetailDtoMap.put(EcPreferencesManager.getInstance(context).getEventId(), eventsDetailDto);
                }

                homeFeedResponseSuccess.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getHomeFeedResponseFailureListener(final Callback<HomeFeedResponseDto> homeFeedResponseFailure) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Passes nothing to the success path; the cached response and feed items keep
                // their previous values.
                homeFeedResponseFailure.onError(new MeldatroError(error));
            }
        };
    }
    public void fetchListOfParticipantsTypeFromUrl(final Context context,final Callback<ParticipantsByTypeResponse> participantsByTypeResponseCallback) {
        final ParticipantsByTypeRequest participantsByTypeRequest = new ParticipantsByTypeRequest();
        participantsByTypeRequest.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        // The saved app id, or its fallback, is parsed as an int here on the caller's thread, so a
        // non-numeric saved value throws NumberFormatException before any request starts.
        participantsByTypeRequest.appId = Integer.parseInt(getAppId(EcPreferencesManager.getInstance(context).getAppId()));
          // Falls back through getEventId, unlike the home feed and details requests, which send
          // the saved id even when it is empty.
          participantsByTypeRequest.eventId = getEventId(EcPreferencesManager.getInstance(context).getEventId());

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                Gson gson = new Gson();
                String homeFeedRequestBody = gson.toJson(participantsByTypeRequest);
                Log.d(TAG, ""+participantsByTypeRequest.eventId);
                return homeFeedRequestBody;
            }

            @Override
            protected void onPostExecute(String participantsTypeRequestBody) {
                super.onPostExecute(participantsTypeRequestBody);
                HomeFeedConnectionManager homeFeedConnectionManager = new HomeFeedConnectionManager();
                homeFeedConnectionManager.fetchPartcipantsTypeList(context,participantsTypeRequestBody, getParticipantsByTypeResponseResponse(participantsByTypeResponseCallback,context),getParticipantsByTypeErrorResponse(participantsByTypeResponseCallback),TAG);
            }
        }.execute();

    }
    /**
     * Forwards the response unchanged; nothing is cached on this path.
     */
    private Response.Listener<ParticipantsByTypeResponse> getParticipantsByTypeResponseResponse(final Callback<ParticipantsByTypeResponse> participantsByTypeRequestCallback, final Context context){
       return  new Response.Listener<ParticipantsByTypeResponse>(){
           public void onResponse(ParticipantsByTypeResponse response) {

               participantsByTypeRequestCallback.onSuccess(response);
           }
       };
    }

    private Response.ErrorListener getParticipantsByTypeErrorResponse(final Callback<ParticipantsByTypeResponse> participantsByTypeResponseCallback){
      return   new Response.ErrorListener(){
          public void onErrorResponse(VolleyError error) {
              participantsByTypeResponseCallback.onError(new MeldatroError(error));
          }
      };
    }
    /**
     * participantType is sent as given, so the caller chooses which group's details are returned.
     */
    public void fetchParticipantsDetailsFromUrl(final Context context, final String participantType, final Callback<ParticipantsDetailsResponseDto> participantsDetailsDtoCallback){
        final ParticipantsDetailsRequestDto detailsRequestDto=new ParticipantsDetailsRequestDto();
        detailsRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        detailsRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        detailsRequestDto.participantType=participantType;
        // Uses the same fixed app id as the home feed request, not the saved one.
        detailsRequestDto.appId = 848;
        new AsyncTask<Void, Void, String>(){

            @Override
            protected String doInBackground(Void... voids) {
                Gson gson=new Gson();
                String homeFeedRequstBody=gson.toJson(detailsRequestDto);
                Log.d(TAG,"HomeFeedResponse:= "+detailsRequestDto.eventId);
                return homeFeedRequstBody;
            }

            @Override
            protected void onPostExecute(String participantsDetailsRequestBody) {
                super.onPostExecute(participantsDetailsRequestBody);
                HomeFeedConnectionManager homeFeedConnectionManager=new HomeFeedConnectionManager();
                // Unlike the other two fetches, no request tag is passed here.
                homeFeedConnectionManager.fetchPartcipantsDetails(context,participantsDetailsRequestBody, getParticipantsDetailsResponseListener(participantsDetailsDtoCallback),getParticipantsDetailsErrorListener(participantsDetailsDtoCallback));
            }
        }.execute();
    }

    private  Response.Listener<ParticipantsDetailsResponseDto> getParticipantsDetailsResponseListener(final Callback<ParticipantsDetailsResponseDto> responseDtoCallback){
        return new Response.Listener<ParticipantsDetailsResponseDto>(){

            @Override
            public void onResponse(ParticipantsDetailsResponseDto participantsDetailsResponseDto) {
                responseDtoCallback.onSuccess(participantsDetailsResponseDto);
            }
        };
    }

    private Response.ErrorListener getParticipantsDetailsErrorListener(final Callback<ParticipantsDetailsResponseDto> responseDtoCallback){
        return new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
            responseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Unlike getHomeFeedData, this does not check that the config or its "feed" entry exist, so
     * both must be loaded before calling; only a null menu list is replaced with an empty one.
     */
    public List<EcConfig.NavigationMenu> getMenutemList(Context context) {
        List<EcConfig.NavigationMenu> navigationMenuList;
        navigationMenuList = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").navigationMenu;
        if(navigationMenuList == null){
            // An immutable empty list, so callers must not add to the result.
            navigationMenuList = Collections.emptyList();
        }

        return  navigationMenuList;
    }

    /**
     * Reflects the list from the most recent constructHomeFeedData call, or zero before the first
     * one.
     */
    public int getHomeFeedlistSize() {
        return homeFeedItems.size();
    }

    /**
     * Card order follows the order of the configured feed entries; for example, entries eventCard
     * then images give the event details first and one swipe card second.
     */
    public void constructHomeFeedData() {
        SwipeCardDto swipeCardDto;
        EventAppConfig eventConfig = ConfigManager.getInstance().mEventAppConfig;
        // A fresh list is assigned instead of clearing the old one, so anyone holding the previous
        // list keeps its old contents.
        homeFeedItems = new ArrayList();

        List<EmaxioSidePanel> listSidePannel = getHomeFeedData(eventConfig, "feed");

        for (EmaxioSidePanel sidePannelItem : listSidePannel) {
            // Switching on a String throws NullPointerException when the key is null, so every
            // configured entry needs a key; keys not listed below add nothing.
            switch (sidePannelItem.key) {
                case "eventCard":
                    if(mFeedResponseDto.eventDetails != null) {
                    homeFeedItems.add(mFeedResponseDto.eventDetails);
                }
                    break;
                case "eventUpdatesNotifiactionCard":
                    if(mFeedResponseDto.eventUpdates != null) {
                        // Each update becomes its own feed item, whereas participant types below
                        // go in as one item holding the whole list.
                        homeFeedItems.addAll(mFeedResponseDto.eventUpdates);
                    }
                    break;
                case "participantSummaryCard":
                    // Both null and empty lists skip the card, so no empty summary is shown.
                    if(mFeedResponseDto.participantTypes != null && !mFeedResponseDto.participantTypes.isEmpty()) {
                        homeFeedItems.add(mFeedResponseDto.participantTypes);
                    }
                    break;
                case "swipeData":
                    // Settings are looked up by the entry's type, not its key, so the type must
                    // name an existing config entry or the lookup returns null and the field
                    // access throws.
                    swipeCardDto = new SwipeCardDto();
                    swipeCardDto.type = sidePannelItem.key;
                    swipeCardDto.alias = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePannelItem.type).alias;
                    swipeCardDto.categoryId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePannelItem.type).categoryId;
                    swipeCardDto.value = sidePannelItem.key;
                    swipeCardDto.duration = sidePannelItem.swipeCardImageDuration;
                    homeFeedItems.add(swipeCardDto);
                    break;
                case "attendeeRegistrationCountCard":
                    RegistrationCountCardDto registrationCountCardDto = new RegistrationCountCardDto();
                    // Every registration card gets this same fixed string rather than a count from
                    // the response.
                    registrationCountCardDto.registrationCount = "100";
                    homeFeedItems.add(registrationCountCardDto);
                    break;
                case "videos":
                    swipeCardDto = new SwipeCardDto();
                    swipeCardDto.type = sidePannelItem.key;
                    swipeCardDto.alias = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePannelItem.type).alias;
                    swipeCardDto.categoryId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePannelItem.type).categoryId;
                    swipeCardDto.value = sidePannelItem.key;
                    swipeCardDto.duration = sidePannelItem.swipeCardImageDuration;
                    homeFeedItems.add(swipeCardDto);
                    break;
                case "images":
                    swipeCardDto = new SwipeCardDto();
                    swipeCardDto.type = sidePannelItem.key;
                    swipeCardDto.alias = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePannelItem.type).alias;
                    swipeCardDto.categoryId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(sidePannelItem.type).categoryId;
                    swipeCardDto.value = sidePannelItem.key;
                    swipeCardDto.duration = sidePannelItem.swipeCardImageDuration;
                    homeFeedItems.add(swipeCardDto);
                    break;
                case "navigationMenuCard":
                    Log.d(TAG,"==" +  sidePannelItem.navigationMenuImageType);
                    // Writes into the shared config as a side effect of building the feed, so
                    // these values follow whichever navigation entry was processed last.
                    ConfigManager.getInstance().mEventAppConfig.imageType = sidePannelItem.navigationMenuImageType;
                    ConfigManager.getInstance().mEventAppConfig.lineIconColor = sidePannelItem.lineIconImageColor;
                    // The feature card carries no data of its own; its look comes from the image
                    // type and icon color just stored in the config.
                    homeFeedItems.add(new AppFeaturesCardDto());

            }
        }
    }
    /**
     * Reads the "feed" entry of the shared config directly; the arguments do not change which
     * entry is read.
     */
    private List<EmaxioSidePanel> getHomeFeedData(EventAppConfig enableFeatureDTO, String nthPosition) {
        List<EmaxioSidePanel> emaxioSidePanelList;
        if(ConfigManager.getInstance().isConfigMapNotNull("feed")) {
            // A null or empty homeFeedData list both give an empty result, so
            // constructHomeFeedData then leaves homeFeedItems empty.
            if ((ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").homeFeedData != null) && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").homeFeedData.isEmpty()) {
                emaxioSidePanelList = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").homeFeedData;
            } else {
                emaxioSidePanelList = Collections.emptyList();
            }
        } else {
            emaxioSidePanelList = Collections.emptyList();
        }

        return emaxioSidePanelList;
    }

    // Falls back to a default event id when none is saved
    private String getEventId(String eventId) {
        String  eventIdToFetch;
        // TextUtils.isEmpty is true for both null and a zero-length string, so either gets the
        // fallback; a string of spaces is kept as given.
        if(TextUtils.isEmpty(eventId)) {
       	 eventIdToFetch = "202146";
        } else {
        		eventIdToFetch = eventId;
    			
        }
        return eventIdToFetch;
    }

    // Falls back to the default app id when none is saved
    private String getAppId(String appid) {
        String  appIdToFecht;
        // Null and empty both fall back; the returned string is later parsed as an int, so a saved
        // value must be numeric.
        if(TextUtils.isEmpty(appid)) {
        		appIdToFecht = String.valueOf(848);
        } else {
        		appIdToFecht = appid;
        }
        return appIdToFecht;
    }
}
