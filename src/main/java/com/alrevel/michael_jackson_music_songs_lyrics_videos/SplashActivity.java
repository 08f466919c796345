package com.alrevel.michael_jackson_music_songs_lyrics_videos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: reads the app's settings into the static fields that VideoActivity and YTPlayer
 * read, then opens the video screen.
 */
public class SplashActivity extends AppCompatActivity {

    public static String yt_key, active_ads, vid_banner, vid_inter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        yt_key = getString(R.string.yt_key);
        active_ads = getString(R.string.active_ads);
        vid_banner = getString(R.string.vid_banner);
        vid_inter = getString(R.string.vid_inter);

        startActivity(new Intent(this, VideoActivity.class));
        finish();
    }
}
