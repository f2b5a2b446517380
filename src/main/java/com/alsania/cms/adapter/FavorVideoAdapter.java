/*
 * Shows favourite videos as a grid of cards, plus a footer row that its base class builds and
 * binds. setData replaces the whole list and keeps the total count equal to the loaded count, as
 * favourites arrive in one batch. createLayoutManager asks the adapter for each position's view
 * type so the footer can fill a full row. Card taps read the video at the holder's current adapter
 * position from the same list. A tap on the cover or title opens details, and a tap on the
 * favourite mark unfavours the video through the database proxy.
 */
package com.alsania.cms.adapter;

import android.content.Context;
import android.content.res.Configuration;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of favourite videos, loaded all at once. A tap on the cover or title opens details, and a
 * tap on the favourite mark unfavours the video.
 */
public class FavorVideoAdapter extends AbsFootLoadingAdapter {
    /**
     * Backing list for the card rows; onBindViewHolder and onClick index it directly with adapter
     * positions, so card positions must match list indexes.
     */
    private final List<FavorVideo> data = new ArrayList<>();

    /**
     * Columns: 6 in landscape, otherwise 3; the footer takes a whole row.
     */
    public static GridLayoutManager createLayoutManager(Context context, int orientation, final FavorVideoAdapter adapter) {
        // spanCount is effectively final, which lets the anonymous lookup below read it; in
        // portrait the grid has 3 columns, so a footer spans 3 and each card spans 1.
        int spanCount = orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 3;
        GridLayoutManager lm = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Asks the adapter rather than the list, so the footer gets the whole row wherever
                // the base class puts it.
                return adapter.getItemViewType(position) == TYPE_FOOTER ? spanCount : 1;
            }
        });
        return lm;
    }

    /**
     * Copies the items into the adapter's own list, so adding to or removing from the caller's
     * list later does not change the grid; null leaves it empty.
     */
    public void setData(List<FavorVideo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // The total and loaded counts are kept equal, since the whole set of favourites is given
        // in one call.
        totalDataCount = data.size();
        notifyDataSetChanged();
    }

    @Override
    public int getLoadedDataCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer view is built by the base class; every other view type becomes a video card.
        if (viewType == TYPE_FOOTER) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // The corner radius is read from resources at the first card created and reused for every
        // later card.
        if (radius <= 0) {
            radius = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        }
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_video2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders that are not cards, such as the footer, are left to the base class to bind.
        if (!(holder instanceof VideoHolder)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        VideoHolder vh = (VideoHolder) holder;
        FavorVideo video = data.get(position);
        // The cover is center-cropped and then rounded by radius; the default avatar shows while
        // the image loads and if loading fails.
        Glide.with(vh.cover.getContext())
                .load(video.vPic)
                .placeholder(R.drawable.ic_avatar_def)
                .error(R.drawable.ic_avatar_def)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                .into(vh.cover);
        vh.title.setText(video.vName);
        vh.note.setText(video.vNote);
        // Year and area are joined with one space; a null field prints as the text null.
        vh.publishInfo.setText(video.vPublishyear + " " + video.vPublisharea);
        // Every row in this grid is a favourite, so the mark is set selected on each bind.
        vh.favor.setSelected(true);
    }

    /**
     * Inner class so that its click handler can read the outer adapter's list; it listens on the
     * cover, the title and the favourite mark.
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
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's current adapter position, so the tap maps to the video that is in
            // that row now.
            FavorVideo video = data.get(getAdapterPosition());
            if (v.getId() == R.id.favor) {
                // Only the database changes here; the adapter's list is left as it is, so the grid
                // changes only when setData is called again.
                DbProxy.getInstance().unfavor(video);
            } else {
                // Converts the stored favourite into the video data that the details screen takes.
                DetailsActivity.start(v.getContext(), FavorVideo.toVideoData(video));
            }
        }
    }
}
