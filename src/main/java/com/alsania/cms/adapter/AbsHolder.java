/*
 * View holder that caches child views by id in a SparseArray, so repeated lookups skip
 * findViewById on the row.
 */
package com.alsania.cms.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class AbsHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    private final View mView;

    public AbsHolder(View itemView) {
        super(itemView);
        this.mView = itemView;
    }

    /**
     * 通过设置好的资源ID的的布局Id获取控件
     *
     * @param viewId 控件的id
     * @param <V> view extend of View
     * @return 返回一个id的view
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int viewId) {
        // 从之前的缓存中取得控件
        View view = mViews.get(viewId);
        // An id that is not found caches null, which reads as a miss, so the search repeats on
        // each call; the unchecked cast fails at the caller if V is the wrong type.
        if (view == null) {
            //缓存中没有取得控件，就重新通过控件id找出
            view = mView.findViewById(viewId);
            // 刷新缓存数据
            mViews.put(viewId, view);
        }

        return (V) view;
    }
}
