/*
 * Lists attendees with their name and a network profile image, and opens ViewProfileActivity for a
 * tapped attendee. The adapter and each ViewHolder share the same attendee list reference. Because
 * of this, the position from getAdapterPosition indexes the same data that onBindViewHolder
 * displayed.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

public class ViewPoepleJoinAdapter extends RecyclerView.Adapter<ViewPoepleJoinAdapter.ViewHolder>{

    private List<ActivityFeedResponseDto.Attendee> attendeeList;

    public ViewPoepleJoinAdapter( List<ActivityFeedResponseDto.Attendee> attendee){
        attendeeList = attendee;
    }

    @Override
    public ViewPoepleJoinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_people_joined,parent,false);
        // The holder receives the list itself so its click listener can look up the attendee when
        // the tap happens.
        ViewHolder viewHolder = new ViewHolder(view,attendeeList);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActivityFeedResponseDto.Attendee attendee = attendeeList.get(position);
        holder.nameTxtView.setText(attendee.attendeeName);
        // The image loads through ImageCacheManager's shared ImageLoader. A default resource from
        // EcUtility.getRandomProfileResource is then set on the same view.
        ImageLoader imageLoader = ImageCacheManager.getInstance(holder.profileImage.getContext()).getImageLoader();
        holder.profileImage.setImageUrl(attendee.image, imageLoader);
        int randomDefaultResource = EcUtility.getRandomProfileResource(holder.itemView.getContext());
        holder.profileImage.setDefaultImageResId(randomDefaultResource);
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, because its size is read here.
        return attendeeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView nameTxtView;
        public CircularNetworkImageView profileImage;

        public ViewHolder(final View itemView, final List<ActivityFeedResponseDto.Attendee> attendees) {
            super(itemView);
            nameTxtView = (TextView) itemView.findViewById(R.id.name_txt);
            profileImage = (CircularNetworkImageView) itemView.findViewById(R.id.profile_img);

            // The listener is attached once per holder and does not capture a position; it asks
            // for the current one on each tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed,
                    // so such a tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Context context = itemView.getContext();
                    Intent intent = new Intent(context, ViewProfileActivity.class);
                    // The attendee's profileId is put under the "account_id" extra of the intent.
                    intent.putExtra("account_id",attendees.get(position).profileId);
                    context.startActivity(intent);
                }
            });
        }
    }
}
