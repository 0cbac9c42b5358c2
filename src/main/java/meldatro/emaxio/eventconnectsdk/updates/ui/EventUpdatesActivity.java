/*
 * Adds a RecyclerView to the view with id fragment_container. Straight away in onCreate, it posts
 * a JSON request for the event's updates through the shared Volley queue. The request is tagged
 * with TAG so that onDestroy can cancel it, and the callbacks also check isFinishing before
 * touching the UI. A reply with updates fills a NotificationsAdapter, while a failed request shows
 * the internet-check message.
 */
package meldatro.emaxio.eventconnectsdk.updates.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.NotificationsAdapter;
import meldatro.emaxio.eventconnectsdk.gcm.dto.EventUpdateRequestDto;
import meldatro.emaxio.eventconnectsdk.gcm.dto.EventUpdateResponseDto;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EmaxioUrlUtility;

/**
 * The updates of an event (extra "event_id", else the stored event), fetched from the server.
 * Opened from a notification (extra "source"), Back restarts the app from the splash screen.
 */
public class EventUpdatesActivity extends EmaxioBaseActivityNew {

    private static final String TAG = EventUpdatesActivity.class.getSimpleName();
    private static final String FROM_NOTIFICATION = "from_notification_receiver_screen";
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("Updates");
        showBackButton(true);
        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ViewGroup) findViewById(R.id.fragment_container)).addView(mRecyclerView);
        downloadUpdates();
    }

    private void downloadUpdates() {
        EventUpdateRequestDto requestDto = new EventUpdateRequestDto();
        requestDto.eventId = getIntent().getStringExtra("event_id");
        // An absent or empty extra falls back to the event id kept in preferences; the request is
        // sent whatever that holds.
        if (TextUtils.isEmpty(requestDto.eventId)) {
            requestDto.eventId = EcPreferencesManager.getInstance(this).getEventId();
        }
        String url = EmaxioUrlUtility.getFinalUrl(this, "get_event_updates");
        GsonRequest<EventUpdateResponseDto> request = new GsonRequest<EventUpdateResponseDto>(this, Request.Method.POST, url, EventUpdateResponseDto.class, null,
                new Gson().toJson(requestDto), new Response.Listener<EventUpdateResponseDto>() {
            @Override
            public void onResponse(EventUpdateResponseDto response) {
                // A reply whose updates list is null leaves the screen empty without any message.
                if (!isFinishing() && response.updates != null) {
                    mRecyclerView.setAdapter(new NotificationsAdapter(response.updates));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "" + error);
                if (!isFinishing()) {
                    Toast.makeText(EventUpdatesActivity.this, getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // This tag must match the one cancelled in onDestroy, or a late reply could reach a
        // destroyed activity.
        request.setTag(TAG);
        VolleyManager.getInstance(this).getRequestQueue().add(request);
    }

    @Override
    public void onBackPressed() {
        // Only an intent whose source extra equals FROM_NOTIFICATION takes this path; any other or
        // missing source gets the normal Back behaviour.
        if (FROM_NOTIFICATION.equals(getIntent().getStringExtra("source"))) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            // NEW_TASK with CLEAR_TASK empties the task first, so the splash screen starts as its
            // only activity instead of returning to whatever lay underneath.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops callbacks for requests still queued or in
        // flight.
        VolleyManager.getInstance(this).cancelRequest(TAG);
        super.onDestroy();
    }
}
