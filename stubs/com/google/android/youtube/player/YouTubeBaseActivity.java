/*
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity (com.google.android.youtube.player),
 * which Maven Central does not serve. A plain Activity: the host of YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
