/*
 * Lists a session's speakers as rows, each with a name and a round profile picture. Tapping a
 * picture turns that row's participant into an Attendee and hands it, with the tapped image and
 * name views, to the fragment callbacks. SessionDetailActivity uses those views for its profile
 * transition. The adapter and its holders share one participant list, so a holder can map its
 * adapter position straight to an entry.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

public class SessionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SessionDetailResponseDto.ParticipantDetails> mParticipantDetailsList;

    private SessionDetailFragment.FragmentCallbacks mFragmentCallbacks;
    public static final String TAG = SessionDetailAdapter.class.getSimpleName();

    /**
     * Both arguments are kept by reference, and fragmentCallbacks must be non-null before any
     * picture is tapped.
     */
    public SessionDetailAdapter(List<SessionDetailResponseDto.ParticipantDetails> participantDetailsList, SessionDetailFragment.FragmentCallbacks fragmentCallbacks) {
        mFragmentCallbacks = fragmentCallbacks;
        mParticipantDetailsList = participantDetailsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_detail_list_item, parent, false);
        // Every holder gets the adapter's own list, so holder positions line up with the adapter's
        // entries.
        SessionDetailItemViewHolder itemViewHolder = new SessionDetailItemViewHolder(view, mFragmentCallbacks, mParticipantDetailsList);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SessionDetailResponseDto.ParticipantDetails speakers = mParticipantDetailsList.get(position);
        ((SessionDetailItemViewHolder) holder).speakerName.setText(speakers.name);

        // A random placeholder is chosen on each bind, so a row's placeholder can change when it
        // is rebound; it is replaced once the URL image loads.
        int imageResource = EcUtility.getRandomProfileResource(holder.itemView.getContext());
        ((SessionDetailItemViewHolder) holder).speakerCircularImageView.setDefaultImageResId(imageResource);
        ((SessionDetailItemViewHolder) holder).speakerCircularImageView.setImageUrl(speakers.image, ((SessionDetailItemViewHolder) holder).imageLoader);
        ((SessionDetailItemViewHolder) holder).speakerCircularImageView.setTag(R.id.session_detail_speaker_prof_image, speakers.accountId);
    }

    @Override
    public int getItemCount() {
        return mParticipantDetailsList.size();
    }

    //region SessionDetailFragment ViewHolder
    public static class SessionDetailItemViewHolder extends RecyclerView.ViewHolder {

        final TextView speakerName;
        final CircularNetworkImageView speakerCircularImageView;
        SessionDetailFragment.FragmentCallbacks mFragmentCallbacks;
        ImageLoader imageLoader;

        public SessionDetailItemViewHolder(View view, SessionDetailFragment.FragmentCallbacks fragmentCallbacks, final List<SessionDetailResponseDto.ParticipantDetails> participantDetailsList) {
            super(view);
            mFragmentCallbacks = fragmentCallbacks;
            speakerName = (TextView) view.findViewById(R.id.session_detail_speaker_name_txt);
            speakerCircularImageView = (CircularNetworkImageView) view.findViewById(R.id.session_detail_speaker_prof_image);
            // The image loader is fetched once per holder and reused on every bind.
            imageLoader = ImageCacheManager.getInstance(view.getContext()).getImageLoader();
            // The listener is set once in the constructor and looks up the row only at click time,
            // so a recycled holder opens the profile of its current participant.
            speakerCircularImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) for a row being removed, so such
                    // a tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SessionDetailResponseDto.ParticipantDetails participant = participantDetailsList.get(position);
                    // The first field gets an empty string, and the rest copy the participant's
                    // name, account id, image, summary and website.
                    ParticipantsDetailsResponseDto.Attendee attendee = new ParticipantsDetailsResponseDto.Attendee("", participant.name, participant.accountId, participant.image, participant.summary, participant.websiteUrl);
                    // The image and name views are passed so the host can use them as shared
                    // elements.
                    mFragmentCallbacks.onSpeakerProfileClicked(attendee, speakerCircularImageView, speakerName);
                }
            });
        }
    }
    //endregion
}
