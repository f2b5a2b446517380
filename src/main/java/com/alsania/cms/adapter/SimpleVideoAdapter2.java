/*
 * Shows VideoData items as a grid of cards on top of AbsFootLoadingAdapter, which supplies the
 * header and footer view types, hasHeader, radius and totalDataCount used here. Adapter positions
 * are mapped past an optional header into the loaded list. createLayoutManager and
 * createItemDecoration both ask the same adapter for item view types, so header and footer rows
 * get full width and no spacing. setData replaces the list and the total count, addData appends,
 * and both rebind everything. Card clicks either toggle the favorite through DbProxy or open the
 * details screen for the bound item.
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
import com.alsania.cms.utils.AppUtil;
import com.alsania.network.response.VideoData;

import java.util.ArrayList;
import java.util.List;

public class SimpleVideoAdapter2 extends AbsFootLoadingAdapter {

    /**
     * Holds the loaded items only, without the header or footer, so adapter positions are shifted
     * by one when a header is present.
     */
    private final List<VideoData> data = new ArrayList<>();
    /**
     * Picks the skit card layout and the smaller column counts; it is set only by the
     * constructors.
     */
    private boolean isSkit;

    public SimpleVideoAdapter2() {
        this.isSkit = false;
    }

    public SimpleVideoAdapter2(boolean isSkit) {
        this.isSkit = isSkit;
    }

    /**
     * Columns: skit mode gives 4 in landscape and 2 otherwise; normal mode gives 6 or 3.
     * For example, normal mode in landscape makes a 6-column grid, and header or footer rows
     * take all 6.
     */
    public static GridLayoutManager createLayoutManager(Context context, int orientation,
                                                        final SimpleVideoAdapter2 adapter) {
        final int spanCount;
        if (adapter.isSkit) {
            spanCount = orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 2;
        } else {
            spanCount = orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 3;
        }
        GridLayoutManager lm = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        // The lookup asks the adapter at layout time, so it follows header and footer changes
        // without a new layout manager.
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

    /**
     * Appends a page without touching totalDataCount; a null or empty page still calls
     * notifyDataSetChanged.
     */
    public void addData(List<VideoData> datas) {
        if (datas != null && !datas.isEmpty()) {
            this.data.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new Simple2ItemDecoration(context);
    }

    /**
     * Subtracts one for the header, then returns null for any index outside the list, which covers
     * the header and footer. For example, with a header, position 3 reads data.get(2) and position
     * 0 gives null.
     */
    public VideoData getItem(int position) {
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
            // Reads the item by the holder's current adapter position, which getItem shifts past
            // the header.
            VideoData data = getItem(holder.getAdapterPosition());

            // The default video avatar serves as placeholder, fallback and error image; the cover
            // is center-cropped and then rounded with the radius that onCreateViewHolder fills in.
            Glide.with(vh.cover.getContext())
                    .load(data.vPic)
                    .placeholder(AppUtil.getDefaultVideoAvatar())
                    .fallback(AppUtil.getDefaultVideoAvatar())
                    .error(AppUtil.getDefaultVideoAvatar())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                    .into(vh.cover);

            vh.title.setText(data.vName);
            vh.publishInfo.setText(data.vPublishyear+" "+data.vPublisharea);
            // Ad entries show a fixed AD note, hide the favorite icon and blank the publish text.
            // Other entries set the favorite icon's selected state from DbProxy, and onClick reads
            // that state to choose favor or unfavor.
            if (data.isAd()) {
                vh.note.setText("AD");
                vh.favor.setVisibility(View.GONE);
                vh.publishInfo.setText("");
            } else {
                vh.note.setText(data.getvNote());
                vh.favor.setVisibility(View.VISIBLE);
                vh.favor.setSelected(DbProxy.getInstance().isFavored(data));
                vh.publishInfo.setText(data.vPublishyear+" "+data.vPublisharea);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // radius is read once from the first parent's resources and kept for later holders and
        // binds.
        if (radius <= 0) {
            radius = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        }
        // Only the footer type goes to the base class. Every other type gets a video item layout.
        if (viewType == TYPE_FOOTER) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View itemView;
        if (isSkit) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_simple_video_skit, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_simple_video2, parent, false);
        }
        return new VideoHolder(itemView);
    }

    /**
     * Replaces all loaded items and stores totalCount in totalDataCount separately from the list
     * size.
     */
    public void setData(int totalCount, List<VideoData> datas) {
        this.data.clear();
        this.totalDataCount = totalCount;
        if (datas != null && !datas.isEmpty()) {
            this.data.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Cover and title clicks open the details screen, and favorite-icon clicks toggle the stored
     * favorite. The holder is also kept as the item view's tag.
     */
    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView cover;
        public TextView title;
        public TextView note;
        public TextView publishInfo;
        public ImageView favor;

        public VideoHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.avatar);
            title = itemView.findViewById(R.id.name);
            note = itemView.findViewById(R.id.note);
            publishInfo = itemView.findViewById(R.id.publishInfo);
            favor = itemView.findViewById(R.id.favor);

            cover.setOnClickListener(this);
            title.setOnClickListener(this);
            favor.setOnClickListener(this);
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.favor) {
                // The selected state set during binding tells whether this item is currently
                // favored.
                if (v.isSelected()) {
                    DbProxy.getInstance().unfavor(getItem(getAdapterPosition()));
                } else {
                    DbProxy.getInstance().favor(getItem(getAdapterPosition()));
                }
            } else {
                DetailsActivity.start(v.getContext(), getItem(getAdapterPosition()));
            }
        }
    }

    /**
     * Inner class, so getItemViewType and hasHeader below are the enclosing adapter's. Each item
     * gets a gap on one side, sized from the dimen_6dp resource and chosen by position parity;
     * header and footer rows get none.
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
            // Parity flips when a header takes position 0, so the first item always gets the right
            // gap and the second the left. Without a header, position 0 gets right and 1 gets
            // left; with one, position 1 gets right and 2 gets left.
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
