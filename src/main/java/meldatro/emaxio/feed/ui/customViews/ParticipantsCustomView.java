/*
 * Builds one tappable row per participant type inside this LinearLayout. setupParticipantViews
 * clears existing rows, then for each entry it inflates a data-bound item layout, picks a
 * background icon from the type name, binds the entry and wires a click that opens
 * ParticipantsDetailActivity with the type's name and representation name. Calling it again
 * replaces every row, and detaching from the window drops the stored list reference.
 */
package meldatro.emaxio.feed.ui.customViews;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.ParticipantsItemLayoutBinding;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;

import java.util.List;

public class ParticipantsCustomView extends LinearLayout {
    private List<HomeFeedResponseDto.ParticipantTypes> mParticipantTypesList;
    /**
     * Overwritten on every loop iteration, so after setup it holds only the binding of the last
     * row added, or keeps its previous value if the list was empty.
     */
    public ParticipantsItemLayoutBinding mParticipantsItemLayoutBinding;

    public ParticipantsCustomView(Context context) {
        super(context);
    }

    public ParticipantsCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticipantsCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupParticipantViews(List<HomeFeedResponseDto.ParticipantTypes> participantTypesList) {
        this.mParticipantTypesList = participantTypesList;
        // Clearing first makes repeated calls replace the rows instead of appending a second set.
        removeAllViews();
        for (final HomeFeedResponseDto.ParticipantTypes participantTypes : participantTypesList) {
            // Inflated with attachToRoot false so layout params come from this view, while the row
            // itself is attached by the addView call at the end of the loop body.
            mParticipantsItemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.participants_item_layout, this, false);

            NetworkImageView participantImage = (NetworkImageView) mParticipantsItemLayoutBinding.getRoot().findViewById(R.id.network_imageview);
            // String switch matching is exact and case-sensitive. "artists" and "exhibitors" only
            // match lowercase names, so "Artists" falls to default and gets the attendees icon. A
            // null name throws NullPointerException here.
            switch (participantTypes.name) {
                case "Admins":
                    participantImage.setBackgroundResource(R.drawable.ic_admin);
                    break;
                case "artists":
                    participantImage.setBackgroundResource(R.drawable.ic_artist);
                    break;
                case "Attendees":
                    participantImage.setBackgroundResource(R.drawable.attendees_header);
                    break;
                case "Coordinators":
                    participantImage.setBackgroundResource(R.drawable.ic_coordinator);
                    break;
                case "exhibitors":
                    participantImage.setBackgroundResource(R.drawable.exhibitors_header);
                    break;
                // Moderators reuse the coordinator icon.
                case "Moderators":
                    participantImage.setBackgroundResource(R.drawable.ic_coordinator);
                    break;
                case "Speakers":
                    participantImage.setBackgroundResource(R.drawable.ic_speakers_header);
                    break;
                case "Sponsors":
                    participantImage.setBackgroundResource(R.drawable.ic_sponsors);
                    break;
                case "Volunteers":
                    participantImage.setBackgroundResource(R.drawable.ic_volunteer);
                    break;
                default:
                    participantImage.setBackgroundResource(R.drawable.attendees_header);
                    break;
            }
            mParticipantsItemLayoutBinding.setObject(participantTypes);
            // The listener captures this iteration's participantTypes, so each row opens the
            // detail screen for its own entry.
            mParticipantsItemLayoutBinding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ParticipantsCustomView.this.getContext(), ParticipantsDetailActivity.class);
                    intent.putExtra("participants_representation_name", participantTypes.representationName);
                    intent.putExtra("participants_type", participantTypes.name);
                    ParticipantsCustomView.this.getContext().startActivity(intent);
                }
            });
            addView(mParticipantsItemLayoutBinding.getRoot());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the list reference is dropped; rows already added keep their bound objects and
        // click listeners.
        mParticipantTypesList = null;
        super.onDetachedFromWindow();
    }
}
