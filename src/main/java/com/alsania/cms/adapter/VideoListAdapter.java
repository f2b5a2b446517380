/*
 * Lists VideoUrlInfo entries, optionally in reverse order, and highlights the one being played.
 * The stored list keeps its original order. desc only changes how row positions map to indices, so
 * getItem, getPlayIndexPosition and getPlayIndex(int) each mirror with size - 1 - index while desc
 * is true. playIndex stays an index into the stored list, so it survives revertDesc. Clicks on a
 * row or its download icon go to the registered listener with the adapter position.
 */
package com.alsania.cms.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.cms.R;
import com.alsania.cms.ui.download.DownloadMgrInner;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {
    private final List<VideoUrlInfo> data = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * -1 means nothing is marked. With desc on, getPlayIndexPosition then gives size, which
     * matches no row.
     */
    private int playIndex = -1;
    /**
     * Rows start in reversed order.
     */
    private boolean desc = true;
    /**
     * Chooses between the light and dark item layouts.
     */
    private boolean isLightMode;

    public VideoListAdapter() {
        isLightMode = true;
    }

    public VideoListAdapter(boolean lightMode) {
        isLightMode = lightMode;
    }

    private static final String TAG = "VideoListAdapter";
    private void log(String msg) {
        Log.d(TAG, msg);
    }

    public void addItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * With 5 items and desc true, position 0 reads data.get(4).
     */
    public VideoUrlInfo getItem(int position) {
        if (desc) {
            return data.get(data.size() - 1 - position);
        } else {
            return data.get(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getPlayIndex() {
        return playIndex;
    }

    /**
     * Turns the stored index into a row position; with 5 items, playIndex 1 and desc true, the
     * highlighted row is 3.
     */
    public int getPlayIndexPosition() {
        if (desc) {
            return data.size() - 1 - playIndex;
        } else {
            return playIndex;
        }
    }

    public boolean isDesc() {
        return desc;
    }

    public boolean isPlaying(int position) {
        return getPlayIndexPosition() == position;
    }

    /**
     * Flips only the display order. The data and playIndex stay the same, so the highlight stays
     * on the same entry.
     */
    public void revertDesc() {
        desc = !desc;
        notifyDataSetChanged();
    }

    /**
     * playIndex is taken as an index into datas in its given order, not as a row position.
     */
    public void setData(List<VideoUrlInfo> datas, int playIndex) {
        this.data.clear();
        if (datas != null && !datas.isEmpty()) {
            this.data.addAll(datas);
        }
        this.playIndex = playIndex;
        notifyDataSetChanged();
    }

    /**
     * Stores a stored-list index; a row position can be converted first with getPlayIndex(int).
     */
    public void setPlayingIndex(int newPosition) {
        playIndex = newPosition;
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this leaves playIndex as it was.
     */
    public void setVideoInfos(List<VideoUrlInfo> videos) {
        data.clear();
        if (videos != null && !videos.isEmpty()) {
            data.addAll(videos);
        }
        notifyDataSetChanged();
    }

    /**
     * Turns a row position into a stored-list index; the mapping is its own inverse, so it also
     * undoes getPlayIndexPosition.
     */
    public int getPlayIndex(int position) {
        if (desc) {
            return data.size() - 1 - position;
        } else {
            return position;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        VideoUrlInfo data = getItem(position);
        holder.title.setText(data.title);
        holder.title.setSelected(isPlaying(position));
        // The download icon shows as selected when the download manager already has a task for
        // this url.
        holder.download.setSelected(DownloadMgrInner.getInstance().hasTask(data.url));
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (isLightMode) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_dark, parent, false);
        }
        return new VideoHolder(itemView);
    }

    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AppCompatTextView title;
        private final AppCompatImageView download;

        public VideoHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            title = itemView.findViewById(R.id.play_url_title);
            download = itemView.findViewById(R.id.download);
            download.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onChildClick(v, getAdapterPosition());
            }
        }
    }
}
