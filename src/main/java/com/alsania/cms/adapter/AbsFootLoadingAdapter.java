/*
 * Base adapter for a paged list that adds a footer row showing a spinner, a loaded total or a
 * failure message. A subclass reports its item count through getLoadedDataCount, and pageSize,
 * totalDataCount, displayFooter and loadState decide whether the footer exists and what it shows.
 * Callers set the total and the load state as pages arrive, and getNextPageIndex gives the page to
 * request next.
 */
package com.alsania.cms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.cms.R;

/**
 * 重复加载FootView
 */
public abstract class AbsFootLoadingAdapter extends RecyclerView.Adapter {

    private static final String TAG = "HomeVideoAdapter";
    public static final int TYPE_HEADER = 100;
    public static final int TYPE_FOOTER = 101;
    protected int pageSize = 30;
    /**
     * -1 means the total is not known yet, which makes hasMoreData true and keeps the footer row.
     */
    protected int totalDataCount = -1;
    protected boolean displayFooter = false;
    protected OnItemClickListener onItemClickListener;
    public static final int STATE_LOAD_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOAD_SUCCESS = 2;
    public static final int STATE_LOAD_FAILED = 3;
    protected int radius = -1;

    private int loadState = STATE_LOAD_IDLE;

    @Override
    public final int getItemCount() {
        int count = getLoadedDataCount();
        if (hasHeader()) {
            count++;
        }
        // A footer row is added while it is requested, while more data may come, or after a failed
        // load. Example: 10 loaded, no header and an unknown total give 11 rows, with the footer
        // at position 10.
        if (displayFooter || hasMoreData() || loadState == STATE_LOAD_FAILED) {
            return count + 1;
        }
        return count;
    }

    public int getLoadState() {
        return this.loadState;
    }

    public int getNextPageIndex() {
        // Returns -1 once every item of a known positive total is loaded; a total of 0 or -1 never
        // stops paging here. With pageSize 30, 60 loaded gives page 2 and 45 gives 1 by integer
        // division, so a partial last page is requested again. A pageSize of 0 with items loaded
        // throws ArithmeticException.
        if (getLoadedDataCount() >= totalDataCount && totalDataCount > 0) {
            return -1;
        }
        if (getLoadedDataCount() == 0) {
            return 0;
        }
        return getLoadedDataCount() / pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean hasHeader() {
        return false;
    }

    public boolean hasMoreData() {
        return totalDataCount == -1 || getLoadedDataCount() < totalDataCount;
    }

    /**
     * Only clears the flag; the footer stays while hasMoreData is true or the last load failed.
     */
    public void hideFooter() {
        displayFooter = false;
        this.notifyDataSetChanged();
    }

    public boolean isLoadingData() {
        return loadState == STATE_LOADING;
    }

    public abstract int getLoadedDataCount();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof FootViewHolder)) {
            return;
        }
        FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
        switch (loadState) {
            // Idle, loading and success fall through to one branch: a spinner while more data may
            // come, otherwise the loaded total if displayFooter is set, or an empty footer.
            case STATE_LOAD_IDLE:
                //空闲
            case STATE_LOADING:
                //加载中
            case STATE_LOAD_SUCCESS:
                //加载成功
                if (hasMoreData()) {
                    // showFooter
                    footViewHolder.loadingInfo.setVisibility(View.GONE);
                    footViewHolder.loadingProgress.setVisibility(View.VISIBLE);
                } else {
                    if (displayFooter) {
                        //show all loaded
                        footViewHolder.loadingInfo.setVisibility(View.VISIBLE);
                        footViewHolder.loadingProgress.setVisibility(View.GONE);
                        String msg = "总计：" + getLoadedDataCount();
                        footViewHolder.loadingInfo.setText(msg);
                    } else {
                        //hide
                        footViewHolder.loadingProgress.setVisibility(View.GONE);
                        footViewHolder.loadingInfo.setVisibility(View.GONE);
                    }
                }
                break;
            case STATE_LOAD_FAILED:
                //加载失败
                footViewHolder.loadingInfo.setVisibility(View.VISIBLE);
                footViewHolder.loadingProgress.setVisibility(View.GONE);
                footViewHolder.loadingInfo.setText("加载失败，请检查网络！");
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (radius <= 0) {
            radius = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        }
        // Only the footer type gets a holder here and any other type returns null, so subclasses
        // create their own rows before falling back to this.
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer_loading_more, viewGroup, false));
        }
        return null;
    }

    /**
     * 设置状态
     */
    public void setLoadState(int state) {
        // Rebinds everything because the state changes the footer's content and, for a failed
        // load, whether the footer row exists.
        this.loadState = state;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * No notify happens here; the new total is seen at the next rebind, for example from
     * setLoadState, so set it before changing the state.
     */
    public void setTotalDataCount(int totalDataCount) {
        this.totalDataCount = totalDataCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        // Mirrors the footer condition in getItemCount, so the footer is the last position; other
        // rows get type 0 from the base adapter unless a subclass overrides this.
        if ((displayFooter || hasMoreData() || loadState == STATE_LOAD_FAILED) && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public ContentLoadingProgressBar loadingProgress;
        public TextView loadingInfo;

        public FootViewHolder(View view) {
            super(view);
            loadingProgress = view.findViewById(R.id.progress_loading);
            loadingInfo = view.findViewById(R.id.reloading);
            // A tap on the info text, which shows the total or the failure message, reaches the
            // listener with the footer's adapter position.
            loadingInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onChildClick(v, FootViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }
}
