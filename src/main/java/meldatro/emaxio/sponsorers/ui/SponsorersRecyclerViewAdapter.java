/*
 * Binds a mixed list of config sponsor or award entries to event-update card views. Each row shows
 * the entry title, plus its network image when an image URL is present, loaded through the shared
 * image cache's loader; the header text and link button are hidden. At bind time the entry URL is
 * stored as the row view's tag. The view holder's click listener reads that tag and opens the link
 * with an ACTION_VIEW intent.
 */
package meldatro.emaxio.sponsorers.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.eventconnectsdk.updates.io.dto.NotificationScreenColor;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;

import java.util.ArrayList;
import java.util.List;

public class SponsorersRecyclerViewAdapter extends RecyclerView.Adapter<SponsorersRecyclerViewAdapter.EventUpdatesViewHolder> {

  /**
   * The constructor replaces this default with the list it is given, and getItemCount reads the
   * size of that list.
   */
  private List<?> sponsorsList = new ArrayList<>();

  /**
   * The colour argument is accepted but neither kept nor read.
   */
  public SponsorersRecyclerViewAdapter(List<?> sponsorsList, NotificationScreenColor notificationScreenColor) {
    this.sponsorsList = sponsorsList;
  }

  @Override public EventUpdatesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_event_update_card_layout, parent, false);
    EventUpdatesViewHolder viewHolder = new EventUpdatesViewHolder(view, null);
    return viewHolder;
  }

  @Override public void onBindViewHolder(EventUpdatesViewHolder holder, int position) {
    // The list is wildcard-typed so it can hold either config type. Each element is checked with
    // instanceof, and an element of any other type leaves the recycled row's views as they were.
    final Object eventUpdatesDto = sponsorsList.get(position);
    if (eventUpdatesDto instanceof Config.Sponsors) {
      Config.Sponsors notificationDetailsDto = (Config.Sponsors)eventUpdatesDto;
      holder.eventUpdatesText.setText(notificationDetailsDto.title);
      if(!TextUtils.isEmpty(notificationDetailsDto.image)) {
        holder.eventImage.setVisibility(View.VISIBLE);
        holder.eventImage.setImageUrl(notificationDetailsDto.image, holder.imageLoader);
      } else holder.eventImage.setVisibility(View.GONE);
      holder.updatesHeaderText.setVisibility(View.GONE);
      holder.notificationUrlButton.setVisibility(View.GONE);
      // The click listener set in the view holder reads this tag as the URL to open.
      holder.itemView.setTag(notificationDetailsDto.url);
    }

    // Same binding as the sponsor branch, applied to award entries, which have the same title,
    // image and url fields.
    if (eventUpdatesDto instanceof Config.Awards) {
      Config.Awards notificationDetailsDto = (Config.Awards)eventUpdatesDto;
      holder.eventUpdatesText.setText(notificationDetailsDto.title);
      if(!TextUtils.isEmpty(notificationDetailsDto.image)) {
        holder.eventImage.setVisibility(View.VISIBLE);
        holder.eventImage.setImageUrl(notificationDetailsDto.image, holder.imageLoader);
      } else holder.eventImage.setVisibility(View.GONE);
      holder.updatesHeaderText.setVisibility(View.GONE);
      holder.notificationUrlButton.setVisibility(View.GONE);
      holder.itemView.setTag(notificationDetailsDto.url);
    }
  }

  @Override public int getItemCount() {
    return sponsorsList.size();
  }

  public static class EventUpdatesViewHolder extends RecyclerView.ViewHolder {

    public TextView eventUpdatesText;
    public NetworkImageView eventImage;
    public TextView urlNotificationText;
    public ImageLoader imageLoader;
    public Button notificationUrlButton;
    TextView updatesHeaderText;

    public EventUpdatesViewHolder(View itemView, FeedColorsDto colorDto) {
      super(itemView);
      this.eventUpdatesText = (TextView) itemView.findViewById(R.id.event_updates_title_txt);
      this.eventImage = (NetworkImageView) itemView.findViewById(R.id.event_updates_event_images);
      this.urlNotificationText = (TextView) itemView.findViewById(R.id.event_updates_notifications_url);
      // The loader is fetched once per holder and reused for every setImageUrl call on this row.
      imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();

      this.notificationUrlButton = (Button)itemView.findViewById(R.id.notification_url_btn);
      this.updatesHeaderText = (TextView)itemView.findViewById(R.id.event_updates_header_text);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The tag was set to the entry URL in onBindViewHolder, and that string is passed
          // straight to Uri.parse.
          String url = (String)v.getTag();
          Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
          itemView.getContext().startActivity(intent);
        }
      });
      // This is the same view as updatesHeaderText; it is hidden once here and again each time a
      // sponsor or award entry is bound.
      itemView.findViewById(R.id.event_updates_header_text).setVisibility(View.GONE);
    }
  }
}
