/*
 * Shows finished downloads in a grid of 3 columns in portrait and 6 otherwise. onStart loads the
 * downloaded list from DownloadMgrInner and registers a listener, and onStop unregisters it, so
 * the grid only follows events while the page is started. Success events add a task and default
 * events remove one, both on the main thread. Tapping an item's delete view removes it from the
 * grid and deletes the task through VideoDownloadManager, and tapping anywhere else opens it in
 * PlayerActivity.
 */
package com.alsania.cms.ui.download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alsania.cms.PlayerActivity;
import com.alsania.cms.R;
import com.alsania.cms.adapter.DownloadedAdapter;
import com.alsania.cms.adapter.OnItemClickListener;
import com.alsania.cms.databinding.FragmentDownloadedBinding;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.listener.DownloadListener;
import com.alsania.downloader.model.VideoTaskItem;

import java.io.File;

public class DownloadedFragment extends Fragment {

    private static final String TAG = "DownloadedFragment";

    /**
     * Set in onCreateView. onConfigurationChanged, onStart and onViewCreated all read views
     * through it.
     */
    private FragmentDownloadedBinding binding;

    public static DownloadedFragment newInstance() {
        return new DownloadedFragment();
    }

    /**
     * Created in onViewCreated, which runs before onStart, so onStart can fill it and the listener
     * can change it.
     */
    DownloadedAdapter adapter;

    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Opens a content picker pointed at the given path, and returns without action if the path
     * does not exist. Up to API 23 a plain file URI is used, and later levels use a FileProvider
     * URI, whose authority string must match a provider declared in the manifest. If no activity
     * can handle the intent, the stack trace is printed and nothing else happens.
     */
    private void openAssignFolder(String path) {
        File file = new File(path);
        if (!file.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(getContext(), "com.alsania.cms.fileProvider", file);
        }
        intent.setDataAndType(uri, "file/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void log(final String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Installs a new layout manager, so the column count follows the new orientation: 3 in
        // portrait, 6 in landscape or an undefined orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        binding = FragmentDownloadedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is replaced on each start, so tasks that finished while the page was stopped
        // still show up.
        adapter.setData(DownloadMgrInner.getInstance().getDownloadedList());
        DownloadMgrInner.getInstance().addDownloadListener(listener);
        // The empty-state view is shown only when the freshly loaded list has no items.
        binding.info.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStop() {
        DownloadMgrInner.getInstance().removeDownloadListener(listener);
        super.onStop();
    }

    /**
     * Callbacks are posted to the main handler because they change the adapter. Only success and
     * default events are handled; every other event leaves the grid unchanged.
     */
    private final DownloadListener listener = new DownloadListener() {

        @Override
        public void onDownloadDefault(final VideoTaskItem taskItem) {
            handler.post(() -> adapter.remove(taskItem));
        }

        @Override
        public void onDownloadSuccess(final VideoTaskItem taskItem) {
            handler.post(() -> adapter.add(taskItem));
        }
    };

    @Override
    public void onViewCreated(@NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new DownloadedAdapter();
        binding.recyclerView.setAdapter(adapter);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        }
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        // Turning off change animations makes item updates redraw in place instead of
        // cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        adapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                VideoTaskItem entity = adapter.getItem(position);
                // The row is removed from the adapter before the task is deleted, so the grid
                // updates without waiting for a downloader event.
                if (view.getId() == R.id.delete) {
                    adapter.remove(entity);
                    VideoDownloadManager.getInstance().deleteVideoTask(entity, true);
                } else {
                    PlayerActivity.play(getActivity(), entity);
                }
            }
        });
    }

}
