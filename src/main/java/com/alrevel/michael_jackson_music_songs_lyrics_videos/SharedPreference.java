/*
 * Keeps one string in the private preferences file named by PREF_NAME: setAppRunFirst replaces it
 * and commits synchronously, and getAppRunFirst reads it back, returning "FIRST" until a value has
 * been stored.
 */
package com.alrevel.michael_jackson_music_songs_lyrics_videos;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    // Shared preferences file name
    private static final String PREF_NAME = "Begood";

    // All Shared Preferences Keys
    private static final String KEY_SET_APP_RUN_FIRST = "KEY_SET_APP_RUN_FIRST";

    // Constructor
    public SharedPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is opened here and reused by each setAppRunFirst call on this instance.
        editor = pref.edit();
    }

    //App Run First
    public void setAppRunFirst(String App_RunFirst) {
        editor.remove(KEY_SET_APP_RUN_FIRST);
        editor.putString(KEY_SET_APP_RUN_FIRST, App_RunFirst);

        // commit changes
        editor.commit();
    }

    public String getAppRunFirst(){
        return pref.getString(KEY_SET_APP_RUN_FIRST, "FIRST");
    }

}
