/*
 * Singleton entry point for the events listing, shared by every caller through getInstance, so the
 * detail map and the purchase listener are one per process. downloadOrganizerEvents builds the
 * organizer-events URL, queues a GET on the shared Volley queue and hands the caller's listener
 * either the parsed OrganizerEventsDto or the VolleyError. cleanUp only empties the detail map.
 */
package com.meldatro.meldatro_eventslisting_sdk.events;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.common.BaseManager;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.EventsDetailDto;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.OrganizerEventsDto;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import java.util.HashMap;
import java.util.Map;

import meldatro.emaxio.util.EmaxioUrlUtility;

/**
 * Events listing: downloads an organizer's events, caches event details by event id and hands
 * ticket purchases to the listener the app registers.
 */
public class EventsManger extends BaseManager {

    private static final String TAG = EventsManger.class.getSimpleName();
    /**
     * Created on the first getInstance call and kept for as long as the class is loaded.
     */
    private static EventsManger sEventsManger;

    /**
     * Keyed by String and public, so other code fills and reads it directly; because the manager
     * is a singleton, every screen sees the same entries until cleanUp.
     */
    public Map<String, EventsDetailDto> eventsDetailDtoMap = new HashMap<>();
    /**
     * Public and never assigned here; the app sets it, and whoever handles a buy-ticket tap calls
     * it with the current Activity and the purchase data.
     */
    public EventListingCallBackListener mEventListingCallBackListener;

    /**
     * Synchronized so two threads arriving first at the same time cannot each create an instance
     * and split the shared map.
     */
    public static synchronized EventsManger getInstance() {
        if (sEventsManger == null) {
            sEventsManger = new EventsManger();
        }
        return sEventsManger;
    }

    /**
     * GET get_organizer_events?organizerId=; the request is tagged with the given tag.
     */
    public void downloadOrganizerEvents(Context context, String organizerId, final DownloadOrganizerEventsListener listener, String tag) {
        // The id is appended as given, so organizerId "42" yields the path
        // "get_organizer_events?organizerId=42", which getFinalUrl then turns into the full URL.
        String url = EmaxioUrlUtility.getFinalUrl(context, "get_organizer_events?organizerId=" + organizerId);
        Log.d(TAG, url);
        GsonRequest<OrganizerEventsDto> request = new GsonRequest<OrganizerEventsDto>(context, Request.Method.GET, url, OrganizerEventsDto.class,
                new Response.Listener<OrganizerEventsDto>() {
                    @Override
                    public void onResponse(OrganizerEventsDto response) {
                        // Volley calls exactly one of the two listeners per request, and by
                        // default delivers it on the main thread.
                        listener.onOrganizerEventsDownloaded(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onOrganizerEventsDownloadFailed(error);
                    }
                });
        // The tag lets the caller cancel this request later with the queue's cancelAll(tag), for
        // example when its screen closes.
        request.setTag(tag);
        // Queuing returns at once; the result arrives later through one of the callbacks above.
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    @Override
    public void cleanUp() {
        // The listener field is left as it is; only cached details are dropped.
        eventsDetailDtoMap.clear();
    }

    public interface DownloadOrganizerEventsListener {
        void onOrganizerEventsDownloaded(OrganizerEventsDto organizerEventsDto);

        void onOrganizerEventsDownloadFailed(VolleyError error);
    }

    /**
     * Implemented by the app to start the ticket purchase of an event.
     */
    public interface EventListingCallBackListener {
        void onBuyTicketButtonClicked(Activity activity, BuyTicketDataDto buyTicketDataDto);
    }
}
