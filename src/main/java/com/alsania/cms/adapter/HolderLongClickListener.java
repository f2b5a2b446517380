/*
 * Routes a long click on a list row to the static long-click handler of the holder it was built
 * with, casting the stored holder to the downloaded or downloading adapter's holder type according
 * to the stored type code.
 */
package com.alsania.cms.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderLongClickListener implements View.OnLongClickListener {
    // 0 selects the downloaded list holder, anything else the downloading list holder
    public final int type;
    public final RecyclerView.ViewHolder holder;

    public HolderLongClickListener(RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0:
                // A type of 0 must be paired with a DownloadHolder, or this cast throws
                // ClassCastException.
                return DownloadedAdapter.DownloadHolder.handleLongClick((DownloadedAdapter.DownloadHolder) holder, view);
            default:
                return DownloadingAdapter.DownloadingHolder.handleLongClick((DownloadingAdapter.DownloadingHolder) holder, view);
        }
    }
}
