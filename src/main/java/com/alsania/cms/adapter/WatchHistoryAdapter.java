/*
 * Shows watch-history records as a grid on top of AbsFootLoadingAdapter, mapping adapter positions
 * past an optional header into the loaded list. Binding assigns each record to a FavorVideo, so
 * WatchHistory is used as a FavorVideo subtype. setData and remove keep totalDataCount equal to
 * the list size. The layout manager and the item decoration both ask this adapter for view types,
 * so header and footer rows get full width and no spacing. Cover and title clicks open the details
 * screen, and delete-icon clicks go to the registered listener.
 */
package com.alsania.cms.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alsania.cms.DetailsActivity;
import com.alsania.cms.R;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.db.FavorVideo;
import com.alsania.cms.db.WatchHistory;

import java.util.ArrayList;
import java.util.List;

public class WatchHistoryAdapter extends AbsFootLoadingAdapter {

    /**
     * Receives only delete-icon clicks.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Holds the loaded records only, without the header or footer.
     */
    private final List<WatchHistory> data = new ArrayList<>();

    public WatchHistoryAdapter() {
    }

    /**
     * Columns: 6 in landscape, otherwise 3. Header and footer rows take the full width.
     */
    public static GridLayoutManager createLayoutManager(Context context, int orientation, final WatchHistoryAdapter adapter) {
        int spanCount = orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 3;
        GridLayoutManager lm = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // header and footer rows span the whole width
                if (adapter.getItemViewType(position) == TYPE_HEADER
                        || adapter.getItemViewType(position) == TYPE_FOOTER) {
                    return spanCount;
                }
                return 1;
            }
        });
        return lm;
    }

    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new Simple2ItemDecoration(context);
    }

    /**
     * Subtracts one for the header and returns null outside the list. For example, with a header,
     * position 1 reads data.get(0).
     */
    public WatchHistory getItem(int position) {
        if (hasHeader()) {
            position--;
        }
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public int getLoadedDataCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoHolder) {
            VideoHolder vh = (VideoHolder) holder;
            // The record is read through its FavorVideo fields.
            FavorVideo data = getItem(holder.getAdapterPosition());

            Glide.with(vh.cover.getContext())
                    .load(data.vPic)
                    .placeholder(R.drawable.ic_avatar_def)
                    .fallback(R.drawable.ic_avatar_def)
                    .error(R.drawable.ic_avatar_def)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                    .into(vh.cover);

            vh.title.setText(data.vName);
            // The publish text joins the year with the category name that DbProxy looks up by the
            // record's tid, narrowed to short.
            vh.publishInfo.setText(data.vPublishyear+" "+ DbProxy.getInstance().getTypeName(data.tid.shortValue()));
            vh.note.setText(data.vNote.trim());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // radius is read once from the first parent's resources and then reused.
        if (radius <= 0) {
            radius = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        }
        // Only the footer type goes to the base class. Every other type gets the history item
        // layout.
        if (viewType == TYPE_FOOTER) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_history, parent, false);
        return new VideoHolder(itemView);
    }

    /**
     * contains and remove go by WatchHistory equality. An absent record changes nothing and
     * triggers no rebind; otherwise totalDataCount is reset to the new list size.
     */
    public void remove(WatchHistory history) {
        if (data != null) {
            if (data.contains(history)) {
                data.remove(history);
                totalDataCount = data.size();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The total always matches the list size, and a null or empty list gives 0.
     */
    public void setData(List<WatchHistory> list) {
        this.data.clear();
        if (list != null && !list.isEmpty()) {
            this.totalDataCount = list.size();
            this.data.addAll(list);
        } else {
            this.totalDataCount = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Cover and title open details, and the delete icon is passed to the listener with the adapter
     * position. The holder is also kept as the item view's tag.
     */
    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView cover;
        public ImageView delete;
        public TextView title;
        public TextView note;
        public TextView publishInfo;

        public VideoHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.avatar);
            title = itemView.findViewById(R.id.name);
            note = itemView.findViewById(R.id.note);
            publishInfo = itemView.findViewById(R.id.publishInfo);
            delete = itemView.findViewById(R.id.delete);

            cover.setOnClickListener(this);
            title.setOnClickListener(this);
            delete.setOnClickListener(this);
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.delete) {
                if (onItemClickListener != null) {
                    onItemClickListener.onChildClick(v, getAdapterPosition());
                }
            } else {
                // Converts the record to VideoData for the details screen.
                DetailsActivity.start(v.getContext(), FavorVideo.toVideoData(getItem(getAdapterPosition())));
            }
        }
    }

    /**
     * Inner class that uses the enclosing adapter's getItemViewType and hasHeader. Each item gets
     * a gap on one side, chosen by position parity; header and footer rows get none.
     */
    public class Simple2ItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public Simple2ItemDecoration(Context context) {
            space = context.getResources().getDimensionPixelOffset(R.dimen.dimen_6dp);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            int itemViewType = getItemViewType(position);
            if (itemViewType == TYPE_FOOTER || itemViewType == TYPE_HEADER) {
                return;
            }
            // Parity flips when a header takes position 0, so the first item gets the right gap
            // and the second the left: without a header, position 0 gets right; with one, position
            // 1 does.
            if (hasHeader()) {
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = space;
                } else {
                    outRect.right = space;
                }
            } else {
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.right = space;
                } else {
                    outRect.left = space;
                }
            }
        }
    }
}
