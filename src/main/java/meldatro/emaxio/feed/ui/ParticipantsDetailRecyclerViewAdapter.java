/*
 * Binds each attendee to a data-bound item layout and forwards row taps to the host through
 * FragmentCallBacks. onCreateViewHolder inflates the binding and wraps it in a
 * ParticipantsDetailViewholder. onBindViewHolder sets the attendee on the binding, tags the row
 * with the profile id and loads the profile image through the shared ImageCacheManager loader,
 * using a random placeholder until it arrives. The list passed in is kept by reference, and both
 * the item count and the position lookups on tap read it directly.
 */
package meldatro.emaxio.feed.ui;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.ParticipantsDetailItemLayoutBinding;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.feed.io.dto.EmaxioBrandingDto;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

/**
 * Adapter class for the participants details recycler view
 */
public class ParticipantsDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the constructor. Its size is the item count, and taps look up entries
     * by adapter position in it.
     */
    private List<ParticipantsDetailsResponseDto.Attendee> mAttendeeList;
    public final static String TAG = ParticipantsDetailRecyclerViewAdapter.class.getSimpleName();
    private ParticipantsDetailFragment.FragmentCallBacks mFragmentCallBacks;

    public ParticipantsDetailRecyclerViewAdapter(List<ParticipantsDetailsResponseDto.Attendee> attendeeList, ParticipantsDetailFragment.FragmentCallBacks fragmentCallBacks, EmaxioBrandingDto emaxioBrandingDto) {
        mAttendeeList = attendeeList;
        this.mFragmentCallBacks = fragmentCallBacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ParticipantsDetailItemLayoutBinding participantsDetailItemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.participants_detail_item_layout, parent, false);
        return new ParticipantsDetailViewholder(participantsDetailItemLayoutBinding, mFragmentCallBacks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, so every bind resets all per-row state: the binding object, the tag,
        // the placeholder and the image URL.
        ParticipantsDetailsResponseDto.Attendee attendee = mAttendeeList.get(position);
        ((ParticipantsDetailViewholder) holder).mParticipantsDetailItemLayoutBinding.setObject(attendee);
        ((ParticipantsDetailViewholder) holder).itemView.setTag(attendee.profileId);
        ((ParticipantsDetailViewholder) holder).participantProfileImage.setDefaultImageResId(EcUtility.getRandomProfileResource(((ParticipantsDetailViewholder) holder).itemView.getContext()));
        ((ParticipantsDetailViewholder) holder).participantProfileImage.setImageUrl(attendee.image, ImageCacheManager.getInstance(((ParticipantsDetailViewholder) holder).itemView.getContext()).getImageLoader());

        // Set the profile image into the image view either as a circular image or as a rectangle image
        if ("square".equals("square")) {
            ((ParticipantsDetailViewholder) holder).participantProfileImage.setCircularImage(false);
        } else {
            ((ParticipantsDetailViewholder) holder).participantProfileImage.setCircularImage(true);
        }

        ((ParticipantsDetailViewholder) holder).participantProfileImage.setBackgroundColourFromImage(false);

        // This is necessary to bind the updated values in the view holder
        ((ParticipantsDetailViewholder) holder).mParticipantsDetailItemLayoutBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return mAttendeeList.size();
    }

    /**
     * A non-static inner class, so its click handler can read the adapter's list and callbacks.
     */
    public class ParticipantsDetailViewholder extends RecyclerView.ViewHolder {

        ParticipantsDetailFragment.FragmentCallBacks fragmentCallBacks;
        ParticipantsDetailItemLayoutBinding mParticipantsDetailItemLayoutBinding;
        /**
         * Kept so the tapped row's image and type-name views can be handed to the host along with
         * the attendee.
         */
        final CircularNetworkImageView participantProfileImage;
        final TextView participantTypeName;
        CardView cardView;
        TextView participantProfileSummary;

        public ParticipantsDetailViewholder(ParticipantsDetailItemLayoutBinding participantsDetailItemLayoutBinding, ParticipantsDetailFragment.FragmentCallBacks fragmentCallBacks) {
            // The binding root becomes itemView, so the lookups below search only inside this row.
            super(participantsDetailItemLayoutBinding.getRoot());
            this.fragmentCallBacks = fragmentCallBacks;
            mParticipantsDetailItemLayoutBinding = participantsDetailItemLayoutBinding;
            participantTypeName = (TextView) itemView.findViewById(R.id.participants_type_name);
            participantProfileImage = (CircularNetworkImageView) itemView.findViewById(R.id.profile_img);

            // One listener is set per holder. It resolves the attendee at tap time from
            // getAdapterPosition, so a recycled holder reports the attendee currently bound to it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ParticipantsDetailsResponseDto.Attendee attendee = mAttendeeList.get(position);
                    mFragmentCallBacks.onViewParticipantItemClick(attendee, participantProfileImage, participantTypeName);
                }
            });
        }
    }
}
