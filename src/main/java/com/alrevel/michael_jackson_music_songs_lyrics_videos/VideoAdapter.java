/*
 * Feeds the video grid: each item_video cell gets a Video's thumbnail, loaded by Glide from its
 * URL, and its title.
 */
package com.alrevel.michael_jackson_music_songs_lyrics_videos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    /**
     * The same list VideoActivity appends search results to, held by reference, so its
     * notifyDataSetChanged refreshes this adapter; each element must be a Video or the cast in
     * onBindViewHolder throws.
     */
    List<Object> videoList;

    public VideoAdapter(Context context, List<Object> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View videoListItemView = LayoutInflater.from(context).inflate(R.layout.item_video,  viewGroup, false);
        return new ViewHolder(videoListItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder videoHolder = (ViewHolder) viewHolder;
        Video video = (Video) videoList.get(i);

        // No error image is set here, unlike in TrackAdapter.
        Glide.with(context).load(video.getVideo_thumbnail()).asBitmap().into(videoHolder.videoImage);

        videoHolder.videoTitle.setText(video.getVideo_title());
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Looks up the image and title views once per inflated cell, so recycled cells rebind without
     * searching again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView videoImage;
        public TextView videoTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            videoImage = itemView.findViewById(R.id.vid_image);
            videoTitle = itemView.findViewById(R.id.vid_title);
        }
    }
}
