/*
 * Shows a dialog with three actions for one download task, and each handler dismisses the dialog
 * after it acts. Delete sends a local broadcast with DownloadFragment.ACTION_SHOW_DELETE_AD, then
 * pauses the task and deletes it. Re-download first deletes the task if it is completed, then
 * starts a new task built from the old URL, cover, title and group. Open folder starts a content
 * picker on the task's file path, or on the manager's download path when the task has none.
 */
package com.alsania.cms.ui.download;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alsania.cms.databinding.DialogItemModifyBinding;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.model.VideoTaskItem;

public class ItemModifyDialog {

    private final static String TAG = "ItemModifyDialog";

    public static void show(final Context context, final VideoTaskItem taskItem) {
        DialogItemModifyBinding binding = DialogItemModifyBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());
        // Each handler receives the same dialog instance, so it can close the dialog once its
        // action is done.
        binding.delete.setOnClickListener(v -> onDeleteAdClick(context, taskItem, dialog, v));
        binding.restart.setOnClickListener(v -> onRedownloadClick(taskItem, dialog, v));
        binding.openFolder.setOnClickListener(v -> onOpenFileClick(taskItem, context, dialog, v));
        dialog.show();
    }

    public interface ActionListener {

        void onAction(View v);
    }

    private static void onDeleteAdClick(final Context context, final VideoTaskItem taskItem, final Dialog dialog, final View v) {
        Intent intent = new Intent(DownloadFragment.ACTION_SHOW_DELETE_AD);
        // The broadcast goes out before the task is paused and deleted, and only receivers
        // registered with LocalBroadcastManager in this process get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        VideoDownloadManager.getInstance().pauseDownloadTask(taskItem);
        VideoDownloadManager.getInstance().deleteVideoTask(taskItem, true);
        dialog.dismiss();
    }

    private static void onRedownloadClick(final VideoTaskItem taskItem, final Dialog dialog, final View v) {
        // Only a completed task is deleted first; an unfinished task is started again under the
        // same URL without being deleted.
        if (taskItem.isCompleted()) {
            VideoDownloadManager.getInstance().deleteVideoTask(taskItem, true);
        }
        // The new item carries only these four values from the old task, not its progress or
        // state.
        VideoDownloadManager.getInstance().startDownload(
                new VideoTaskItem(taskItem.getUrl(), taskItem.getCoverUrl()  , taskItem.getTitle(), taskItem.getGroupName()));
        dialog.dismiss();
    }

    private static void onOpenFileClick(final VideoTaskItem taskItem, final Context context, final Dialog dialog, View v) {
        String folder = taskItem.getFilePath();
        // A null or empty file path falls back to the manager's download directory.
        if (TextUtils.isEmpty(folder)) {
            folder = VideoDownloadManager.getInstance().getDownloadPath();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        Uri uri = Uri.parse(folder);
        intent.setDataAndType(uri, "file/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        context.startActivity(intent);
        dialog.dismiss();
    }

}
