// Stand-in for the YouTube Android Player API's view, which plays nothing here: initialize()
// hands the listener a player that shows the cued video id in this view and goes full screen
// by hiding the activity's status bar.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void setFullscreen(boolean fullscreen) {
                ((Activity) getContext()).getWindow().setFlags(fullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            @Override
            public void cueVideo(String videoId) {
                setText("Cued video " + videoId);
            }
        }, false);
    }
}
