// Stand-in for the YouTube Android Player API (not served by any registry): support Fragment with a plain view that hands its player to the listener once started.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private final YouTubePlayer player = new YouTubePlayer();
    private YouTubePlayer.OnInitializedListener pendingListener;
    private boolean restored;
    private boolean started;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * The listener is called once the fragment has started (right away if it already has).
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        pendingListener = listener;
        if (started) {
            deliverPlayer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        deliverPlayer();
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    private void deliverPlayer() {
        YouTubePlayer.OnInitializedListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            listener.onInitializationSuccess(this, player, restored);
        }
    }
}
