/*
 * Shows a list of event update cards, each filled from one EventUpdates entry's description,
 * update URL and image URL. onCreateViewHolder inflates a card and builds a ViewHolderEventUpdates
 * with the FeedColorsDto. onBindViewHolder then fills that holder from the list by position. The
 * list passed to the constructor is kept by reference, not copied.
 */
package meldatro.emaxio.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

import java.util.List;

public class EventUpdatesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<HomeFeedResponseDto.EventUpdates> mEventUpdatesList;
    private FeedColorsDto mFeedColorsDto;
    public static final String TAG = EventUpdatesRecyclerViewAdapter.class.getSimpleName();
    public EventUpdatesRecyclerViewAdapter(List<HomeFeedResponseDto.EventUpdates> participantTypesList, FeedColorsDto feedColorsDto) {
        mEventUpdatesList = participantTypesList;
        mFeedColorsDto = feedColorsDto;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_update_card_layout,parent,false);
        // Holders get the colors when they are created, so a recycled row keeps its text colors on
        // rebind without setting them again.
        ViewHolderEventUpdates updatesViewHolder = new ViewHolderEventUpdates(view,mFeedColorsDto);
        return updatesViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position comes from RecyclerView and stays within 0 to getItemCount()-1, so get() reads
        // the same list that the count reports. The update URL is stored on the button as a keyed
        // tag under the button's own id, because keyed tags need a resource id. The click listener
        // reads it back with that same key.
        HomeFeedResponseDto.EventUpdates participantTypes = mEventUpdatesList.get(position);
        Log.d(TAG, "Part.Description"+participantTypes.description );
        ((ViewHolderEventUpdates)holder).eventUpdatesText.setText(participantTypes.description);
        ((ViewHolderEventUpdates)holder).urlNotificationText.setText(participantTypes.updateUrl);
        ((ViewHolderEventUpdates) holder).eventImage.setImageUrl(participantTypes.imageUrl, ((ViewHolderEventUpdates) holder).imageLoader);
        ((ViewHolderEventUpdates)holder).notificationUrlButton.setTag(R.id.notification_url_btn,participantTypes.updateUrl);
    }

    @Override
    public int getItemCount() {
        Log.d("Updates size", ""+mEventUpdatesList.size());
        return mEventUpdatesList.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it looks up the card's views once and
     * caches them together with an image loader.
     */
    public static class ViewHolderEventUpdates extends RecyclerView.ViewHolder {
        public TextView eventUpdatesText;

        public TextView urlNotificationText;
        public NetworkImageView eventImage;
        public ImageLoader imageLoader;
        public Button notificationUrlButton;
        TextView updatesHeaderText;
        public ViewHolderEventUpdates(View itemView,FeedColorsDto feedColorsDto) {
            super(itemView);

            eventUpdatesText = (TextView) itemView.findViewById(R.id.event_updates_title_txt);
            eventImage = (NetworkImageView) itemView.findViewById(R.id.event_updates_event_images);
            urlNotificationText = (TextView) itemView.findViewById(R.id.event_updates_notifications_url);
            // NetworkImageView needs an ImageLoader at bind time; one is fetched per holder from
            // ImageCacheManager for this view's context.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            notificationUrlButton = (Button) itemView.findViewById(R.id.notification_url_btn);
            updatesHeaderText = (TextView) itemView.findViewById(R.id.event_updates_header_text);


            eventUpdatesText.setTextColor(feedColorsDto.eventUpdatesEventTitleTextColor);
            urlNotificationText.setTextColor(feedColorsDto.eventUpdatesNotificationUrlColor);




            // Set once per holder, the listener still logs the URL of whichever row is currently
            // bound, because it reads the tag at click time rather than capturing a value.
            notificationUrlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Log.d(TAG,""+v.getTag(R.id.notification_url_btn));

                }
            });

        }
    }
}
