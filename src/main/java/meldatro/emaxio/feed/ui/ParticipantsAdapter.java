/*
 * Lists participant types as rows showing a display name, a count and an image, and opens
 * ParticipantsDetailActivity for the tapped type. Binding stores the type's name as the row tag,
 * and the click listener sends that tag as the "participants_type" extra. The detail screen
 * therefore receives the raw name, not the display name. Text colours come from the FeedColorsDto
 * and are set once per holder.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

import java.util.List;

public class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed; its size is the row count and each position indexes it directly.
     */
    private List<HomeFeedResponseDto.ParticipantTypes> mParticipantsList;
    private static final String TAG = ParticipantsAdapter.class.getSimpleName();
    private FeedColorsDto mFeedColorsDto;


    public ParticipantsAdapter(final List<HomeFeedResponseDto.ParticipantTypes> participantsList, FeedColorsDto feedColorsDto) {
        mParticipantsList = participantsList;
        mFeedColorsDto = feedColorsDto;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_item_layout, parent, false);
        ViewHolderParticipants viewHolderParticipants = new ViewHolderParticipants(view, mFeedColorsDto);
        return viewHolderParticipants;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // representationName is the text the row shows, while name selects the image and becomes
        // the row tag.
        HomeFeedResponseDto.ParticipantTypes participantTypes = mParticipantsList.get(position);
        ((ViewHolderParticipants) holder).participantTypeText.setText(participantTypes.representationName);
        // A null name throws here. Only "Attendees" and "Speakers" get a background image. Every
        // other name clears the background and sets NetworkImageView's default image.
        if (participantTypes.name.equals("Attendees")) {
            ((ViewHolderParticipants) holder).networkImageView.setBackgroundResource(R.drawable.ic_attendees);
        } else if (participantTypes.name.equals("Speakers")) {
            ((ViewHolderParticipants) holder).networkImageView.setBackgroundResource(R.drawable.ic_speakers);
        } else {
            ((ViewHolderParticipants) holder).networkImageView.setBackgroundResource(0);
            ((ViewHolderParticipants) holder).networkImageView.setDefaultImageResId(R.drawable.ic_participants);
        }

        ((ViewHolderParticipants) holder).noOfPeopleJoinedText.setText(participantTypes.counter);
        ((ViewHolderParticipants) holder).itemView.setTag(participantTypes.name);

    }

    @Override
    public int getItemCount() {
        // Logs the size on each call RecyclerView makes for the row count.
        Log.d(TAG, "PArticipantsList" + mParticipantsList.size());
        return mParticipantsList.size();
    }


    /**
     * Colours are applied in the constructor, so a holder keeps the colours of the FeedColorsDto
     * it was created with, and a null DTO throws here.
     */
    public static class ViewHolderParticipants extends RecyclerView.ViewHolder {
        TextView participantTypeText, noOfPeopleJoinedText;
        NetworkImageView networkImageView;
        ImageLoader imageLoader;

        public ViewHolderParticipants(final View itemView, FeedColorsDto feedColorsDto) {
            super(itemView);

            networkImageView = itemView.findViewById(R.id.network_imageview);
            participantTypeText = itemView.findViewById(R.id.partcipants_type_name_txt);
            noOfPeopleJoinedText = itemView.findViewById(R.id.no_of_people_joined_txt);

            // The Volley image loader is taken from ImageCacheManager.getInstance for this row's
            // context.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            participantTypeText.setTextColor(feedColorsDto.participantsTypeTitleColor);
            noOfPeopleJoinedText.setTextColor(feedColorsDto.participantsNumbersColor);
            // The tag is cast to String, so it must be the name set in onBindViewHolder. The
            // intent carries no "participants_representation_name" extra, so the detail screen
            // titles itself with the raw name.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(itemView.getContext(), ParticipantsDetailActivity.class);
                    intent.putExtra("participants_type", (String) view.getTag());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
