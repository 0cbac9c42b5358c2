/*
 * Shows one card of a swiping carousel: either an image loaded from a URL or, when the media type
 * is "videos", a YouTube thumbnail that uses the url value as the video id. The factory stores
 * url, target URL and media type in the arguments. onCreate reads them back, onCreateView finds
 * the two views, and onActivityCreated chooses which view is visible and loads it. Taps on an
 * image go to the host's callbacks, and taps on a video thumbnail start the YouTube player. The
 * thumbnail loader obtained during initialization is held until onDestroyView releases it.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.BaseFragment;
import com.normelor.utils.ImageCacheManager;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import meldatro.emaxio.R;
import meldatro.emaxio.media.ui.YouTubePlayerActivity;

public class SwipeCardFragment extends BaseFragment {

    private NetworkImageView networkImageView;
    private String url;
    private String mTargetUrl;
    /**
     * Set in onAttach from the host context; the image click listener relies on it.
     */
    private HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;
    private String mMediaType;
    private YouTubeThumbnailLoader thumbnailLoader;
    /**
     * Created in onCreate only for the "videos" type, which is also the only case in which
     * onActivityCreated initializes the thumbnail view with it.
     */
    private ThumbnailLoadedListener thumbnailLoadedListener;

    private YouTubeThumbnailView mYouTubeThumbnailView;

    public SwipeCardFragment() {
        // Required empty public constructor
    }


    /**
     * For videos, url carries the YouTube video id rather than an image address; the values go
     * into the arguments Bundle because arguments survive fragment re-creation and fields do not.
     */
    public static SwipeCardFragment newInstance(String url, String targetUrl, String mediaType) {
        Bundle args = new Bundle();
        args.putString("home_feed_sponsorer", url);
        args.putString("target_url", targetUrl);
        args.putString("media_type", mediaType);


        SwipeCardFragment fragment = new SwipeCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractArguments();

        // equals is called on the literal, so a null media type simply takes the image path.
        if ("videos".equals(mMediaType)) {
            thumbnailLoadedListener = new ThumbnailLoadedListener();
        }
    }

    private void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("home_feed_sponsorer");
            mTargetUrl = args.getString("target_url");
            mMediaType = args.getString("media_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed_swipe_card, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        networkImageView = (NetworkImageView) view.findViewById(R.id.image_view);

        mYouTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.thumbnail);
        networkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target URL wins when set; with a null or empty target the image URL itself
                // is passed.
                if (!TextUtils.isEmpty(mTargetUrl)) {
                    mFragmentCallbacks.onSwipeImageItemClick(mTargetUrl);
                } else {
                    mFragmentCallbacks.onSwipeImageItemClick(url);
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("url", ":--" + url);
        if (("videos".equals(mMediaType))) {
            // The loader arrives later through onInitializationSuccess, which then loads the
            // thumbnail for url.
            mYouTubeThumbnailView.initialize("YOUR_YOUTUBE_API_KEY", thumbnailLoadedListener);
            mYouTubeThumbnailView.setVisibility(View.VISIBLE);
            networkImageView.setVisibility(View.GONE);
            mYouTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // url is passed to the player as the video id.
                    startActivity(new Intent(getActivity().getApplicationContext(), YouTubePlayerActivity.class)
                            .putExtra("youtube_id", url));
                }
            });

        } else {
            mYouTubeThumbnailView.setVisibility(View.GONE);
            networkImageView.setVisibility(View.VISIBLE);
            // Image path: the shared Volley ImageLoader from ImageCacheManager fetches and caches
            // the picture for url.
            networkImageView.setImageUrl(url, ImageCacheManager.getInstance(getContext()).getImageLoader());

        }

    }

    /**
     * Serves as both the thumbnail view's initialization listener and the loader's thumbnail
     * listener.
     */
    private final class ThumbnailLoadedListener implements
            YouTubeThumbnailLoader.OnThumbnailLoadedListener,
            YouTubeThumbnailView.OnInitializedListener {


        // called when the thumbnail fails to load
        @Override
        public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
            Log.d("", "ThumbnailLoadedListener.onThumbnailError");
        }

        // called when the thumbnail has loaded
        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {
            Log.d("", "ThumbnailLoadedListener.onThumbnailLoaded");
        }

        @Override
        public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
            Log.d("Success", "");
            // Stored so onDestroyView can release it.
            thumbnailLoader = youTubeThumbnailLoader;
            // A second instance is registered for load events; the class has no fields, so any
            // instance behaves the same.
            thumbnailLoader.setOnThumbnailLoadedListener(new ThumbnailLoadedListener());

            youTubeThumbnailLoader.setVideo(url);
        }

        @Override
        public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
            Log.d("Errors", "");
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers image cards and failed initialization, where no loader was stored;
        // clearing the field keeps a later call from releasing it twice.
        if (thumbnailLoader != null) {
            thumbnailLoader.release();
            thumbnailLoader = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement HomeFeedFragment.FragmentCallbacks, or this cast throws
        // ClassCastException.
        mFragmentCallbacks = (HomeFeedFragment.FragmentCallbacks) context;
    }

}
