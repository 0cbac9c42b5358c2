/*
 * Binds a list of SessionsListDto.Session entries to session cards. Each card shows a title, an
 * expandable description, a location, a start-to-end time, the creator's name and an avatar. Times
 * arrive as "HH:mm:ss" strings, and formatData turns them into 12-hour text. Tapping a card sends
 * a screen name to AnalyticsHelper and an "agenda_screen" event to Firebase. It then passes the
 * session, its position, the parent pager position and the app id to
 * SessionsListFragment.FragmentListener.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.common.UIDataManager;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.ShowMoreShowLessTextViewUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter is used in sessions list Adapter
 */
public class SessionsListAdapter extends RecyclerView.Adapter<SessionsListAdapter.ViewHolder> {

    private static final String TAG = SessionsListAdapter.class.getSimpleName();
    /**
     * The value 100 hides the user-details block on every card; any other value shows it.
     */
    private int mSessionType;
    private List<SessionsListDto.Session> sessionsListDtos;
    private SessionsListFragment.FragmentListener mFragmentListener;
    private String mCardsColor;
    private String mAgendaType;
    private String mAppId;
    /**
     * Passed back unchanged on each click, so the listener can tell which parent pager page the
     * tapped list belongs to.
     */
    private int mParentViewPagerPos;

    public SessionsListAdapter(List<SessionsListDto.Session> sessionsListDtos, int type, String mCardBackroundColor, String agendaType, String appId, int parentPosition, SessionsListFragment.FragmentListener fragmentListener) {
        this.sessionsListDtos = sessionsListDtos;
        mSessionType = type;
        mCardsColor = mCardBackroundColor;
        mAgendaType = agendaType;
        mAppId = appId;
        mParentViewPagerPos = parentPosition;
        mFragmentListener = fragmentListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_session_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // session type 100 hides the user details
        if (100 == mSessionType) {
            holder.layoutUserDetails.setVisibility(View.GONE);
        } else {
            holder.layoutUserDetails.setVisibility(View.VISIBLE);
        }


        final SessionsListDto.Session session = sessionsListDtos.get(position);
        holder.textView.setText(session.sessionName);

        holder.descTextView.setCompleteText(session.description,false);
        // The sub-heading colour from UIDataManager is used when set, and "#F4F4F4" otherwise.
        // Either way it must be a colour string Color.parseColor accepts.
        if(!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)){
            holder.descTextView.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour));
        }else{
            holder.descTextView.setTextColor(Color.parseColor("#F4F4F4"));
        }

        // A lone "." location is written back into the session as an empty string. That change
        // persists on the object and also hides the time layout below.
        session.location = ".".equals(session.location) ? "" : session.location;
        holder.locationTextView.setText(session.location);

        // For example, "09:30:00" and "11:00:00" become "09:30 AM to 11:00 AM" (AM/PM text follows
        // the default locale). A time that fails to parse becomes "", leaving only the "to".
        holder.sessionTimeTextView
                .setText(String.format("%s to %s", formatData(session.startTime)
                        , formatData(session.endTime)));

        /**
         * To hide time Layout if location is not there.
         */
        if(TextUtils.isEmpty(session.location)){
            holder.timeLayout.setVisibility(View.GONE);
        } else {
            holder.timeLayout.setVisibility(View.VISIBLE);
        }

        holder.startTimeTextView.setText(String.format("%s ", formatData(session.startTime)));
        holder.sessionCreatorNameTextView.setText(session.createdBy);

        // checking owner image is empty or not.
        if (!TextUtils.isEmpty(session.ownerImage)) {
            holder.profileImageView.setImageUrl(session.ownerImage,
                    ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
        } else {
            holder.profileImageView.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        }
        // A fresh listener is set on every bind, and the session and position it uses are the ones
        // bound at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "session id" + session.id);
                Log.d(TAG, "SESSIONS_POSITION" + position);
                AnalyticsHelper.sendScreenName("sessions_screen:- " + session.id + " :- " + session.sessionName, holder.itemView.getContext());
                sendFirebaseAnalyticsData(session, holder);
                mFragmentListener
                        .onSessionItemClick(session.id, position, mParentViewPagerPos, mAppId, session, holder.textView);
            }
        });
        // The strip colour comes from EcUtility using the R.array.colors resource and is worked
        // out again on every bind.
        holder.sessionColorView.setBackgroundColor(EcUtility.generateRandomRgbColor(holder.itemView.getContext(),R.array.colors));
    }

    /**
     * Logs the session id and name under "agenda_id" and "agenda_name" as one "agenda_screen"
     * Firebase event.
     */
    private void sendFirebaseAnalyticsData(SessionsListDto.Session session, ViewHolder holder) {
        Bundle bundle = new Bundle();
        bundle.putString("agenda_id", session.id);
        bundle.putString("agenda_name", session.sessionName);
        FirebaseAnalyticsTracker.geFirebaseAnalytics(holder.itemView.getContext()).logEvent("agenda_screen", bundle);
    }

    @Override
    public int getItemCount() {
        return sessionsListDtos.size();
    }

    /**
     * This ViewHolder class holds the views in which details of a session will be shown
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ShowMoreShowLessTextViewUtil descTextView;
        public TextView locationTextView;
        public TextView sessionTimeTextView;
        public TextView mSessionDate;
        public TextView startTimeTextView;
        ImageLoader imageLoader;
        LinearLayout layoutUserDetails;
        CardView sessionItemCardView;
        LinearLayout timeLayout;
        TextView sessionTimingsTextView;
        View sessionColorView;
        public TextView sessionCreatorNameTextView;
        public CircularNetworkImageView profileImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.session_title);
            descTextView = (ShowMoreShowLessTextViewUtil) itemView.findViewById(R.id.session_description);
            locationTextView = (TextView) itemView.findViewById(R.id.session_location);
            sessionTimeTextView = (TextView) itemView.findViewById(R.id.session_time);
            mSessionDate = (TextView) itemView.findViewById(R.id.sessionDate);
            startTimeTextView = (TextView) itemView.findViewById(R.id.start_time);
            sessionCreatorNameTextView = (TextView) itemView.findViewById(R.id.creator_name_txt);
            profileImageView = (CircularNetworkImageView) itemView.findViewById(R.id.profile_image);
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            layoutUserDetails = (LinearLayout) itemView.findViewById(R.id.layout_user_details);
            sessionItemCardView = (CardView) itemView.findViewById(R.id.session_list_adapter_layout);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.time_layout);
            sessionColorView = itemView.findViewById(R.id.sessionColorView);
            // setTransitionName exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textView.setTransitionName(itemView.getResources().getString(R.string.session_name_transition));

            }
        }
    }

    /**
     * Method for formatting time
     */
    private String formatData(String feedDate) {
        // Stays "" when parsing fails, so callers always get a string.
        String updatedFeedDate = "";
        String inputFormat = "HH:mm:ss";
        String outputFormat = "hh:mm a";
        // Both formatters are created per call in the default locale; SimpleDateFormat is not
        // thread-safe, so instances are not shared.
        SimpleDateFormat formatter = new SimpleDateFormat(inputFormat);
        Date date;
        try {
            // Only the time of day is read, for example "14:05:00" becomes "02:05 PM" after
            // formatting below.
            date = formatter.parse(feedDate);
            SimpleDateFormat newFormat = new SimpleDateFormat(outputFormat);
            updatedFeedDate = newFormat.format(date);

        } catch (ParseException e) {
            // A bad time string is logged here and the empty default is returned.
            e.printStackTrace();
        }
        return updatedFeedDate;

    }
}
