/*
 * Lays out a vertical run of track cards from a list of mixed objects. Each SessionTracksDto.Tags
 * element is bound to a list_item_track row with its name. A date block and a card tinted with the
 * tag's colour appear only when day, month-and-year and colour are all non-empty. Any other
 * element gets the same row layout, hidden. A row tap reads the tag name from the item view and
 * the colour from the card, then reports both to SessionTracksFragment.FragmentCallbacks.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionTracksDto;

import java.util.List;

/**
 * Binds track tags to cards; elements that are not SessionTracksDto.Tags get a hidden row.
 */
public class SessionTracksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SessionTracksAdapter.class.getSimpleName();
    /**
     * Typed List<?> because a caller may mix Tags with other objects, such as a list of favourited
     * sessions.
     */
    private List<?> mTracksList;
    private SessionTracksFragment.FragmentCallbacks mListItemClickListener;
    private static final int SESSION_TYPE = 1;
    private static int TAG_TYPE = 0;

    public SessionTracksAdapter(List<?> tracksList, SessionTracksFragment.FragmentCallbacks listItemClickListener) {
        mTracksList = tracksList;
        mListItemClickListener = listItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and a TracksViewHolder, so the cast of the holder
        // during binding always holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_track, parent, false);
        TracksViewHolder topicsViewHolder = new TracksViewHolder(view, mListItemClickListener);
        return topicsViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only Tags are rows: the favourites list that follows the fixed tracks gets no row.
        holder.itemView.setVisibility(mTracksList.get(position) instanceof SessionTracksDto.Tags ? View.VISIBLE : View.GONE);
        // Non-Tags elements stop here after being hidden, so the Tags cast below never sees them.
        if (!(mTracksList.get(position) instanceof SessionTracksDto.Tags)) return;

            final SessionTracksDto.Tags tracksItem = (SessionTracksDto.Tags) mTracksList.get(position);
            final TracksViewHolder tracksViewHolder = (TracksViewHolder) holder;
            // The name stored as the item view's tag is what the click listener sends back as the
            // track name.
            tracksViewHolder.itemView.setTag(tracksItem.tagName);
            tracksViewHolder.trackName.setText(tracksItem.tagName);

        if (tracksItem.tracksItemDay != null && !TextUtils.isEmpty(tracksItem.tracksItemDay) && !TextUtils.isEmpty(tracksItem.tracksItemMonthAndYear) && !TextUtils.isEmpty(tracksItem.trackerBackgroundColor) && !TextUtils.isEmpty(tracksItem.trackerBackgroundColor)) {
            tracksViewHolder.dateAndMonthLayout.setVisibility(View.VISIBLE);
            tracksViewHolder.trackerDate.setText(tracksItem.tracksItemDay);
            tracksViewHolder.trackerMonthText.setText(tracksItem.tracksItemMonthAndYear);
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" strings such as "#0096D3" and
            // throws IllegalArgumentException for anything else.
            tracksViewHolder.cardView.setCardBackgroundColor(Color.parseColor(tracksItem.trackerBackgroundColor));
            // The colour string is kept on the card under its own id so the click listener can
            // report it with the name.
            tracksViewHolder.cardView.setTag(R.id.card_view_event_details, tracksItem.trackerBackgroundColor);
        } else {
            // The card colour and tag are reset on this branch, so a recycled holder neither shows
            // nor reports an earlier row's colour.
            tracksViewHolder.dateAndMonthLayout.setVisibility(View.GONE);
            tracksViewHolder.cardView.setCardBackgroundColor(Color.WHITE);
            tracksViewHolder.cardView.setTag(R.id.card_view_event_details, null);
        }
    }

    @Override
    public int getItemCount() {
        // Hidden non-Tags elements are counted too, so the count can exceed the number of visible
        // rows.
        return mTracksList.size();
    }

    /**
     * The listener is built once per holder and reads the view tags at click time, so after
     * recycling it reports whichever row is bound now.
     */
    private static class TracksViewHolder extends RecyclerView.ViewHolder {
        TextView trackName, trackerDate, trackerMonthText;
        CardView cardView;
        LinearLayout dateAndMonthLayout;

        public TracksViewHolder(View itemView, final SessionTracksFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);
            trackName = (TextView) itemView.findViewById(R.id.track_txt_view);
            trackerDate = (TextView) itemView.findViewById(R.id.date_text);
            trackerMonthText = (TextView) itemView.findViewById(R.id.month_n_year_text);
            cardView = (CardView) itemView.findViewById(R.id.card_view_event_details);
            dateAndMonthLayout = (LinearLayout) itemView.findViewById(R.id.month_date_layout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The colour argument is null for rows bound without a date block, because
                    // that branch clears the card tag.
                    fragmentCallbacks.onTackSelected((String)view.getTag(),(String)cardView.getTag(R.id.card_view_event_details));
                }
            });
        }

    }

    private class FavoritesHolder extends RecyclerView.ViewHolder {
        ViewPager favViewPager;

        public FavoritesHolder(View itemView, SessionTracksFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);
            favViewPager = (ViewPager) itemView.findViewById(R.id.fav_view_pager);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "clicked in fav");
                }
            });
        }

    }
}
