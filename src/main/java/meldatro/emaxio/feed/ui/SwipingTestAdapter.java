/*
 * Supplies ViewPager pages for a list of media items, each page inflated from one layout that
 * holds both a network image and a YouTube thumbnail, showing only one of them depending on
 * whether the media type is "videos". For images, the item's url is loaded through the shared
 * image cache loader, and a tap reports the item's target url (or its url when the target is
 * empty) to the fragment callbacks. For videos, the url is used as a YouTube video id: the
 * thumbnail view is initialised, the ready loader is asked for that id, and a tap opens the player
 * activity with it. Each page is the inflated view itself, added in instantiateItem and removed in
 * destroyItem.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import meldatro.emaxio.R;
import meldatro.emaxio.media.io.dto.MediaResponseDto;
import meldatro.emaxio.media.ui.YouTubePlayerActivity;

import java.util.List;

public class SwipingTestAdapter extends PagerAdapter {


    /**
     * Backs every page; getCount and each position lookup read it directly, so changes to its size
     * need the adapter to be notified.
     */
    private final List<MediaResponseDto.MediaItemDto> mediaItemDtoList;
    /**
     * Compared against "videos" to choose the page mode; the constructor calls equals on it, so a
     * null value throws there.
     */
    private final String mediaType;
    /**
     * Created only in videos mode and otherwise left null; it is only passed to initialize inside
     * the videos branch.
     */
    private ThumbnailLoadedListener thumbnailLoadedListener;
    private YouTubeThumbnailView mYouTubeThumbnailView;
    private YouTubeThumbnailLoader thumbnailLoader;
    /**
     * Written by every instantiateItem call; each thumbnail view carries its own page's id in its
     * tag for onInitializationSuccess.
     */
    private String url;
    private HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;

    public SwipingTestAdapter(List<MediaResponseDto.MediaItemDto> mediaItemDtoList, String mediaType, HomeFeedFragment.FragmentCallbacks fragmentCallbacks) {
        this.mediaItemDtoList = mediaItemDtoList;
        this.mediaType = mediaType;
        mFragmentCallbacks=fragmentCallbacks;
        if (mediaType.equals("videos")) {
            this.thumbnailLoadedListener = new ThumbnailLoadedListener();
        }
    }

    @Override
    public int getCount() {
        return mediaItemDtoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys: instantiateItem returns the inflated view, so an identity
        // check matches a page to its object.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_test, container, false);
        final NetworkImageView networkImageView = view.findViewById(R.id.image_view);
        // Starts the image load for every page; the non-video branch below sets the same url
        // again.
        networkImageView.setImageUrl(mediaItemDtoList.get(position).url, ImageCacheManager.getInstance(container.getContext()).getImageLoader());

        mYouTubeThumbnailView = view.findViewById(R.id.thumbnail);
        final MediaResponseDto.MediaItemDto mediaItemDto = mediaItemDtoList.get(position);
        url = mediaItemDto.url;
        final String mTargetUrl = mediaItemDto.targetUrl;
        networkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TextUtils.isEmpty treats null and "" alike, so either case falls back to the
                // item's own url.
                if (!TextUtils.isEmpty(mTargetUrl)) {
                    mFragmentCallbacks.onSwipeImageItemClick(mTargetUrl);
                } else {
                    mFragmentCallbacks.onSwipeImageItemClick(mediaItemDto.url);
                }

            }
        });
        if ("videos".equals(mediaType)) {
            view.findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
            // Initialisation completes asynchronously; the listener receives the loader in
            // onInitializationSuccess, which then requests the video.
            mYouTubeThumbnailView.setTag(mediaItemDto.url);
            mYouTubeThumbnailView.initialize("YOUR_YOUTUBE_API_KEY", thumbnailLoadedListener);
            mYouTubeThumbnailView.setVisibility(View.VISIBLE);
            networkImageView.setVisibility(View.GONE);
            mYouTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's url goes out as the "youtube_id" extra, so in video mode url
                    // values hold YouTube video ids rather than image addresses.
                    container.getContext().startActivity(new Intent(container.getContext().getApplicationContext(), YouTubePlayerActivity.class).putExtra("youtube_id", mediaItemDto.url));
                }
            });
        } else {
            view.findViewById(R.id.play_icon).setVisibility(View.GONE);
            mYouTubeThumbnailView.setVisibility(View.GONE);
            networkImageView.setVisibility(View.VISIBLE);
            networkImageView.setImageUrl(url, ImageCacheManager.getInstance(container.getContext()).getImageLoader());
        }
        // A PagerAdapter must add the page to the container itself; returning the same view lets
        // isViewFromObject and destroyItem find it later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Object loader = ((View) object).findViewById(R.id.thumbnail).getTag();
        if (loader instanceof YouTubeThumbnailLoader) {
            ((YouTubeThumbnailLoader) loader).release();
        }
        container.removeView((View) object);
    }

    /**
     * Serves both as the thumbnail view's initialisation callback and as the loader's thumbnail
     * callback; the thumbnail events only log.
     */
    private final class ThumbnailLoadedListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener, YouTubeThumbnailView.OnInitializedListener {


        @Override
        public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
            Log.d("", "ThumbnailLoadedListener.onThumbnailError");
        }

        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {
            Log.d("", "ThumbnailLoadedListener.onThumbnailLoaded");
        }

        @Override
        public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView,

                                            YouTubeThumbnailLoader youTubeThumbnailLoader) {
            Log.d("Success", "");
            thumbnailLoader = youTubeThumbnailLoader;
            // A new listener instance takes this loader's loaded and error events, then setVideo
            // starts fetching the thumbnail for the id held in the view's tag, which then keeps
            // the loader so destroyItem can release it.
            thumbnailLoader.setOnThumbnailLoadedListener(new ThumbnailLoadedListener());
            youTubeThumbnailLoader.setVideo((String) youTubeThumbnailView.getTag());
            youTubeThumbnailView.setTag(youTubeThumbnailLoader);
        }

        @Override
        public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
            Log.d("Errors", "");
        }
    }

}
