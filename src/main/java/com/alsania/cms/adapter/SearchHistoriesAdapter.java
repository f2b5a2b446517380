/*
 * Lists search keywords in rows inflated from item_search_history, where each row's root view is
 * the TextView that shows the keyword. setData swaps in a new list, and a tap on a row passes its
 * view and current position to the registered listener, which can then fetch the keyword with
 * getItem.
 */
package com.alsania.cms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.cms.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of saved search keywords. A tap reports the keyword's position.
 */
public class SearchHistoriesAdapter extends RecyclerView.Adapter<SearchHistoriesAdapter.KeyHolder> {
    private final List<String> data = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Copies the keys into the adapter's own list; null leaves the list empty.
     */
    public void setData(List<String> keys) {
        data.clear();
        if (keys != null) {
            data.addAll(keys);
        }
        notifyDataSetChanged();
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns taps off.
     */
    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public KeyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KeyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false));
    }

    /**
     * The cast needs the row layout's root to be a TextView.
     */
    @Override
    public void onBindViewHolder(@NonNull KeyHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position));
    }

    public class KeyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public KeyHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are dropped.
            if (listener != null) {
                listener.onChildClick(v, getAdapterPosition());
            }
        }
    }
}
