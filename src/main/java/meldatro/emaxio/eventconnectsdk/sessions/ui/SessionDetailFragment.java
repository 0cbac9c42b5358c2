/*
 * Shows one event session's details in a card and wires the actions around it: joining the
 * session, sharing it as text, adding it to the device calendar, marking it a favourite with a
 * reminder alarm, asking a question, and opening surveys or the full question list. Arguments from
 * newInstance are read in onCreateView. The session is fetched once the activity is created. The
 * response is kept in mSessionDetailResponseDto, which the favourite, alarm and reminder code all
 * read, so those paths need a successful fetch to have run displayData first. A successful join,
 * or a call from the question dialog, goes through refresh, which clears the participant view and
 * fetches again.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltabex.mobicomkit.feed.TopicDetail;
import com.beltabex.mobicomkit.uiwidgets.async.BeltabexConversationCreateTask;
import com.beltabex.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.beltabex.mobicommons.people.channel.Conversation;
import com.normelor.common.BaseFragment;
import com.normelor.common.CustomViewpager;
import com.normelor.common.UIDataManager;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.customviews.SessionDetailCustomView;
import meldatro.emaxio.util.EcConstants;
import meldatro.emaxio.util.EcPreferencesManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Overrides BaseFragment's refresh, which both the join flow and dialogFragmentCallback use to
 * reload the session.
 */
public class SessionDetailFragment extends BaseFragment {

    /**
     * TAG is used for logging and also as the request tag passed to SessionManager, which lets
     * onDetach cancel every pending request from this screen by that one value.
     */
    public static final String TAG = SessionDetailFragment.class.getSimpleName();
    /**
     * The same key is used in the arguments bundle, the reminder broadcast, and the survey and
     * question-list intents, so all of them carry the session id under one name.
     */
    public static final String SESSION_ID_KEY = "session_id";
    private CardView mCardViewSessionDetails;
    private ProgressBar mProgressBar;
    private Button mJoinSessionBtn;
    private SessionDetailCustomView mSessionDetailCustomView;
    private String mSessionId, mAppId;
    private TextView mSessionDetailSessionDescription, mSessionDetailSessionLocation;
    /**
     * Assigned only in displayData. It stays null until the first fetch succeeds, yet
     * handleFavoriteState, setupFavClick, setUpAlarm and reminder all dereference its sessions
     * field.
     */
    private SessionDetailResponseDto mSessionDetailResponseDto;
    private TextView mSessionDetailSessionName, mSessionDetailSessionEndTime, mSessionStatDate;
    /**
     * Set in onAttach and cleared in onDetach; used for the login screen, speaker profile taps and
     * the session title.
     */
    private FragmentCallbacks mFragmentCallbacks;
    private ImageView mSessionShareImage, mAddToCalenderImage;
    /**
     * Both are filled by displayData and read by the share text and setSessionTitle. Before data
     * arrives they are null, and string concatenation would print "null".
     */
    private String mSessionName, mSessionDate;
    private TextView mErrorText;
    private TextView mTagsTextView;
    private View mTagsColor;
    private Button mJoinDiscussionButton;
    private TextView mSurveyImage;
    private CustomViewpager mQueriesViewPager;
    private FloatingActionButton mAskQuestionsFab;
    private TextView mQuriesShowMoreText;
    private String mCardBackgroundColor;
    private String mAgendaType;
    private int mPosition;
    private ImageView mFavorite;

    /**
     * Each value is stored under the key that extractArguments reads back. agendaType goes under
     * "withBrandingColor", so a key change must be made on both sides.
     */
    public static SessionDetailFragment newInstance(String sessionId, String cardBackgroundColor, String agendaType, String appId, int position) {
        Bundle bundle = new Bundle();
        SessionDetailFragment sessionDetailFragment = new SessionDetailFragment();
        bundle.putString(SESSION_ID_KEY, sessionId);
        bundle.putString("card_color", cardBackgroundColor);
        bundle.putString("withBrandingColor", agendaType);
        bundle.putString("appid", appId);
        bundle.putInt("position", position);
        sessionDetailFragment.setArguments(bundle);
        return sessionDetailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.session_detail_list_fragment, container, false);
        // Arguments are read before the views are bound, so mSessionId and mAppId are set before
        // any listener or fetch can use them.
        extractArguments();
        initViews(view);
        googleAnalyticsSendScreenName();
        return view;
    }

    /**
     * Binds every view field from the layout. The later methods assume each lookup found its view,
     * so renaming an id in the layout breaks them at runtime.
     */
    private void initViews(View view) {
        mTagsTextView = (TextView) view.findViewById(R.id.session_detail_topic_name);
        mTagsColor = view.findViewById(R.id.session_detail_topic_color);
        mErrorText = (TextView) view.findViewById(R.id.session_details_error_text);
        mSessionStatDate = (TextView) view.findViewById(R.id.session_detail_session_date);
        mCardViewSessionDetails = (CardView) view.findViewById(R.id.details_card_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progresssbar_session_detail);
        mJoinSessionBtn = (Button) view.findViewById(R.id.join_this_session_button);
        mSessionDetailCustomView = (SessionDetailCustomView) view.findViewById(R.id.session_detail_customview);
        mSessionDetailSessionEndTime = (TextView) view.findViewById(R.id.session_detail_session_time);
        mSessionDetailSessionName = (TextView) view.findViewById(R.id.session_detail_session_title);
        mSessionDetailSessionDescription = (TextView) view.findViewById(R.id.session_detail_session_description);
        mSessionDetailSessionLocation = (TextView) view.findViewById(R.id.session_detail_session_location);
        mSessionShareImage = (ImageView) view.findViewById(R.id.share_session);
        mAddToCalenderImage = (ImageView) view.findViewById(R.id.add_to_calender);
        mJoinDiscussionButton = (Button) view.findViewById(R.id.join_this_discussion_button);
        mSurveyImage = (TextView) view.findViewById(R.id.survey_icon);
        mAskQuestionsFab = (FloatingActionButton) view.findViewById(R.id.ask_questions_fab);
        mQueriesViewPager = (CustomViewpager) view.findViewById(R.id.session_queries_viewpager);
        mQuriesShowMoreText = (TextView) view.findViewById(R.id.questions_show_more_text);
        mFavorite = (ImageView) view.findViewById(R.id.favorite);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only listeners that need no fetched data are set here. The calendar, favourite and
        // survey listeners are set later in displayData, because they capture session values.
        setupClickListeners();
    }

    private void setupClickListeners() {
        joinSession();
        shareSession();
        joinDiscussion();
        showAskQuestionsDialog();
    }

    /**
     * The button is shown at once. A click needs both a network connection and a stored access
     * token before it opens the question dialog for this session; request code 101 labels the
     * result sent back to the target fragment.
     */
    private void showAskQuestionsDialog() {
        mAskQuestionsFab.setVisibility(View.VISIBLE);
        mAskQuestionsFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isNetworkAvailable(getContext())) {
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getContext()).getAccessToken())) {
                        SessionQuesstionareDialogFragment sessionQuesstionareDialogFragment = SessionQuesstionareDialogFragment.newInstance(mSessionId, "from_session_detail_screen");
                        // If the container holds the sessions pager, the dialog's target is the
                        // pager adapter's first page rather than the pager itself. Otherwise the
                        // container's current fragment receives the result.
                        Fragment f = getFragmentManager().findFragmentById(R.id.fragment_container);
                        if (f instanceof SessionsListPagerFragment) {
                            Fragment fragment = ((SessionsListPagerFragment) f).mSessionsListPagerAdapter.getFragment(0);
                            sessionQuesstionareDialogFragment.setTargetFragment(fragment, 101);
                            sessionQuesstionareDialogFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
                        } else {
                            sessionQuesstionareDialogFragment.setTargetFragment(f, 101);
                            sessionQuesstionareDialogFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
                        }
                    } else {
                        // With no access token the host activity is asked to show login, and no
                        // dialog is created.
                        mFragmentCallbacks.launchLoginScreen();
                    }
                } else {
                    Toast.makeText(getContext(), "" + getActivity().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Draws the current favourite state, then installs the toggle. displayData calls this on every
     * fetch, so each refresh redraws the icon and replaces the listener.
     */
    private void handleFavoritedItem() {
        handleFavoriteState();
        setupFavClick();
    }

    private void handleFavoriteState() {
        // The update is posted to the UI thread so the icon can be redrawn from any caller,
        // including the database callbacks below.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean itemFavored = EventConnectDatabaseManager.getInstance(getContext()).isItemFavorited(mSessionDetailResponseDto.sessions);
                mFavorite.setVisibility(View.VISIBLE);
                mFavorite.setImageResource(itemFavored ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_border_black_24dp);
                // Dark grey is the fallback when no branding heading colour is set or it is empty.
                // A malformed colour string makes Color.parseColor throw IllegalArgumentException.
                String headingTextColor = "#212121";
                if (UIDataManager.getInstance().uiColors != null && UIDataManager.getInstance().uiColors.headingTextColour != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.headingTextColour)) {
                    headingTextColor = UIDataManager.getInstance().uiColors.headingTextColour;
                }
                // SRC_ATOP tints only the drawable's opaque pixels, so the heart shape keeps its
                // outline and takes the heading colour.
                mFavorite.setColorFilter(Color.parseColor(headingTextColor), PorterDuff.Mode.SRC_ATOP);

            }
        });
    }

    /**
     * Each click reads the favourite flag from the database again instead of caching it, so the
     * toggle follows what is stored rather than what the icon shows.
     */
    private void setupFavClick() {
        mFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean itemFavored = EventConnectDatabaseManager.getInstance(getContext()).isItemFavorited(mSessionDetailResponseDto.sessions);
                if (itemFavored) {

                    // On a successful removal the icon is redrawn and the alarm is cancelled. The
                    // cancel uses an equal PendingIntent from reminder(); AlarmManager matches on
                    // request code and intent identity, not on extras.
                    EventConnectDatabaseManager.getInstance(getContext()).removeFavSession(mSessionDetailResponseDto.sessions, new Callback<String>() {
                        @Override
                        public void onSuccess(String item) {
                            handleFavoriteState();
                            ((AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE)).cancel(reminder());
                        }

                        @Override
                        public void onError(MeldatroError mError) {
                            // On failure the icon is still redrawn, so it shows the stored state
                            // and not the one the user tapped toward.
                            handleFavoriteState();
                        }
                    });
                } else {
                    // Saving runs the same way: redraw on either outcome, and schedule the
                    // start-time alarm only on success.
                    EventConnectDatabaseManager.getInstance(getContext()).saveSessionAsFav(mSessionDetailResponseDto.sessions, new Callback<String>() {
                        @Override
                        public void onSuccess(String item) {

                            handleFavoriteState();
                            // The alarm is scheduled when a session is added to favourites and
                            // cancelled when it is removed.
                            setUpAlarm(null);
                        }

                        @Override
                        public void onError(MeldatroError mError) {
                            handleFavoriteState();
                        }
                    });
                }
            }
        });
    }

    /**
     * Joins startDate and startTime into one string, such as a date in yyyy-MM-dd, a space, then
     * HH:mm:ss, and parses it into the alarm time. The argument is only a fallback because a
     * successful parse replaces it; with null passed in, a failed parse leaves it null and no
     * alarm is set.
     */
    private void setUpAlarm(Date mDate) {
        Log.d(TAG, "session id from DB" + mSessionDetailResponseDto.sessions.id);
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        PendingIntent broadcast = reminder();
        try {
            String date = mSessionDetailResponseDto.sessions.startDate + " " + mSessionDetailResponseDto.sessions.startTime;
            Log.d(TAG, date);
            // Locale.US keeps digit parsing independent of the device locale. The device's default
            // time zone decides the instant.
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            mDate = spf.parse(date);
            String dateString = mDate.toString();
            Log.d(TAG, dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (mDate != null) {
            // RTC_WAKEUP wakes the device at that wall-clock time. A start time already in the
            // past makes AlarmManager fire the alarm at once.
            alarmManager.set(AlarmManager.RTC_WAKEUP, mDate.getTime(), broadcast);
        }
    }

    /**
     * Builds the broadcast that the alarm delivers, carrying the session and app ids.
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent instead of
     * creating a second one.
     */
    private PendingIntent reminder() {
        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        notificationIntent.putExtra(SESSION_ID_KEY, mSessionDetailResponseDto.sessions.id);
        notificationIntent.putExtra("appid", mAppId);
        notificationIntent.addCategory("android.intent.category.DEFAULT");
        // The session's id is the request code, so each favourited session keeps its own
        // PendingIntent and alarm.
        return PendingIntent.getBroadcast(getContext(), mSessionDetailResponseDto.sessions.id.hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The button starts GONE, and its listener is registered anyway. fetchJoinSessionResponse sets
     * it to GONE again after a successful join.
     */
    private void joinDiscussion() {
        mJoinDiscussionButton.setVisibility(View.GONE);
        mJoinDiscussionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeContextBasedChat();
            }
        });
    }

    /**
     * Creates a conversation in the background. On success it opens the chat screen with the id
     * returned by the task, the user's profile id and name from preferences, and a prefilled
     * message. A failure is silently ignored.
     */
    private void initializeContextBasedChat() {
        BeltabexConversationCreateTask.ConversationCreateListener mConversationCreateListener = new BeltabexConversationCreateTask.ConversationCreateListener() {
            @Override
            public void onSuccess(Integer integer, Context context) {
                Intent intent = new Intent(context, ConversationActivity.class);
                intent.putExtra("takeOrder", true);
                intent.putExtra("userId", EcPreferencesManager.getInstance(getContext()).getUserProfileId());
                intent.putExtra("defaultText", "Hello I am interested to join this course, Can we chat?");
                intent.putExtra("displayName", EcPreferencesManager.getInstance(getContext()).getUserName());
                intent.putExtra("contextBasedChat", true);
                intent.putExtra("CONVERSATION_ID", integer);
                startActivity(intent);
            }

            @Override
            public void onFailure(Exception e, Context context) {

            }
        };
        Conversation conversation = buildTopicBasedChat();
        BeltabexConversationCreateTask courseChat = new BeltabexConversationCreateTask(getContext(), mConversationCreateListener, conversation);
        courseChat.execute((Void) null);
    }

    /**
     * Ties the conversation to this session by using mSessionId as its topic id. The topic detail
     * is turned into JSON with getJson and attached as a string.
     */
    private Conversation buildTopicBasedChat() {
        TopicDetail topicDetail = new TopicDetail();
        topicDetail.setTitle("Android");
        topicDetail.setSubtitle("beginners guide");
        topicDetail.setLink("https://developer.android.com/reference/android/os/AsyncTask.html");
        topicDetail.setKey1("Lesson1");
        topicDetail.setValue1("Intro Course");

        Conversation conversation = new Conversation();
        conversation.setTopicId(mSessionId);
        conversation.setUserId("13");
        conversation.setTopicDetail(topicDetail.getJson());
        return conversation;
    }

    /**
     * Add Sessions to android calendar
     */
    private void addSessionToCalender(final SessionDetailResponseDto.Sessions mSessions) {
        // The start date is parsed once, when the data arrives. If parsing fails, the Calendar
        // keeps the current time from getInstance, and that time is used for the event.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final Calendar calendar = Calendar.getInstance();
        try {
            Date d = dateFormat.parse(mSessions.startDate);
            calendar.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mAddToCalenderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the calendar app's insert screen prefilled as an all-day event whose begin
                // and end are the same instant. P2W is a two-week duration value, and RDATE gets
                // the raw startDate string. The user confirms or edits it there.
                Intent intent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.ALL_DAY, true)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.getTimeInMillis())
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendar.getTimeInMillis())
                        .putExtra(CalendarContract.Events.DURATION, "P2W")
                        .putExtra(CalendarContract.Events.RDATE, mSessions.startDate)
                        .putExtra(CalendarContract.Events.TITLE, mSessions.sessionName)
                        .putExtra(CalendarContract.Events.DESCRIPTION, mSessions.description)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, mSessions.location);
                startActivity(intent);
            }
        });
    }

    /**
     * Shares plain text through ACTION_SEND. The text holds the session name, mSessionDate (the
     * start-to-end times rather than a date), the app's label and a store link built from this
     * package name.
     */
    private void shareSession() {
        mSessionShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                String appName = getAppName();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey checkout this schedule:- " + mSessionName + ", " + mSessionDate + "For more details, " +
                        "download " + appName + " Android app" + " " + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }

    /**
     * A click with a network connection sends the join request and shows the progress dialog;
     * without one, only a toast appears. displayData calls this again, which simply replaces the
     * same listener.
     */
    private void joinSession() {
        mJoinSessionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isNetworkAvailable(getContext())) {
                    fetchJoinSessionResponse();
                    showMaterialDialog();
                } else {
                    EcConstants.ShowToastMessage(getContext(), getResources().getString(R.string.no_internet_connection));
                }
            }
        });
    }

    /**
     * Send a session to get joined
     */
    private void fetchJoinSessionResponse() {
        // On success, only status "045" shows the server message, refreshes the screen and hides
        // the discussion button; any other status just closes the dialog and logs the message. The
        // getActivity check drops responses that arrive after the fragment has detached.
        SessionManager.getInstance().joinSessionResponse(getContext(), mSessionId, TAG, new Callback<JoinSessionResponseDto>() {
            @Override
            public void onSuccess(JoinSessionResponseDto mObject) {
                if (getActivity() != null) {
                    Log.d(TAG, "" + mObject.message);
                    Log.d(TAG, "" + mObject.status);
                    // Calling equals on the constant avoids a NullPointerException when status is
                    // missing.
                    if ("045".equals(mObject.status)) {
                        Toast.makeText(getContext(), "" + mObject.message, Toast.LENGTH_LONG).show();
                        refresh();
                        dismissMaterialDialog();
                        mJoinDiscussionButton.setVisibility(View.GONE);
                    } else {
                        dismissMaterialDialog();
                    }
                }
            }

            @Override
            public void onError(MeldatroError mError) {
                if (getActivity() != null) {
                    Log.d(TAG, "" + mError);
                    dismissMaterialDialog();
                }
            }
        });
    }

    /**
     * Fetching starts here, after onCreateView, so the callbacks find every view already bound.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchSessionDetails();
    }

    /**
     * Get Session Details based of sessionId
     */
    private void fetchSessionDetails() {
        // On success the response goes to displayData. On error only the card and spinner are
        // hidden. Both branches are skipped once the fragment has no activity.
        SessionManager.getInstance().fetchSessionDetailsResponse(getContext(), mSessionId, mAppId, TAG, new Callback<SessionDetailResponseDto>() {
            @Override
            public void onSuccess(final SessionDetailResponseDto mObject) {
                if (getActivity() != null) {
                    displayData(mObject);
                }
            }

            @Override
            public void onError(MeldatroError mError) {
                if (getActivity() != null) {
                    Log.d(TAG, "" + mError.getMessage());
                    mCardViewSessionDetails.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void displayData(SessionDetailResponseDto mObject) {
        // Stored first because handleFavoritedItem, on the next line, reads this field.
        mSessionDetailResponseDto = mObject;
        handleFavoritedItem();
        Log.d(TAG, "dd" + mObject.status);
        Log.d(TAG, "" + mObject.sessions.sessionName);
        mErrorText.setVisibility(View.GONE);

        if (mObject.sessions != null && mObject.sessions.tags != null && !mObject.sessions.tags.isEmpty()) {
            // Every tag overwrites the same text and colour views. With tags A then B, the screen
            // shows B and B's colour.
            for (SessionDetailResponseDto.Tags tags : mObject.sessions.tags) {
                mTagsTextView.setText(tags.tagName);
                mTagsColor.setBackgroundColor(Color.parseColor(tags.tagColor));
            }
        }
        mSessionStatDate.setText(Utility.convertDateToString(mObject.sessions.startDate));
        // The join button appears only when the server allows joining and owner is exactly "no".
        // Any other owner value, including null, hides it.
        if (mObject.sessions.canJoinSession && "no".equals(mObject.sessions.owner)) {
            Log.d(TAG, "" + mObject.sessions.canJoinSession);
            mJoinSessionBtn.setVisibility(View.VISIBLE);
            joinSession();
        } else {
            Log.d(TAG, "" + mObject.sessions.canJoinSession);
            mJoinSessionBtn.setVisibility(View.GONE);
        }
        mCardViewSessionDetails.setVisibility(View.VISIBLE);
        // formatData turns, for example, "09:30:00" and "17:00:00" into "09:30 AM  to 05:00 PM" in
        // an English locale; a time that fails to parse becomes an empty string.
        mSessionDetailSessionEndTime.setText(formatData(mObject.sessions.startTime) + "  to " + formatData(mObject.sessions.endTime));

        // A lone "." from the server counts as no description, which then hides the view below.
        mObject.sessions.description = mObject.sessions.description.equals(".") ? "" : mObject.sessions.description;
        mSessionDetailSessionDescription.setText(mObject.sessions.description);
        if (TextUtils.isEmpty(mObject.sessions.description)) {
            mSessionDetailSessionDescription.setVisibility(View.GONE);
        }
        // The sub-heading branding colour is used when set; otherwise the same dark grey as the
        // favourite icon.
        if (UIDataManager.getInstance().uiColors != null && UIDataManager.getInstance().uiColors.subHeadingTextColour != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)) {
            mSessionDetailSessionDescription.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour));
        } else {
            mSessionDetailSessionDescription.setTextColor(Color.parseColor("#212121"));
        }
        // Location gets the same rule: "." becomes empty and the view is hidden.
        mObject.sessions.location = mObject.sessions.location.equals(".") ? "" : mObject.sessions.location;
        mSessionDetailSessionLocation.setText(mObject.sessions.location);
        if (TextUtils.isEmpty(mObject.sessions.location)) {
            mSessionDetailSessionLocation.setVisibility(View.GONE);
        }
        mSessionDetailSessionName.setText(mObject.sessions.sessionName);
        mSessionName = mObject.sessions.sessionName;
        // Keeps the raw HH:mm:ss times for the share text, unlike the formatted times shown on
        // screen.
        mSessionDate = mObject.sessions.startTime + "  to " + mObject.sessions.endTime;
        addSessionToCalender(mObject.sessions);
        mProgressBar.setVisibility(View.GONE);

        // The callbacks are passed along so participant taps reach the host activity. refresh
        // clears this view first so a new fetch does not stack a second set of participants.
        mSessionDetailCustomView.setupParticipantData(mObject.sessions.participants, mFragmentCallbacks);

        if (mObject.sessions.surveyList != null && !mObject.sessions.surveyList.isEmpty()) {
            mSurveyImage.setVisibility(View.GONE);
            // A click opens the survey list for this session, tagged with the detail-screen
            // source.
            mSurveyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MultipleSurveyListActivity.class);
                    intent.putExtra(SESSION_ID_KEY, mSessionId);
                    intent.putExtra("source", "from_session_detail_screen");
                    startActivity(intent);
                }
            });
        } else {
            mSurveyImage.setVisibility(View.GONE);
        }
        if (mObject.sessions.questionList != null && !mObject.sessions.questionList.isEmpty()) {
            // Reverses the response's list in place, so the pager shows the last received question
            // first. Each fetch supplies a new list, so a refresh does not reverse it twice.
            Collections.reverse(mObject.sessions.questionList);
            mQuriesShowMoreText.setVisibility(View.VISIBLE);
            mQueriesViewPager.setVisibility(View.VISIBLE);

            // Each link of the config chain up to sessionQueriesSrollDuration is checked, but
            // mEcConfig itself is assumed to be loaded.
            if (EcConfigManager.getInstance().mEcConfig.eventConfigMap != null && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get("agenda") != null &&
                    EcConfigManager.getInstance().mEcConfig.eventConfigMap.get("agenda").sessionQueriesSrollDuration != null) {
                // The config value is in seconds and the pager takes milliseconds as a string, so
                // 5 becomes "5000" and 0.5 becomes "500". A non-numeric value throws
                // NumberFormatException here.
                mQueriesViewPager.setDuration(String.valueOf(Math.round(Double.parseDouble(EcConfigManager.getInstance().mEcConfig.eventConfigMap.get("agenda").sessionQueriesSrollDuration) * 1000)));

            } else {
                // Without a configured value the pager scrolls every 4000 ms.
                mQueriesViewPager.setDuration("4000");
            }

            // The adapter wraps the already reversed question list.
            SessionQueriesViewPagerAdapter viewPagerAdapter = new SessionQueriesViewPagerAdapter(mObject.sessions.questionList);

            mQueriesViewPager.setAdapter(viewPagerAdapter);

            // Opens the full question list for this session and app.
            mQuriesShowMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SessionBasedQuestionsListActivity.class);
                    intent.putExtra("appid", mAppId);
                    intent.putExtra(SESSION_ID_KEY, mSessionId);
                    startActivity(intent);
                }
            });

        } else {
            mQueriesViewPager.setVisibility(View.GONE);
            mQuriesShowMoreText.setVisibility(View.GONE);
        }

    }

    /**
     * Without a bundle every field stays at its default: null for the strings and 0 for position.
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSessionId = bundle.getString(SESSION_ID_KEY);
            mCardBackgroundColor = bundle.getString("card_color");
            mAgendaType = bundle.getString("withBrandingColor");
            mAppId = bundle.getString("appid");
            mPosition = bundle.getInt("position");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentCallbacks throws ClassCastException here.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    @Override
    public void onDetach() {
        // The callbacks are cleared so nothing calls into the detached activity.
        mFragmentCallbacks = null;
        super.onDetach();
        if (getActivity() != null) {
            // Cancels every request tagged with TAG, covering both the detail fetch and the join
            // request, so their callbacks do not run after detach.
            VolleyManager.getInstance(getContext()).cancelRequest(TAG);
        }
    }

    @Override
    public void refresh() {
        mSessionDetailCustomView.removeAllViews();
        fetchSessionDetails();
    }

    private void googleAnalyticsSendScreenName() {
        AnalyticsHelper.sendScreenName("" + getString(R.string.session_detail_screen), getContext());
    }

    public interface FragmentCallbacks {
        void onSpeakerProfileClicked(ParticipantsDetailsResponseDto.Attendee mAttendee, View profileImageView, View constraintLayout);

        void showSessionTitle(String mSessionName);

        void launchLoginScreen();
    }

    /**
     * Sends the cached name to the host. Before the first fetch it is null.
     */
    public void setSessionTitle() {
        mFragmentCallbacks.showSessionTitle(mSessionName);
    }


    /**
     * Entry point that lets the question dialog make this screen reload after it finishes.
     */
    public void dialogFragmentCallback() {
        refresh();
    }

    /**
     * Converts a 24-hour HH:mm:ss string to 12-hour hh:mm a using the default locale, so
     * "13:05:00" becomes "01:05 PM". On a parse failure it returns "".
     */
    private String formatData(String startTime) {
        String updatedFeedDate = "";
        String inputFormat = "HH:mm:ss";
        String outputFormat = "hh:mm a";
        SimpleDateFormat formatter = new SimpleDateFormat(inputFormat);
        try {
            Date newDate = formatter.parse(startTime);
            SimpleDateFormat newFormat = new SimpleDateFormat(outputFormat);
            updatedFeedDate = newFormat.format(newDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return updatedFeedDate;
    }
}
