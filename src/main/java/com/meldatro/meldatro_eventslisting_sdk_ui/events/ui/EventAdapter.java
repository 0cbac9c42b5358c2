/*
 * RecyclerView adapter that binds events into the platform's two-line list row: the title on the
 * first line, then the start date joined with the city when there is one. An optional title colour
 * comes from the styles object, and a tap passes that row's event to the FragmentListener.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatro.meldatro_eventslisting_sdk.events.dto.CollectionEventsDto;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.styles.EventListingSdkStyles;

import java.util.List;

/**
 * Lists events (title, then date and city); a tap hands the event to the listener.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    private final int mType;
    /**
     * Held by reference, not copied; after changing the list the caller must notify the adapter
     * itself.
     */
    private final List<CollectionEventsDto.Events> mEvents;
    private final CollectionEventFragment.FragmentListener mFragmentListener;
    private final int mPosition;
    private final EventListingSdkStyles mStyles;

    /**
     * @param type     listing type of the rows
     * @param position position of this list among the listing's tabs
     */
    public EventAdapter(int type, List<CollectionEventsDto.Events> events, CollectionEventFragment.FragmentListener fragmentListener, int position, EventListingSdkStyles styles) {
        mType = type;
        mEvents = events;
        mFragmentListener = fragmentListener;
        mPosition = position;
        mStyles = styles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below captures the event of this binding; when the holder is
        // recycled, the next bind replaces the listener.
        final CollectionEventsDto.Events event = mEvents.get(position);
        holder.title.setText(event.title);
        // With startDate "S" and city "Oslo" the line reads "S, Oslo"; with a null or empty city
        // it reads just "S".
        holder.details.setText(TextUtils.isEmpty(event.city) ? event.startDate : event.startDate + ", " + event.city);
        // Color.parseColor accepts forms such as "#RRGGBB" or a colour name and throws
        // IllegalArgumentException on any other text.
        if (mStyles != null && !TextUtils.isEmpty(mStyles.titleTextColour)) {
            holder.title.setTextColor(Color.parseColor(mStyles.titleTextColour));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing.
                if (mFragmentListener != null) {
                    mFragmentListener.onEventClicked(event);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return mEvents == null ? 0 : mEvents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView details;

        ViewHolder(View view) {
            super(view);
            // text1 and text2 are the two TextViews that simple_list_item_2 provides.
            title = (TextView) view.findViewById(android.R.id.text1);
            details = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
