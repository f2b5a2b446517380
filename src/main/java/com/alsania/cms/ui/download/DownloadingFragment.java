/*
 * Lists unfinished download tasks, in one column in portrait and a 2-column grid in landscape, and
 * keeps the rows in step with downloader events between onStart and onStop. reload replaces the
 * rows with DownloadMgrInner's downloading list and toggles the empty-state view. It runs on start
 * and on every pending event, while the other events refresh or remove single rows on the main
 * thread. Each row's buttons report through a ProgressLayout listener that maps them to
 * VideoDownloadManager calls by URL, and tapping a row opens the task in PlayerActivity.
 */
package com.alsania.cms.ui.download;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alsania.cms.PlayerActivity;
import com.alsania.cms.adapter.DownloadingAdapter;
import com.alsania.cms.adapter.OnItemClickListener;
import com.alsania.cms.databinding.FragmentDownloadingBinding;
import com.alsania.cms.widget.ProgressLayout;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.listener.DownloadListener;
import com.alsania.downloader.model.VideoTaskItem;

public class DownloadingFragment extends Fragment {

    private static final String TAG = "XXXXDownloadingFragment";

    private FragmentDownloadingBinding binding;

    public static DownloadingFragment newInstance() {
        return new DownloadingFragment();
    }

    /**
     * Created in onViewCreated before onStart first calls reload, which fills it.
     */
    DownloadingAdapter adapter;

    final Handler handler = new Handler(Looper.getMainLooper());

    public void log(final String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        binding = FragmentDownloadingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        reload();
        DownloadMgrInner.getInstance().addDownloadListener(listener);
    }

    /**
     * Replaces every row rather than merging, so it also picks up tasks the adapter has not seen.
     * The empty-state view is visible only when the new list is empty.
     */
    private void reload() {
        adapter.setData(DownloadMgrInner.getInstance().getDownloadingList());
        binding.info.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStop() {
        DownloadMgrInner.getInstance().removeDownloadListener(listener);
        super.onStop();
    }

    /**
     * Error, pause, prepare, progress, speed and start refresh the task's row in place. Success
     * and default remove it; on success, DownloadedFragment adds the same task to its own grid.
     */
    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onDownloadDefault(final VideoTaskItem taskItem) {
            handler.post(() -> adapter.remove(taskItem));
        }

        @Override
        public void onDownloadError(final VideoTaskItem taskItem) {
            handler.post(() -> adapter.notifyChanged(taskItem));
        }

        @Override
        public void onDownloadPause(final VideoTaskItem taskItem) {
            handler.post(() -> adapter.notifyChanged(taskItem));
        }

        @Override
        public void onDownloadPending(final VideoTaskItem taskItem) {
            // A task started while this page is shown is not in the adapter yet, so the list is
            // reloaded.
            handler.post(() -> reload());
        }

        @Override
        public void onDownloadPrepare(final VideoTaskItem taskItem) {
            handler.post(() -> adapter.notifyChanged(taskItem));
        }

        @Override
        public void onDownloadProgress(final VideoTaskItem taskItem) {
            handler.post(() -> adapter.notifyChanged(taskItem));
        }

        @Override
        public void onDownloadSpeed(final VideoTaskItem taskItem) {
            handler.post(() -> adapter.notifyChanged(taskItem));
        }

        @Override
        public void onDownloadStart(final VideoTaskItem taskItem) {
            handler.post(() -> adapter.notifyChanged(taskItem));
        }

        @Override
        public void onDownloadSuccess(final VideoTaskItem taskItem) {
            handler.post(() -> adapter.remove(taskItem));
        }
    };

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new DownloadingAdapter();
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                VideoTaskItem entity = adapter.getItem(position);
                PlayerActivity.play(getActivity(), entity);
            }
        });
        // Button actions go straight to VideoDownloadManager. The resulting state changes return
        // through the listener above, which then updates the rows.
        adapter.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
                @Override
                public void cancel(VideoTaskItem item) {
                    Log.w(TAG, "cancel: " + item.getUrl());
                    // Cancel and delete make the same call with the same arguments, so both have
                    // the same effect.
                    VideoDownloadManager.getInstance().deleteVideoTask(item.getUrl(), true);
                }

                @Override
                public void create(VideoTaskItem item) {
                    Log.d(TAG, "create: " + item.getUrl());
                    // Unlike the other actions, this passes the whole task item rather than only
                    // its URL.
                    VideoDownloadManager.getInstance().startDownload(item);
                }

                @Override
                public void delete(VideoTaskItem item) {
                    VideoDownloadManager.getInstance().deleteVideoTask(item.getUrl(), true);
                }

                @Override
                public void resume(VideoTaskItem item) {
                    Log.w(TAG, "resume: " + item.getUrl());
                    VideoDownloadManager.getInstance().resumeDownload(item.getUrl());
                }

                @Override
                public void stop(VideoTaskItem item) {
                    Log.d(TAG, "stop: " + item.getUrl());
                    VideoDownloadManager.getInstance().pauseDownloadTask(item.getUrl());
                }
            }
        );
        binding.recyclerView.setAdapter(adapter);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        // With change animations turned off, the frequent progress and speed refreshes redraw rows
        // in place instead of cross-fading them.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
