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

/**
 * Shows Video items in item_video cells. The list is kept by reference, so additions appear only
 * after notifyDataSetChanged.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    List<Object> mRecView;

    public VideoAdapter(Context context, List<Object> mRecView) {
        this.context = context;
        this.mRecView = mRecView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View videoListItemView = LayoutInflater.from(context).inflate(R.layout.item_video,  viewGroup, false);
        return new ViewHolder(videoListItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder listvideo = (ViewHolder) viewHolder;
        // Every entry must be a Video, or this cast throws ClassCastException.
        Video vidlist = (Video) mRecView.get(i);

        Glide.with(context).load(vidlist.getVideo_thumbnail()).asBitmap().into(listvideo.videoImage);

        // The title is bound on every bind, so a recycled cell never keeps the previous item's
        // text.
        listvideo.videoTitle.setText(vidlist.getVideo_title());
    }

    @Override
    public int getItemCount() {
        return mRecView.size();
    }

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
