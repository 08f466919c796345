package com.alrevel.michael_jackson_music_songs_lyrics_videos;

/**
 * One search result: its title, its YouTube video id and its thumbnail URL.
 */
public class Video {

    private String video_title, video_url, video_thumbnail;

    public Video(String video_title, String video_url, String video_thumbnail) {
        this.video_title = video_title;
        this.video_url = video_url;
        this.video_thumbnail = video_thumbnail;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }
}
