// Stand-in for the YouTube Android Player API (not served by any registry): a player that records the video it is asked to play.
package com.google.android.youtube.player;

public class YouTubePlayer {

    private String videoId;

    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    public void setFullscreen(boolean fullscreen) {
        // The plain view always fills its container.
    }

    public void setFullscreenControlFlags(int flags) {
        // The plain view has no player controls to configure.
    }

    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
