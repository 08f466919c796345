/*
 * Plays one YouTube video full screen: onCreate reads the "url" extra and the API key and starts
 * initializing the player view, and once the player is ready onInitializationSuccess cues that
 * video.
 */
package com.alrevel.michael_jackson_music_songs_lyrics_videos;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YTPlayer extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    String url, key;
    YouTubePlayerView youTubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ytplayer);

        // getExtras returns null when the intent has no extras, so this activity must be started
        // with the "url" extra set.
        url = getIntent().getExtras().getString("url");
        key = SplashActivity.yt_key;

        youTubePlayerView = findViewById(R.id.playtube);

        // Initialization finishes later; its outcome arrives in one of this activity's two
        // callbacks.
        youTubePlayerView.initialize(key, this);

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {

        player.setFullscreen(true);

        // cueVideo prepares the video without starting it, so the user has to press play. A
        // restored player keeps its video and position.
        if (!wasRestored) {
            player.cueVideo(url);
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult youTubeInitializationResult) {
    }

}
