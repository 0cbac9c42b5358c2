/*
 * Drives the activity feed RecyclerView from one list of Session objects, where itemType decides
 * each row's layout. getItemViewType returns that itemType, onCreateViewHolder inflates the
 * session or attendee layout for it, and onBindViewHolder casts the holder back by the same value,
 * so a row's itemType must not change between create and bind. Session rows store the session id
 * in the row's tag, and their click listener passes it to the fragment callbacks. The attendee row
 * reads its avatars from the manager singleton's last response and opens a people-joined dialog
 * when tapped.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.ActivityFeedManager;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;

import java.util.ArrayList;

public class ActivityFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ActivityFeedResponseDto.Session> mSessionList;
    public static final int ITEM_TYPE_SESSION = 0;
    public static final int ITEM_TYPE_ATTENDEE = 1;
    private ActivityFeedFragment.FragmentCallbacks mFragmentCallbacks;

    /**
     * The list is kept by reference, so later changes to it need a notify call before they show.
     */
    public ActivityFeedAdapter(ArrayList<ActivityFeedResponseDto.Session> sessionList, ActivityFeedFragment.FragmentCallbacks fragment) {
        mSessionList = sessionList;
        mFragmentCallbacks = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case ITEM_TYPE_SESSION:
                View homeFeedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_session_row_item, parent, false);
                viewHolder = new SessionViewHolder(homeFeedView, mFragmentCallbacks);
                break;
            case ITEM_TYPE_ATTENDEE:
                View attendeeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_attendee_row_item, parent, false);
                viewHolder = new AttendeeViewHolder(attendeeView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityFeedResponseDto.Session session = mSessionList.get(position);
        // This switch uses the same itemType that getItemViewType returned, so the cast below
        // matches the holder built for this position.
        switch (session.itemType) {
            case ITEM_TYPE_SESSION:
                SessionViewHolder sessionViewHolder = (SessionViewHolder) holder;

                // Text is cleared when the name is missing, so a recycled holder does not keep the
                // previous row's name.
                if (session.sessionName != null && !TextUtils.isEmpty(session.sessionName))
                    sessionViewHolder.sessionNameTV.setText(session.sessionName);
                else
                    sessionViewHolder.sessionNameTV.setText("");

                if (!TextUtils.isEmpty(session.id)) {
                    // The tag carries the id to SessionViewHolder's click listener, which reads it
                    // back with getTag.
                    holder.itemView.setTag(session.id);
                }
                if (session.type != null)
                    sessionViewHolder.typeOffTV.setText(session.type);
                else
                    sessionViewHolder.typeOffTV.setText("");
                break;
            case ITEM_TYPE_ATTENDEE:
                AttendeeViewHolder attendeeViewHolder = (AttendeeViewHolder) holder;
                // The avatars come from ActivityFeedManager's stored homeFeedResponse, not from
                // this adapter's list, so that response must be set before this row binds.
                attendeeViewHolder.homeFeedImagesLayout.setData(ActivityFeedManager.getInstance().homeFeedResponse.attendee);
                // With 5 attendees this reads "+ 5 Number of People Attending".
                attendeeViewHolder.attendeeNumberTV.setText("+ " + session.numberOfAttendee + " Number of People Attending");
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mSessionList.size();
    }

    @Override
    public int getItemViewType(int position) {
       // Equal to the itemType set on each Session; 0 selects the session layout and 1 the
       // attendee layout.
       return mSessionList.get(position).itemType;
    }

    public static class SessionViewHolder extends RecyclerView.ViewHolder {

        private TextView sessionNameTV;
        private TextView createdByTV;
        private TextView typeOffTV;
        private ActivityFeedFragment.FragmentCallbacks mFragmentCallbacks;

        public SessionViewHolder(View itemView, ActivityFeedFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);
            mFragmentCallbacks = fragmentCallbacks;
            sessionNameTV = (TextView) itemView.findViewById(R.id.session_name_tv);
            createdByTV = (TextView) itemView.findViewById(R.id.created_by_tv);
            typeOffTV = (TextView) itemView.findViewById(R.id.type_off_tv);

            // The listener is set once per holder and reads the id from the view's tag at click
            // time, so it follows whichever session the recycled row is bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sessionId = (String) v.getTag();
                    mFragmentCallbacks.onSessionListClick(sessionId);
                }
            });
        }
    }

    public static class AttendeeViewHolder extends RecyclerView.ViewHolder {
        private TextView attendeeNumberTV;
        private ActivityFeedImagesLayout homeFeedImagesLayout;
        public AttendeeViewHolder(final View itemView) {
            super(itemView);
            attendeeNumberTV = (TextView) itemView.findViewById(R.id.no_joinee_tv);
            homeFeedImagesLayout = (ActivityFeedImagesLayout) itemView.findViewById(R.id.home_feed_images_layout);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewPeopleJoinedFragment fragment = new ViewPeopleJoinedFragment();
                    // The row's context is cast to AppCompatActivity to reach its support
                    // FragmentManager, so the list must be hosted in such an activity.
                    fragment.show(((AppCompatActivity)itemView.getContext()).getSupportFragmentManager(),"dialog");
                }
            });
        }
    }

 }
