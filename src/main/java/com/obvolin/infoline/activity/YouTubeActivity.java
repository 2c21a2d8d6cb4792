/*
 * Plays one YouTube video inside a YouTubePlayerView. onCreate reads the Google key from
 * ApiLocalStore. When the key is empty, it shows a dialog whose buttons both close the screen.
 * Otherwise it starts player initialization with this activity as the listener and stores the
 * intent's "Youtube" extra in the static videoId. On success, onInitializationSuccess attaches the
 * two listener fields and passes videoId to the player unless the player was restored. On failure
 * only a toast is shown and the screen stays open.
 */
package com.obvolin.infoline.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.obvolin.infoline.R;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Static, so every instance shares it and it holds the last id set; it is null when the
     * "Youtube" extra is missing.
     */
    public static String videoId;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        //handle failure to initialize the player.
        Toast.makeText(this, "Failed to Initialize!", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_activity);


        //initialize the YouTubePlayer
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);

        String apiKey = ApiLocalStore.getInstance(this).getGoogleKey();

        // With no key the dialog is the only way out: both buttons call finish, and the return
        // keeps initialize from running with an empty key.
        if (TextUtils.isEmpty(apiKey)) {
            new SingleActionDialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.google_api_key_not_avialable_msg), true).setListener(new SingleActionDialog.onClickListener() {

                @Override
                public void onNegative() {
                    finish();
                }

                @Override
                public void onPositive() {
                    finish();
                }
            });
            return;
        }

        youTubePlayerView.initialize(apiKey, this); //initializing the player


        videoId = getIntent().getStringExtra("Youtube");


    }

    /**
     * YouTubePlayer.PlaybackEventListener listens to the video player status
     */
    public YouTubePlayer.PlaybackEventListener playbackListener = new YouTubePlayer.PlaybackEventListener() {
        // All five playback callbacks are empty; the object exists only to be registered on the
        // player in onInitializationSuccess.
        @Override
        public void onPlaying() {
            //do nothing
        }

        @Override
        public void onPaused() {
            //do nothing
        }

        @Override
        public void onStopped() {
            //do nothing
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
            //do nothing
        }

        @Override
        public void onBuffering(boolean isBuffering) {
            //do nothing
        }
    };

    /**
     * YouTubePlayer.PlayerStateChangeListener listen to the video playing status
     */
    public YouTubePlayer.PlayerStateChangeListener stateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        // Every state callback is empty, onError included, so player errors get no reaction on
        // this screen.
        @Override
        public void onLoading() {
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onLoaded(String loadedVideoId) {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the application object to be a DaleelApplication, or it throws
        // ClassCastException; this runs on every resume, not just the first.
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Youtube");
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {

        //add listeners to YouTubePlayer instance
        player.setPlayerStateChangeListener(stateChangeListener);
        player.setPlaybackEventListener(playbackListener);


        //hand the video id to the player unless it was restored
        if (!wasRestored) {
            // Skipped for a restored player, which is not handed videoId again.
            player.cueVideo(videoId);
        }

    }
}
