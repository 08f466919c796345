/*
 * Checks that SharedPreference reports "FIRST" until setAppRunFirst stores a value, and that the
 * value is written to the private "Begood" preferences under KEY_SET_APP_RUN_FIRST.
 */
package com.alrevel.michael_jackson_music_songs_lyrics_videos;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceTest {

    @Test
    public void firstRunFlagIsFirstUntilSetAndKeptInBegood() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreference preference = new SharedPreference(context);
        assertEquals("FIRST", preference.getAppRunFirst());

        preference.setAppRunFirst("DONE");
        // A second instance reads "DONE" back, so the flag does not live only in the first object.
        assertEquals("DONE", new SharedPreference(context).getAppRunFirst());
        assertEquals("DONE", context.getSharedPreferences("Begood", Context.MODE_PRIVATE).getString("KEY_SET_APP_RUN_FIRST", null));
    }
}
