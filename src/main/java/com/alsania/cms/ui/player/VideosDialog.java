/*
 * Shows the episodes of the video held by a CurrentVideoHelper in a bottom-anchored dialog, with
 * one tab per line and a three-column grid. Tapping an episode records the chosen line and index
 * on the helper, passes them to the PickListener and closes the dialog. Tapping an item's download
 * control instead queues a download once storage permissions are granted. The helper and listener
 * arrive only through show(), and onViewCreated reads both, so the dialog depends on show() having
 * set them first.
 */
package com.alsania.cms.ui.player;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alsania.cms.CurrentVideoHelper;
import com.alsania.cms.DetailsActivity;
import com.alsania.cms.R;
import com.alsania.cms.adapter.OnItemClickListener;
import com.alsania.cms.adapter.VideoListAdapter;
import com.alsania.cms.adapter.VideoUrlInfo;
import com.alsania.cms.databinding.DialogVideosBinding;
import com.alsania.cms.db.DbProxy;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.model.VideoTaskItem;
import com.alsania.network.response.VideoData;

import java.util.ArrayList;
import java.util.List;

public class VideosDialog extends AppCompatDialogFragment {
    private static final String TAG = "VideosDialog";

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only while the dialog's
     * view exists.
     */
    private DialogVideosBinding binding;
    private CurrentVideoHelper currentVideoHelper;

    /**
     * The helper passed back has already had setPlayIndex applied with the same line and episode
     * index.
     */
    public interface PickListener {
        void onPick(CurrentVideoHelper currentVideoHelper, int lineIndex, int chosenVideoIndex);
    }

    private PickListener listener;

    /**
     * Created in onViewCreated; both the revert button and the item clicks read it, so they depend
     * on that setup having run.
     */
    private VideoListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogVideosBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * The helper and listener are assigned as plain fields, not fragment arguments, so only the
     * instance built here has them; one the system recreates closes at once. show() then attaches
     * it under TAG.
     */
    public static VideosDialog show(@NonNull FragmentManager fragmentManager, CurrentVideoHelper currentVideoHelper, @NonNull PickListener listener) {
        VideosDialog dialog = new VideosDialog();
        dialog.currentVideoHelper = currentVideoHelper;
        dialog.listener = listener;
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the destroyed view hierarchy is not kept alive by this fragment.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no helper there is no video to list, so the dialog closes before any window or view
        // setup touches it.
        if (currentVideoHelper == null) {
            dismiss();
            return;
        }

        // Anchors the window to the bottom of the screen and lets a tap outside it cancel the
        // dialog.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setTitle(getString(R.string.app_name));


        window.setBackgroundDrawableResource(R.drawable.bg_rect_top_round_black);

        binding.title.setText(currentVideoHelper.getVideoData().vName);

        binding.videosContainer.revert.setOnClickListener(this::onRevertClick);

        adapter = new VideoListAdapter(false);
        adapter.addItemClickListener(new OnItemClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // The download control inside an item is told apart from a tap on the item itself
                // by the clicked view's id.
                if (view.getId() == R.id.download) {
                    // Permissions are being requested; the download is not started this time
                    if (checkPermissionsForDownload()) {
                        return;
                    }
                    VideoUrlInfo urlInfo = adapter.getItem(position);
                    // The download history is written before the download starts, using the same
                    // task entity that is then handed to the download manager.
                    VideoTaskItem downloadEntity = createDownloadEntity(currentVideoHelper.getVideoData(), urlInfo);
                    DbProxy.getInstance().addOrUpdateDownloadHistory(currentVideoHelper.getVideoData(), downloadEntity);
                    VideoDownloadManager.getInstance().startDownload(downloadEntity);

                    return;
                }
                // The selected tab gives the line, and the grid position is mapped to an episode
                // index through the adapter rather than used directly.
                final int lineIndex = binding.videosContainer.tabLines.getSelectedTabPosition();
                final int curVideoIndex = adapter.getPlayIndex(position);
                currentVideoHelper.setPlayIndex(lineIndex, curVideoIndex);
                listener.onPick(currentVideoHelper, lineIndex, curVideoIndex);
                dismiss();
            }
        });
        // Episodes are loaded only when buildLineTabs returns true; otherwise the adapter stays
        // empty, the dialog still opens and the window takes the wrap-content height below.
        if (currentVideoHelper.buildLineTabs(binding.videosContainer.tabLines)) {
            final int lineIndex = binding.videosContainer.tabLines.getSelectedTabPosition();
            List<VideoUrlInfo> videoUrls = currentVideoHelper.getVideoUrls(lineIndex);
            adapter.setData(videoUrls, currentVideoHelper.getPlayingVideoIndex());
            // Scrolls so that the episode currently playing is in view when the dialog opens.
            binding.videosContainer.recyclerView.scrollToPosition(adapter.getPlayIndexPosition());
        }
        // Up to 18 items, six rows of three, the window wraps its content; beyond that its height
        // is capped at three fifths of the screen, so a 2400 px tall screen gives 2400 * 3 / 5 =
        // 1440 px and the grid scrolls inside it.
        if (adapter.getItemCount() <= 18) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            int maxHeight = getResources().getDisplayMetrics().heightPixels * 3 / 5;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        }

        binding.videosContainer.recyclerView.setAdapter(adapter);
        binding.videosContainer.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    /**
     * Returns true when a permission request was issued, telling the caller not to start the
     * download now. The user has to tap again after granting. The request code is the one
     * DetailsActivity uses.
     */
    private boolean checkPermissionsForDownload() {
        ArrayList<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[permissions.size()]), DetailsActivity.PERMISSION_REQUEST_CODE);
            return true;
        }
        return false;
    }

    private VideoTaskItem createDownloadEntity(VideoData videoData, VideoUrlInfo urlInfo) {
        // Argument order is the episode url, the video's vPic, the episode title, then the video
        // name.
        return new VideoTaskItem(urlInfo.url, videoData.vPic, urlInfo.title, videoData.vName);
    }

    /**
     * Wired to the revert button; flips the order of the episodes shown in the grid.
     */
    private void onRevertClick(View view) {
        adapter.revertDesc();
    }
}
