package com.alsania.downloader.listener;

import com.alsania.downloader.model.VideoTaskItem;

/**
 * Receives a task's state changes, always on the main thread. Every callback is empty, so a
 * listener overrides only those it needs.
 */
public class DownloadListener {
    // Deleted: the task is gone from the manager's list.
    public void onDownloadDefault(VideoTaskItem item) {
    }

    // Queued, waiting for a free download slot.
    public void onDownloadPending(VideoTaskItem item) {
    }

    // Working out whether the url is a plain file or an m3u8 playlist.
    public void onDownloadPrepare(VideoTaskItem item) {
    }

    public void onDownloadStart(VideoTaskItem item) {
    }

    public void onDownloadProgress(VideoTaskItem item) {
    }

    public void onDownloadSpeed(VideoTaskItem item) {
    }

    public void onDownloadPause(VideoTaskItem item) {
    }

    public void onDownloadError(VideoTaskItem item) {
    }

    public void onDownloadSuccess(VideoTaskItem item) {
    }
}
