package com.alrevel.michael_jackson_music_songs_lyrics_videos;

/**
 * One song that TrackAdapter shows: its image URL, title and user.
 */
public class Track {

    private String songImg, songTitle, songUser;

    public Track(String songImg, String songTitle, String songUser) {
        this.songImg = songImg;
        this.songTitle = songTitle;
        this.songUser = songUser;
    }

    public String getSongImg() {
        return songImg;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getSongUser() {
        return songUser;
    }
}
