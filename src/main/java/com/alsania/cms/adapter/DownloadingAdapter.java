/*
 * Adapter for downloads still in progress, with each row a ProgressLayout that shows a
 * VideoTaskItem. setData fills the list, and notifyChanged applies an updated item: it replaces
 * the matching entry, or removes it once completed. Button presses in a row are relayed to the
 * adapter's btListener, row taps go to the click listener, and a long click opens the item modify
 * dialog.
 */
package com.alsania.cms.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.cms.R;
import com.alsania.cms.ui.download.ItemModifyDialog;
import com.alsania.cms.widget.ProgressLayout;
import com.alsania.downloader.model.VideoTaskItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingAdapter.DownloadingHolder> {

    private static final String TAG = "DownloadAdapter";

    private OnItemClickListener listener;

    private final List<VideoTaskItem> data = new ArrayList<>();

    private void log(String log) {
        Log.d(TAG, log);
    }

    public VideoTaskItem getItem(int index) {
        return data.get(index);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyChanged(VideoTaskItem data) {
        // Only the first element equal to data is touched; if none matches, nothing changes and no
        // rebind happens. Example: an update for the item at position 2 that reports completion
        // removes it, and later items shift up by one.
        for (int position = 0; position < this.data.size(); position++) {
            VideoTaskItem taskItem = this.data.get(position);
            if (!taskItem.equals(data)) {
                continue;
            }
            if (data.isCompleted()) {
                this.data.remove(position);
            } else {
                // The stored object is swapped for the one passed in, so the next bind shows that
                // object.
                this.data.set(position, data);
            }
            this.notifyDataSetChanged();
            break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void remove(VideoTaskItem item) {
        // Removes the first equal element; it still rebinds when nothing was removed.
        this.data.remove(item);
        this.notifyDataSetChanged();
    }

    private ProgressLayout.OnProgressLayoutBtListener btListener;

    public void setBtListener(ProgressLayout.OnProgressLayoutBtListener btListener) {
        this.btListener = btListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.listener = clickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<VideoTaskItem> item) {
        // The given list is copied; null or empty leaves the adapter empty.
        this.data.clear();
        if (item != null && !item.isEmpty()) {
            this.data.addAll(item);
        }
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull DownloadingHolder holder, int position) {
        VideoTaskItem info = data.get(position);
        holder.pl.setInfo(info);
    }

    @NonNull
    @Override
    public DownloadingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading, parent, false);
        return new DownloadingHolder(view);
    }

    public class DownloadingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ProgressLayout pl;

        public DownloadingHolder(View view) {
            super(view);
            pl = view.findViewById(R.id.pl);
            // One relay per row, made with the holder, reads btListener at press time, so a
            // listener set later still takes effect; while it is null, presses are dropped.
            pl.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
                @Override
                public void cancel(VideoTaskItem item) {
                    if (btListener != null) {
                        btListener.cancel(item);
                    }
                }

                @Override
                public void create(VideoTaskItem item) {
                    if (btListener != null) {
                        btListener.create(item);
                    }
                }

                @Override
                public void delete(VideoTaskItem item) {
                    if (btListener != null) {
                        btListener.delete(item);
                    }
                }

                @Override
                public void resume(VideoTaskItem item) {
                    if (btListener != null) {
                        btListener.resume(item);
                    }
                }

                @Override
                public void stop(VideoTaskItem item) {
                    if (btListener != null) {
                        btListener.stop(item);
                    }
                }
            });
            view.setTag(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(new HolderLongClickListener(this, 1));
        }

        public static boolean handleLongClick(final DownloadingHolder recyclerHolder, final View itemView) {
            return recyclerHolder.showModifyDialog(itemView);
        }

        private boolean showModifyDialog(View view) {
            // Uses the holder's current adapter position to pick the item for the dialog, and the
            // long click is consumed.
            VideoTaskItem taskItem = getItem(getAdapterPosition());
            ItemModifyDialog.show(view.getContext(), taskItem);
            return true;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The listener gets the tapped view and the holder's current adapter position.
                listener.onChildClick(v, getAdapterPosition());
            }
        }

    }
}
