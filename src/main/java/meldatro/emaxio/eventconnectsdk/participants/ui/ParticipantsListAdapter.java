/*
 * Binds attendees to RecyclerView rows. Each row shows a name, a summary and a profile image, plus
 * a button labelled "Chat" or "Invite" depending on whether the attendee has a last-login value.
 * The adapter and every view holder share the one list reference given to the constructor. A tap
 * on a row looks up that list by adapter position and opens the profile screen for the attendee's
 * profileId.
 */
package meldatro.emaxio.eventconnectsdk.participants.ui;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantColor;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantResponseDto.Attendee;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

public class ParticipantsListAdapter extends RecyclerView.Adapter<ParticipantsListAdapter.ViewHolder> {

    public final static String TAG = ParticipantsListAdapter.class.getSimpleName();
    /**
     * Kept by reference, not copied, and handed to every ViewHolder, so binding and click lookups
     * read the same list.
     */
    private List<Attendee> attendeeList;
    /**
     * Set only by the two-argument constructor and read nowhere in this class; the one-argument
     * constructor leaves it null.
     */
    private ParticipantColor participantColor;

    public ParticipantsListAdapter(List<Attendee> attendees, ParticipantColor participantColor) {
        attendeeList = attendees;
        this.participantColor = participantColor;
    }

    public ParticipantsListAdapter(List<Attendee> attendees) {
        attendeeList = attendees;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_participant_list, parent, false);
        // The holder needs the list so its click listener can turn an adapter position back into
        // an attendee.
        ViewHolder viewHolder = new ViewHolder(view, attendeeList);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Attendee participants = attendeeList.get(position);
        holder.attendeeName.setText(participants.attendeeName);


        /*if member is unregistered he/she does not have lastLoggedIn value*/
        if (participants.lastLoggedIn != null) {
            holder.inviteBtn.setText("Chat");
        } else {
            holder.inviteBtn.setText("Invite");
        }

        // Clearing the bitmap, drawable and resource before loading drops the previous attendee's
        // picture from a recycled row.
        holder.profileImg.setImageBitmap(null);
        holder.profileImg.setImageDrawable(null);
        holder.profileImg.setImageResource(0);

        String imageUrl = participants.image;
        // The default image set here is what the view shows until the network image for imageUrl
        // is available.
        holder.profileImg.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        ImageLoader imageLoader = ImageCacheManager.getInstance(holder.profileImg.getContext()).getImageLoader();

        // Loads through the shared loader from ImageCacheManager, so images already fetched for
        // other rows can be reused.
        holder.profileImg.setImageUrl(imageUrl, imageLoader);

        holder.summaryView.setText(participants.summary);

    }

    @Override
    public int getItemCount() {
        // attendeeList must not be null, because neither constructor checks what it stores.
        return attendeeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView attendeeName;
        public TextView summaryView;
        public Button inviteBtn;
        public CircularNetworkImageView profileImg;
        /**
         * Same reference the adapter binds from, so a position from getAdapterPosition indexes the
         * matching attendee.
         */
        List<Attendee> mAttendeeList;
        public CardView cardView;

        public ViewHolder(View itemView, final List<Attendee> attendeeList) {
            super(itemView);
            mAttendeeList = attendeeList;
            attendeeName = (TextView) itemView.findViewById(R.id.name);
            inviteBtn = (Button) itemView.findViewById(R.id.btn_invite);
            profileImg = (CircularNetworkImageView) itemView.findViewById(R.id.profile_img);
            summaryView = (TextView) itemView.findViewById(R.id.summary);
            cardView = (CardView) itemView.findViewById(R.id.card_base_layout);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // getAdapterPosition() returns NO_POSITION (-1) while the row is being removed
                    // or rebound, so such a tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(itemView.getContext(), ViewProfileActivity.class);
                    // The attendee's profileId goes into the "account_id" extra of the profile
                    // screen's intent.
                    intent.putExtra("account_id", attendeeList.get(position).profileId);
                    intent.putExtra("source", "from_participant_profile_screen");
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
