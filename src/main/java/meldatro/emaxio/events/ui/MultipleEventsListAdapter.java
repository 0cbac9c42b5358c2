/*
 * Shows the config's MultiEventTickets entries in a RecyclerView, each row with a name and a
 * listing image loaded through the shared ImageCacheManager. Each holder captures the fragment
 * callbacks and the list, so a tap reports the whole entry at the row's current adapter position.
 * The list must not be null, because getItemCount calls size directly. EventsListFragment builds
 * this adapter only after checking that the list is non-null and non-empty. Logging here goes
 * through android.util.Log.
 */
package meldatro.emaxio.events.ui;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.EventAppConfig;

import java.util.List;

public class MultipleEventsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = MultipleEventsListAdapter.class.getSimpleName();

    /**
     * Stored as given and never replaced; bind, count and click all read this same list.
     */
    private List<EventAppConfig.AppConfig.MultiEventTickets> multipleEventsTicketList;
    private EventsListFragment.FragmentCallbacks mFragmentCallbacks;

    public MultipleEventsListAdapter(final List<EventAppConfig.AppConfig.MultiEventTickets> multipleEventsTicketList,
                                     final EventsListFragment.FragmentCallbacks fragmentCallbacks) {
        this.multipleEventsTicketList = multipleEventsTicketList;
        this.mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_event_list_item, parent, false);
        // There is only one row type, so viewType is not consulted.
        return new MultipleEventListItemViewHolder(view, mFragmentCallbacks, multipleEventsTicketList);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // RecyclerView binds only positions below getItemCount, so this get stays in range.
        EventAppConfig.AppConfig.MultiEventTickets multiEventTicketItem = multipleEventsTicketList.get(position);

        // The casts below hold because onCreateViewHolder creates only this holder type.
        Log.d(TAG, "" + multiEventTicketItem.name);
        ((MultipleEventListItemViewHolder) holder).eventTitle.setText(multiEventTicketItem.name);
        ((MultipleEventListItemViewHolder) holder).eventImage.setImageUrl(multiEventTicketItem.listingImage,
                ImageCacheManager.getInstance(((MultipleEventListItemViewHolder) holder).itemView.getContext()).getImageLoader());
    }

    @Override
    public int getItemCount() {
        // There is no null check here; a null list would throw when RecyclerView asks for the
        // count.
        return multipleEventsTicketList.size();
    }

    public static class MultipleEventListItemViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView eventImage;
        TextView eventTitle;

        public MultipleEventListItemViewHolder(final View itemView,
                                               final EventsListFragment.FragmentCallbacks fragmentCallbacks,
                                               final List<EventAppConfig.AppConfig.MultiEventTickets> multipleEventsTicketList) {
            super(itemView);
            eventImage = (NetworkImageView) itemView.findViewById(R.id.event_big_image);
            eventTitle = (TextView) itemView.findViewById(R.id.event_name);

            // The position is read at click time so the tapped item matches the row's current
            // place in the list; a row without one (NO_POSITION) ignores the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Passes the whole config entry to the host rather than its position, unlike
                    // the downloaded-events listener.
                    fragmentCallbacks.onEventSelected(multipleEventsTicketList.get(position));
                }
            });
        }
    }
}
