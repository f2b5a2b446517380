/*
 * Receives a snapshot copy of the manager's task list.
 */
package com.alsania.downloader.listener;

import com.alsania.downloader.model.VideoTaskItem;

import java.util.List;

public interface IDownloadInfosCallback {
    void onDownloadInfos(List<VideoTaskItem> items);
}
