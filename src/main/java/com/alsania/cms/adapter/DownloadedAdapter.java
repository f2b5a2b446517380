/*
 * Adapter for finished download items held in its own list. setData replaces the list, add puts an
 * item on top and remove drops one, each followed by a full rebind. Each row shows a rounded cover
 * loaded with Glide plus group, title and size text; taps on the row or its delete icon go to the
 * click listener with the position, and a long click opens the item modify dialog.
 */
package com.alsania.cms.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alsania.cms.R;
import com.alsania.cms.ui.download.ItemModifyDialog;
import com.alsania.downloader.model.VideoTaskItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadedAdapter extends RecyclerView.Adapter<DownloadedAdapter.DownloadHolder> {

    private static final String TAG = "DownloadAdapter";

    private OnItemClickListener listener;

    private final List<VideoTaskItem> data = new ArrayList<>();

    private void log(String log) {
        Log.d(TAG, log);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void add(VideoTaskItem item) {
        // New items go to index 0, so the newest appears first.
        this.data.add(0, item);
        this.notifyDataSetChanged();
    }

    public VideoTaskItem getItem(int index) {
        return data.get(index);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void remove(VideoTaskItem item) {
        // Removes the first element equal to item; if none matches, the list is unchanged but
        // still rebinds.
        this.data.remove(item);
        this.notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.listener = clickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<VideoTaskItem> item) {
        // The given list is copied into the adapter's own list; null or empty just clears it.
        this.data.clear();
        if (item != null && !item.isEmpty()) {
            this.data.addAll(item);
        }
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull DownloadHolder holder, int position) {
        VideoTaskItem item = getItem(position);
        // Without a cover URL the item's own URL is loaded, and Glide is asked for the frame at
        // 30000 microseconds, 30 ms into the video. Both paths share the placeholder, fallback and
        // error image and the crop with rounded corners.
        if (TextUtils.isEmpty(item.getCoverUrl())) {
            Glide.with(holder.avatar.getContext())
                    .load(item.getUrl())
                    .placeholder(R.drawable.ic_avatar_def)
                    .fallback(R.drawable.ic_avatar_def)
                    .error(R.drawable.ic_avatar_def)
                    .apply(new RequestOptions().frame(30000L))
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                    .into(holder.avatar);
        } else {
            Glide.with(holder.avatar.getContext())
                    .load(item.getCoverUrl())
                    .placeholder(R.drawable.ic_avatar_def)
                    .fallback(R.drawable.ic_avatar_def)
                    .error(R.drawable.ic_avatar_def)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                    .into(holder.avatar);
        }

        // Group, title and size text are set on every bind, replacing values left from the row's
        // previous item.
        holder.group.setText(item.getGroupName());
        holder.title.setText(item.getTitle());
        holder.info.setText(item.getDownloadSizeString());
    }

    /**
     * Stays -1 until the first onCreateViewHolder reads dimen_8dp; a holder is created before it
     * is bound, so RoundedCorners gets the resource value.
     */
    private int radius = -1;

    @NonNull
    @Override
    public DownloadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (radius <= 0) {
            radius = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded, parent, false);
        return new DownloadHolder(view);
    }

    public class DownloadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView avatar;
        private final AppCompatTextView group;
        private final AppCompatTextView title;
        private final AppCompatTextView info;
        private final AppCompatImageView delete;

        public DownloadHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            group = view.findViewById(R.id.group);
            title = view.findViewById(R.id.title);
            info = view.findViewById(R.id.info);
            delete = view.findViewById(R.id.delete);
            // The holder is stored as the row's tag. The delete icon and the row share onClick,
            // and the view passed on shows which one was tapped.
            view.setTag(this);
            delete.setOnClickListener(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(new HolderLongClickListener(this, 0));
        }

        public static boolean handleLongClick(final DownloadHolder recyclerHolder, final View itemView) {
            return recyclerHolder.showModifyDialog(itemView);
        }

        private boolean showModifyDialog(View view) {
            // Opens the dialog for the item at the holder's current position, unless the row is
            // leaving the list. The long click is always consumed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return true;
            }
            VideoTaskItem taskItem = getItem(getAdapterPosition());
            ItemModifyDialog.show(view.getContext(), taskItem);
            return true;
        }

        @Override
        public void onClick(View v) {
            // Clicks on a row that is being removed, and so has no adapter position, are dropped.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onChildClick(v, getAdapterPosition());
            }
        }

    }
}
