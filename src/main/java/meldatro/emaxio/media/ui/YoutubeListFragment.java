/*
 * Reads the column count from its arguments and picks a linear or grid layout from it. A private
 * adapter is filled with the YouTube entries of the videos config item. The adapter binds each
 * entry's title and, on tap, passes the entry to the listener the host supplied in onAttach. The
 * listener is read at tap time, so taps do nothing after onDetach or when the host lacks the
 * interface.
 */
package meldatro.emaxio.media.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.util.EcConstants;

/**
 * Lists the videos of the event config ("videos" entry) in columnCount columns; a tap goes to the
 * host's OnListFragmentInteractionListener.
 */
public class YoutubeListFragment extends Fragment {

    private static final String COLUMN_COUNT = "column-count";
    private OnListFragmentInteractionListener mListener;

    public static YoutubeListFragment newInstance(int columnCount) {
        Bundle args = new Bundle();
        args.putInt(COLUMN_COUNT, columnCount);
        YoutubeListFragment fragment = new YoutubeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments or without the key, the count is 1.
        int columnCount = getArguments() != null ? getArguments().getInt(COLUMN_COUNT, 1) : 1;
        RecyclerView recyclerView = new RecyclerView(getContext());
        // Any count of 1 or less, including 0 or a negative number, gives a single-column linear
        // list; 2 or more gives a grid with that many columns.
        recyclerView.setLayoutManager(columnCount <= 1 ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), columnCount));
        recyclerView.setAdapter(new VideosAdapter(getVideos()));
        return recyclerView;
    }

    private List<EcConfig.YoutubeIds> getVideos() {
        String key = EcConstants.NavigationMenuItemKeys.VIDEOS;
        // Both the config entry and its youtubeIds list must exist; otherwise an empty list is
        // returned, so the adapter never holds null.
        if (ConfigManager.getInstance().isConfigMapNotNull(key) && ConfigManager.getInstance().getEventConfig(key).youtubeIds != null) {
            // Returns the list object held by the config itself, which the adapter then shows as
            // it is.
            return ConfigManager.getInstance().getEventConfig(key).youtubeIds;
        }
        return new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<EcConfig.YoutubeIds> mVideos;

        VideosAdapter(List<EcConfig.YoutubeIds> videos) {
            mVideos = videos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_youtube, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Final so the click listener below keeps this position's entry; a recycled row gets a
            // fresh listener on its next bind.
            final EcConfig.YoutubeIds video = mVideos.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title_txt_view)).setText(video.title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is null when the host doesn't implement the interface and after
                    // onDetach; the tap is then ignored.
                    if (mListener != null) {
                        mListener.onListFragmentInteraction(video);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mVideos.size();
        }
    }

    /**
     * Implemented by the activities that play a picked video.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(EcConfig.YoutubeIds item);
    }
}
