/*
 * Checks TrackAdapter in a plain vertical RecyclerView. Every row must show its track's title and
 * user, and a row whose image URL fails to load gets the ic_louncher drawable.
 */
package com.alrevel.michael_jackson_music_songs_lyrics_videos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackAdapterTest {

    @Test
    public void rowsShowEachTrackAndIcLouncherWhenItsImageFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Both image URLs point at port 1 of the loopback address, where the test expects no
        // server, so both loads fail.
        recyclerView.setAdapter(new TrackAdapter(activity, List.of(
                new Track("http://127.0.0.1:1/none.png", "Billie Jean", "mj"),
                new Track("http://127.0.0.1:1/none.png", "Beat It", "fan"))));
        activity.setContentView(recyclerView);
        // Rows exist only after setContentView attaches the list and the main looper runs a layout
        // pass, hence the wait for two children.
        VideoActivityTest.runUntil(() -> recyclerView.getChildCount() == 2);
        ImageView image = recyclerView.getChildAt(0).findViewById(R.id.imgSong);
        // The fallback image is set only once the failed load reports back, so the check waits for
        // it.
        VideoActivityTest.runUntil(() -> image.getDrawable() != null);

        for (int i = 0; i < 2; i++) {
            View row = recyclerView.getChildAt(i);
            assertEquals(i == 0 ? "Billie Jean" : "Beat It", ((TextView) row.findViewById(R.id.songTitle)).getText().toString());
            assertEquals(i == 0 ? "mj" : "fan", ((TextView) row.findViewById(R.id.songUser)).getText().toString());
        }
        assertEquals(R.drawable.ic_louncher, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
