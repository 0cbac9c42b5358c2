/*
 * Lists event updates as cards in a RecyclerView. Each row renders the update's description as
 * HTML and, when an image URL is present, loads it into a Volley NetworkImageView through the
 * ImageLoader that ImageCacheManager supplies. The list given to the constructor replaces the
 * default empty list and is read on every bind and count. Changes to it show up once the adapter
 * is notified.
 */
package meldatro.emaxio.eventconnectsdk.gcm;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.dto.EventUpdateResponseDto;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list. Passing null there makes getItemCount throw
     * NullPointerException.
     */
    private List<EventUpdateResponseDto.Updates> mNotificationList = new ArrayList<>();

    public NotificationsAdapter(final List<EventUpdateResponseDto.Updates> notificationList) {
        mNotificationList = notificationList;
    }

    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_adapter_item, parent, false);
        NotificationsAdapter.ViewHolder viewHolder = new NotificationsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final NotificationsAdapter.ViewHolder holder, final int position) {

        EventUpdateResponseDto.Updates notificationDetailsDto = mNotificationList.get(position);

        // Html.fromHtml turns markup in the description into styled text instead of showing the
        // raw tags.
        holder.notificationMessage.setText(Html.fromHtml(notificationDetailsDto.description));
        // A null or empty URL hides the image view. Rows are recycled, so every bind must set the
        // visibility one way or the other.
        if (!TextUtils.isEmpty(notificationDetailsDto.imageUrl)) {
            holder.mNotificationImage.setVisibility(View.VISIBLE);
            holder.mNotificationImage.setImageUrl(notificationDetailsDto.imageUrl, holder.imageLoader);
        } else {
            // Hidden here and made visible again above when a later item has an image;
            // setImageUrl is not cleared.
            holder.mNotificationImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mNotificationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView notificationMessage;
        public CardView cardView;
        public NetworkImageView mNotificationImage;

        public ImageLoader imageLoader;

        public ViewHolder(final View itemView) {
            super(itemView);
            notificationMessage = (TextView) itemView.findViewById(R.id.notification_message);
            cardView = (CardView) itemView.findViewById(R.id.card);
            mNotificationImage = (NetworkImageView) itemView.findViewById(R.id.network_image_view);
            // The loader is looked up once per holder and reused on every bind of that row.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
        }
    }
}
