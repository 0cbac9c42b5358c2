/*
 * Hosts the home feed screen. onCreate puts a HomeFeedFragment in the fragment container and picks
 * a toolbar title from the shared ConfigManager app config. It then records a screen-name
 * analytics event, shows the floating action button when gamification is switched on, and starts
 * loading attendees into the chat contact store. The activity is also the fragment's callback
 * target, turning buy, view-details, side-menu and image-swipe clicks into new activities or menu
 * handling. Activity results are passed to whatever fragment currently fills the container, so
 * that fragment sees the results of activities it starts.
 */
package meldatro.emaxio;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltabex.mobicomkit.BeltabexClient;
import com.beltabex.mobicomkit.contact.AppContactService;
import com.beltabex.mobicomkit.uiwidgets.async.BeltabexChannelAddMemberTask;
import com.beltabex.mobicommons.people.contact.Contact;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.AttendeeManager;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantResponseDto;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.ui.HomeFeedFragment;
import meldatro.emaxio.media.ui.YouTubePlayerActivity;
import meldatro.emaxio.ui.MultipleEventsListingActivity;
import meldatro.emaxio.util.EcPreferencesManager;

public class FeedActivity extends EmaxioBaseActivityNew implements HomeFeedFragment.FragmentCallbacks {

    private static final String TAG = FeedActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "source_skip" intent extra goes to the fragment unchanged and is null when the
        // launching intent did not set it; TAG doubles as the fragment's tag.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                HomeFeedFragment.newInstance(getIntent().getStringExtra("source_skip")), TAG);

        //set title to toolbar
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.appConfig != null && ConfigManager.getInstance().mEventAppConfig.appConfig.screenTitle != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.appConfig.screenTitle)) {
			if ("true".equals("true")) {
                setToolBarTitle(ConfigManager.getInstance().mEventAppConfig.appConfig.screenTitle);
            } else {
                setToolBarTitle("");
                showToolbarIcon();
            }
        } else {
            // Falls back to the application name when the config, its appConfig or its screenTitle
            // is missing, or when the title is empty.
            setToolBarTitle(getAppName());
        }

        // Sent on every onCreate, so a recreated activity, for example after rotation, reports the
        // screen again.
        AnalyticsHelper.sendScreenName("home_feed_screen", getApplicationContext());

        // The button shows only when the event config map has a "gamification" entry whose
        // enabledGamifications string is exactly "yes". The earlier null and empty checks run
        // first in the && chain, so a missing config, map or entry stops evaluation before
        // anything is dereferenced.
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("gamification") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("gamification").enabledGamifications != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("gamification").enabledGamifications.isEmpty() && "yes".equals(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("gamification").enabledGamifications)) {
            showFloatingActionButton();
        }
        // Runs on every creation, so the attendee list is fetched and upserted again each time the
        // screen is built.
        addAllAttendeesToContacts();
    }

    /**
     * Requests the participant list. On success it copies every attendee into the chat SDK's
     * contact service on a pool thread, then turns on showing those contacts; on error it only
     * prints the stack trace.
     */
    private void addAllAttendeesToContacts() {
        AttendeeManager.getInstance().getPeopleList(getApplicationContext(), TAG, new meldatro.emaxio.eventconnectsdk.io.Callback<ParticipantResponseDto>() {
            @Override
            public void onSuccess(final ParticipantResponseDto participantResponseDto) {
                // Saving contacts in background
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // The contact service is created inside doInBackground, so all the upserts
                        // below run on the pool thread rather than the UI thread.
                        AppContactService appContactService = new AppContactService(getApplicationContext());
                        // Assumes the response's attendee list is non-null; an empty list skips
                        // straight to enabling contacts.
                        for (ParticipantResponseDto.Attendee attendee : participantResponseDto.attendee) {
                            Contact contact = new Contact();
                            // The numeric attendee id becomes a string user id; for example,
                            // attendee id 42 becomes user id "42".
                            contact.setUserId(String.valueOf(attendee.attendeeId));
                            contact.setFullName(attendee.name);
                            contact.setContactType(Short.valueOf("1"));
                            contact.setImageURL(attendee.image);
                            appContactService.upsert(contact);
                        }
                        // Runs after the loop in the same background call, so it happens only once
                        // every attendee has been upserted.
                        BeltabexClient.getInstance(getApplicationContext()).enableShowMyContacts();
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                BeltabexChannelAddMemberTask.ChannelAddMemberListener channelAddMemberListener = new BeltabexChannelAddMemberTask.ChannelAddMemberListener() {
                    @Override
                    public void onSuccess(String response, Context context) {
                        Log.i("BeltabexChannelMember", "Add Response:" + response);
                    }

                    @Override
                    public void onFailure(String response, Exception e, Context context) {
                        Log.d(TAG, "" + response);
                    }
                };
            }
            @Override
            public void onError(MeldatroError error) {
                // Failures are only printed: there is no retry and no message to the user, and
                // existing contacts stay as they were.
                error.printStackTrace();
            }
        });

    }

    private void launchWelcomeVideo() {
        EventAppConfig.AppConfig appConfig = ConfigManager.getInstance().mEventAppConfig.appConfig;
        if (appConfig != null && appConfig.shouldShowWalkthroughVideo != null &&
                !TextUtils.isEmpty(appConfig.shouldShowWalkthroughVideo)
                && EcPreferencesManager.getInstance(getApplicationContext()).shoudlShowWelcomeVideo()
                && "true".equals(appConfig.shouldShowWalkthroughVideo)) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    EcPreferencesManager.getInstance(getApplicationContext()).setShouldSHowWecomeVideo(false);
                    startActivity(new Intent(FeedActivity.this, YouTubePlayerActivity.class).putExtra("youtube_id", ""));
                }
            });

            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    EcPreferencesManager.getInstance(getApplicationContext()).setShouldSHowWecomeVideo(false);

                }
            });

            builder.title("");
            builder.positiveText("Yes");
            builder.negativeText("Later");
            builder.show();

        }


    }

    @Override
    public void onBuyButtonClicked(String eventId) {
        if ("true".equals("true")) {
            Intent switchEvent = new Intent(getApplicationContext(), MultipleEventsListingActivity.class);
            // The flag is passed as the string "true", not a boolean, so the listing screen has to
            // read it as a string extra.
            switchEvent.putExtra("multi_ticketing", "true");
            startActivitySafely(switchEvent);
        } else {
            HomeFeedResponseDto feedResponseDto = HomeFeedManager.getInstance().mFeedResponseDto;
            BuyTicketDataDto buyTicketDataDto = new BuyTicketDataDto();
            buyTicketDataDto.eventId = eventId;
            buyTicketDataDto.eventSessionType = feedResponseDto.eventDetails.eventSessionType;
            buyTicketDataDto.currency = feedResponseDto.eventDetails.currency;
            buyTicketDataDto.isAttendeeFormEnabled = feedResponseDto.eventDetails.isAttendeeFormEnabled;
            EventsManger.getInstance().mEventListingCallBackListener.onBuyTicketButtonClicked(FeedActivity.this, buyTicketDataDto);
        }
    }

    /**
     * Opens EventsActivity for the clicked event, passing its id under the "eventId" extra.
     */
    @Override
    public void onViewDetailsClicked(String eventId) {
        Intent intent = new Intent(this, EventsActivity.class);
        intent.putExtra("eventId", eventId);
        startActivity(intent);
    }

    /**
     * Side-menu clicks from the fragment go to the base activity's shared menu handling.
     */
    @Override
    public void onNavigationMenuItemClick(EmaxioSidePanel menuId) {
        handleMenuClick(menuId);
    }

    /**
     * Logs the swipe-image screen to both analytics trackers, then hands the fragment's url to any
     * app that can view it. If no app can handle the url, startActivity throws
     * ActivityNotFoundException.
     */
    @Override
    public void onSwipeImageItemClick(String url) {
        AnalyticsHelper.sendScreenName("swipe_image_screen", getApplicationContext());
        FirebaseAnalyticsTracker.geFirebaseAnalytics(getApplicationContext()).setCurrentScreen(FeedActivity.this, "swipe_image_screen", null);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is looked up by container id, so the result goes to whichever fragment is
        // currently shown there.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
