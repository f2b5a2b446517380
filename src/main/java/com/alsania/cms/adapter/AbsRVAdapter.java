/*
 * Generic list adapter: subclasses supply a layout id and a holder for each view type and bind one
 * item of type T at a time, while this class inflates rows, counts items and routes binds with or
 * without payloads.
 */
package com.alsania.cms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbsRVAdapter<T, Holder extends AbsHolder> extends RecyclerView.Adapter<Holder> {

    protected List<T> mData;
    protected Context mContext;
    protected String TAG;

    public AbsRVAdapter(Context context, List<T> list) {
        // The caller's list is kept as is, not copied: outside changes show up here, and a null
        // list fails in getItemCount.
        this.mData = list;
        this.mContext = context;
        // TAG is the last dot-separated part of the class name, for example FooAdapter for
        // com.x.FooAdapter; a nested class keeps its $ part.
        String[] split = getClass().getName().split("\\.");
        TAG = split[split.length - 1];
    }

    public abstract Holder getViewHolder(final View inflate, final int viewType);

    @LayoutRes
    public abstract int setLayoutId(final int viewType);

    public abstract void bindData(Holder holder, int position, T t);

    public void bindData(Holder holder, int position, T t, List<Object> list) {}

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    Holder holder;

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(setLayoutId(viewType), parent, false);
        // The field keeps only the most recently created holder.
        holder = getViewHolder(view, viewType);

        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind; otherwise the four-argument bindData runs, which does
        // nothing unless a subclass overrides it.
        if (payloads == null || payloads.isEmpty()) {
            bindData(holder, position, mData.get(position));
        } else {
            bindData(holder, position, mData.get(position), payloads);
        }
    }
}
