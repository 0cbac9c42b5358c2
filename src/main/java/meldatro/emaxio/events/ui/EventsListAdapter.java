/*
 * Shows downloaded events in a RecyclerView, one row per EventsListDto.Events with its name and
 * first image. Each holder gets the selection listener and the same list, so a tap looks up the
 * event by its current adapter position and reports both to the listener. A null list shows as
 * zero rows. The multi-ticketing status passed to the constructor is stored but not read by any
 * method here.
 */
package meldatro.emaxio.events.ui;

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
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.events.io.EventsListDto;

import java.util.List;

public class EventsListAdapter extends RecyclerView.Adapter<EventsListAdapter.EventsListHolder> {

    public static final String TAG = EventsListAdapter.class.getSimpleName();

    /**
     * Stored as given; bind and click both index into this same list object.
     */
    private List<EventsListDto.Events> eventsList;
    private List<EventAppConfig.AppConfig.MultiEventTickets> mMultiEventsTicketsList;
    private EventsListFragment.onEventSelected onEventSelectedListener;
    private String mMultiEventTicketingStatus;

    public EventsListAdapter(final List<EventsListDto.Events> eventsList, final EventsListFragment.onEventSelected onEventSelectedListener , final String multiEventTicketingStatus) {
        this.eventsList = eventsList;
        this.mMultiEventTicketingStatus = multiEventTicketingStatus;
        this.onEventSelectedListener = onEventSelectedListener;
    }

    @Override
    public EventsListHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multiple_events_layout, parent, false);
        // The holder captures this list and listener at creation, so later clicks use them and not
        // values read at bind time.
        return new EventsListHolder(v, onEventSelectedListener, eventsList);
    }

    @Override
    public void onBindViewHolder(final EventsListHolder holder, final int position) {
        holder.eventNameTxtView.setText(eventsList.get(position).name);

        // Only the first entry of images is used. Both the log line and the image load use
        // element 0, or null when there is none.
        String[] imagesArray = eventsList.get(position).images;
        String imageUrl = (imagesArray != null && imagesArray.length > 0) ? imagesArray[0] : null;
        Log.d(TAG,""+imageUrl);

        // The image loader comes from the shared cache manager on every bind, using the row view's
        // own context.
        ImageLoader imageLoader = ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader();
        holder.eventImageView.setImageUrl(imageUrl, imageLoader);
    }

    @Override
    public int getItemCount() {
        // A response whose events key is missing leaves the list null; this guard makes that case
        // an empty list rather than a crash.
        return eventsList == null ? 0 : eventsList.size();
    }

    public static class EventsListHolder extends RecyclerView.ViewHolder{
        TextView eventNameTxtView;
        NetworkImageView eventImageView;

        public EventsListHolder(final View itemView, final EventsListFragment.onEventSelected onEventSelectedListener, final List<EventsListDto.Events> eventsList) {
            super(itemView);
            eventNameTxtView = (TextView)itemView.findViewById(R.id.event_title);
            eventImageView = (NetworkImageView)itemView.findViewById(R.id.event_list_img);

            // The position is read at click time rather than bind time, so it stays correct after
            // the rows are rearranged; a row without one (NO_POSITION) ignores the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onEventSelectedListener.onEventListSelected(eventsList.get(position), position);
                }
            });
        }
    }
}
