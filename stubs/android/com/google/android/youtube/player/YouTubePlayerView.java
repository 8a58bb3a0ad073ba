/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView (that library is not served and
 * no video service can be reached here): initialize always reports success with a player that
 * plays nothing; the view shows and keeps the id of the video cued in it.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    private String cuedVideoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, videoId -> {
            cuedVideoId = videoId;
            setText("YouTube: " + videoId);
        }, false);
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }
}
