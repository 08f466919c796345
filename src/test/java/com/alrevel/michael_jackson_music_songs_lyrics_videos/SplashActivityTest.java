/*
 * Launches SplashActivity under Robolectric and checks that onCreate copies its settings resources
 * into the static fields, starts VideoActivity and finishes.
 */
package com.alrevel.michael_jackson_music_songs_lyrics_videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startReadsTheSettingsAndOpensTheVideoScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(splash.getString(R.string.yt_key), SplashActivity.yt_key);
        // Compared with a literal, so this fails if the active_ads resource names another ad
        // network.
        assertEquals("admob", SplashActivity.active_ads);
        assertEquals(splash.getString(R.string.vid_banner), SplashActivity.vid_banner);
        assertEquals(splash.getString(R.string.vid_inter), SplashActivity.vid_inter);
        // Robolectric records the started intent instead of launching it, and its component names
        // the target class.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
