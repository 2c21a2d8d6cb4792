/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView. An empty FrameLayout whose
 * initialize hands the listener a player that plays nothing; an empty key fails initialization.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Reported later on the UI thread, as the real player does, so the caller finishes its own
        // setup first.
        post(() -> {
            if (TextUtils.isEmpty(developerKey)) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_APPLICATION_SIGNATURE);
            } else {
                listener.onInitializationSuccess(this, new SilentPlayer(), false);
            }
        });
    }

    /**
     * Keeps the cued video id and reports it as loaded; no video is fetched or shown.
     */
    static final class SilentPlayer implements YouTubePlayer {
        String videoId;
        PlayerStateChangeListener stateListener;
        PlaybackEventListener playbackListener;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(videoId);
            }
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }
    }
}
