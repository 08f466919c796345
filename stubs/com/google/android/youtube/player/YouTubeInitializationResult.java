// Stand-in for the YouTube Android Player API's reason that a player could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
