// Stand-in for the YouTube Android Player API (not served by any registry): loads a video's thumbnail into its view (a plain grey placeholder, no network).
package com.google.android.youtube.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

/**
 * Sets a dark grey placeholder and calls the listener synchronously, unlike the YouTube library,
 * which fetches the real thumbnail over the network.
 */
public class YouTubeThumbnailLoader {

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;
    private String videoId;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    public void setVideo(String videoId) {
        this.videoId = videoId;
        if (TextUtils.isEmpty(videoId)) {
            if (listener != null) {
                listener.onThumbnailError(view, ErrorReason.INVALID_VIDEO_ID);
            }
            return;
        }
        view.setImageDrawable(new ColorDrawable(Color.DKGRAY));
        view.setContentDescription(videoId);
        if (listener != null) {
            listener.onThumbnailLoaded(view, videoId);
        }
    }

    public void release() {
        listener = null;
    }

    public String getVideoId() {
        return videoId;
    }

    public enum ErrorReason {
        INVALID_VIDEO_ID
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }
}
