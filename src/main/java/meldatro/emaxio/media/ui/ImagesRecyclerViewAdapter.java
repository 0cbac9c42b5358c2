/*
 * Binds a list of media items to RecyclerView rows, and each row loads its item's URL into a
 * NetworkImageView through the shared image loader from ImageCacheManager. A row click goes to the
 * list fragment's callbacks with the row's adapter position, and MediaActivity uses that position
 * to open the preview.
 */
package meldatro.emaxio.media.ui;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.media.io.dto.MediaResponseDto;

import java.util.List;

public class ImagesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps this list by reference and sizes itself from it, so any change to the list
     * needs an adapter notify call before it shows.
     */
    private List<MediaResponseDto.MediaItemDto> mMediaItemDtoList;
    private ImagesListFragment.FragmentCallbacks mFragmentCallbacks;

    public ImagesRecyclerViewAdapter(List<MediaResponseDto.MediaItemDto> mediaItemDtos, ImagesListFragment.FragmentCallbacks fragmentCallbacks) {
        mMediaItemDtoList = mediaItemDtos;
        mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.images_item_layout, parent, false);
        ImagesViewHolder viewHolder = new ImagesViewHolder(view, mFragmentCallbacks);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item at this position supplies the URL. The image loader comes from the row view's
        // context, so the adapter holds no context of its own.
        MediaResponseDto.MediaItemDto mediaItemDto = mMediaItemDtoList.get(position);
        Log.d("MediaItm","==="+mediaItemDto.url);
        ((ImagesViewHolder)holder).networkImageView.setImageUrl(mediaItemDto.url, ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
    }

    @Override
    public int getItemCount() {
        return mMediaItemDtoList.size();
    }

    public static class ImagesViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView networkImageView;

        /**
         * The listener is set once per holder and reads getAdapterPosition at click time, so it
         * reports the current position even after the holder is rebound to another item.
         */
        public ImagesViewHolder(View itemView, final ImagesListFragment.FragmentCallbacks mFragmentCallbacks) {
            super(itemView);
            networkImageView = (NetworkImageView) itemView.findViewById(R.id.network_imageview);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragmentCallbacks.onImageClick(getAdapterPosition());
                }
            });
        }
    }
}
