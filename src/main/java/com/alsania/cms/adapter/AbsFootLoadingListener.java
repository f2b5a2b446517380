/*
 * Scroll listener that calls onLoading when the user scrolls until the last adapter position is
 * visible. onScrollStateChanged records whether a drag or fling is under way, and onScrolled reads
 * the item count and last visible position from a linear or grid layout manager before testing
 * them.
 */
package com.alsania.cms.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * FootView加载监听
 */
public abstract class AbsFootLoadingListener extends RecyclerView.OnScrollListener {
    private static final String TAG = "AbsFootLoadingListener";
    /**
     * 标记RecyclerView是否滑动
     */
    private boolean isScrolled = false;
    private int countItem;
    private int lastItem;

    private void log(String log) {
        Log.d(TAG, log);
    }

    public abstract void onLoading(int countItem, int lastItem);

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if ((newState == RecyclerView.SCROLL_STATE_DRAGGING) || (newState == RecyclerView.SCROLL_STATE_SETTLING)) {
            isScrolled = true;
        } else {
            isScrolled = false;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        //判断RecyclerView的LayoutManager类型
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            countItem = layoutManager.getItemCount();
            lastItem = layoutManager.findLastVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            countItem = layoutManager.getItemCount();
            lastItem = layoutManager.findLastVisibleItemPosition();
        }
        // Fires on every scroll callback while the last position stays visible, so onLoading must
        // ignore repeats. Example: 31 rows with last visible 30 give onLoading(31, 30); an empty
        // list, count 0 and last -1, also passes.
        if (isScrolled) {
            if (countItem != lastItem && lastItem == countItem - 1) {
                // 最后一条数据是加载项
                onLoading(countItem, lastItem);
            }
        }
    }
}
