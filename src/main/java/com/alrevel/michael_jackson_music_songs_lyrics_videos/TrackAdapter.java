/*
 * Feeds a RecyclerView with rows of the item_track layout, one per list element, each showing a
 * Track's image loaded by Glide along with its title and user text.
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

public class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Held by reference, not copied, and typed as Object: every element must be a Track, or the
     * cast in onBindViewHolder throws ClassCastException.
     */
    List<Object> trackList;

    public TrackAdapter(Context context, List<Object> trackList) {
        this.context = context;
        this.trackList = trackList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View videoListItemView = LayoutInflater.from(context).inflate(R.layout.item_track,  parent, false);
        return new ViewHolder(videoListItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder trackHolder = (ViewHolder) holder;
        Track track = (Track) trackList.get(position);

        // When the image cannot be loaded, the ic_louncher drawable is shown in its place.
        Glide.with(context).load(track.getSongImg()).asBitmap()
                .error(R.drawable.ic_louncher)
                .into(trackHolder.songImage);

        trackHolder.songtitle.setText(track.getSongTitle());
        trackHolder.username.setText(track.getSongUser());
    }

    @Override
    public int getItemCount() {
        return trackList.size();
    }

    /**
     * Finds the row's three views once when the row is inflated, so rebinding a recycled row skips
     * the lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView songImage;
        TextView songtitle,username;

        public ViewHolder(View itemView) {
            super(itemView);
            songImage = itemView.findViewById(R.id.imgSong);
            songtitle = itemView.findViewById(R.id.songTitle);
            username = itemView.findViewById(R.id.songUser);
        }
    }
}
