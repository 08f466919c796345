/*
 * Opens YTPlayer straight from an intent with a url extra, and checks through the player view that
 * the id is cued and that the window is full screen.
 */
package com.alrevel.michael_jackson_music_songs_lyrics_videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YTPlayerTest {

    @Test
    public void playerCuesTheVideoIdInFullScreen() {
        // Set by hand because no SplashActivity runs here to fill it.
        SplashActivity.yt_key = "key";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YTPlayer.class).putExtra("url", "mj0000003");
        YTPlayer player = Robolectric.buildActivity(YTPlayer.class, intent).setup().get();

        // The player view shows the cued id as its text, so this reads what cueVideo received.
        assertEquals("Cued video mj0000003", ((TextView) player.findViewById(R.id.playtube)).getText().toString());
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
