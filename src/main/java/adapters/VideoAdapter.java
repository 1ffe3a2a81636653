/*
 * Binds a list of videos to a RecyclerView. Each row shows the video's name and a thumbnail that
 * Picasso loads from the URL the Video builds out of its key. A tap hands only the video's watch
 * URL, not the Video itself, to the listener set by setVideoClickListener. updateVideos replaces
 * the list and refreshes all rows.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.stream.indiamatch.livetv.R;

import java.util.List;

import models.Video;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public interface VideoClickListener {
        void onVideoClick(String url);
    }

    /**
     * Caches the row's thumbnail image and name text views, found once per inflated row.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;

        VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.video_thumbnail);
            name = itemView.findViewById(R.id.video_name);
        }
    }

    /**
     * getItemCount and onBindViewHolder read this list directly, so a null list would make both
     * throw.
     */
    private List<Video> videos;
    private VideoClickListener videoClickListener;

    public VideoAdapter(List<Video> videos) {
        this.videos = videos;
    }

    public void updateVideos(List<Video> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        final Video video = videos.get(position);
        holder.name.setText(video.getName());
        Picasso.get().load(video.getThumbnail()).into(holder.thumbnail);
        // The listener is looked up at tap time, so one set after binding still receives the URL.
        // With none set, the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoClickListener != null) {
                    videoClickListener.onVideoClick(video.getUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
