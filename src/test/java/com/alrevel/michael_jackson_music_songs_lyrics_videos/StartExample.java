/*
 * Reuses VideoActivityTest's static helpers for every step, so it gets the same search server,
 * waits and taps as those tests, but asserts nothing.
 */
package com.alrevel.michael_jackson_music_songs_lyrics_videos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start (mvn -B test -Pstart): plays the host's part. It launches SplashActivity, follows each
 * activity that the app starts, taps the first video and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // launchFromSplash also starts the local search server before the splash runs, so the
        // grid's fetch gets an answer.
        Intent intent = VideoActivityTest.launchFromSplash();
        System.out.println("SplashActivity started " + intent.getComponent().getShortClassName());

        VideoActivity video = VideoActivityTest.openVideoScreen(intent);
        // Waiting for the first thumbnail lets at least that image load before the cells are
        // printed, while later cells may still print no thumbnail.
        VideoActivityTest.runUntil(() -> VideoActivityTest.firstThumbnail(video).getDrawable() != null);
        System.out.println("VideoActivity banner: " + ((TextView) video.Banner.getChildAt(0)).getText());
        System.out.println("VideoActivity grid, " + video.adapter.getItemCount() + " videos:");
        List<String> titles = VideoActivityTest.gridTitles(video);
        // Only the laid-out child cells are listed, which can be fewer than the count printed
        // above.
        for (int i = 0; i < titles.size(); i++) {
            ImageView thumbnail = video.recView.getChildAt(i).findViewById(R.id.vid_image);
            System.out.println("  [" + (thumbnail.getDrawable() == null ? "no thumbnail" : "thumbnail")
                    + "] " + titles.get(i));
        }

        VideoActivityTest.tap(video.recView, 0);
        Intent play = shadowOf(video).getNextStartedActivity();
        System.out.println("Tapped the first video: started " + play.getComponent().getShortClassName());
        // The tapped video's id reaches YTPlayer in the intent's url extra.
        YTPlayer player = Robolectric.buildActivity(YTPlayer.class, play).setup().get();
        System.out.println("YTPlayer shows: " + ((TextView) player.findViewById(R.id.playtube)).getText());
    }
}
