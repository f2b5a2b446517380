package com.alsania.cms.ui.download;

import com.alsania.downloader.listener.DownloadListener;
import com.alsania.downloader.model.VideoTaskItem;

/**
 * Runs a DownloadedFragment listener callback for item. callbackId 0 runs the default callback
 * and any other value runs the success callback.
 */
public final class DownloadedFragmentRunnable implements Runnable {
    public final int callbackId;
    public final DownloadListener listener;
    public final VideoTaskItem item;

    public DownloadedFragmentRunnable(DownloadListener listener, VideoTaskItem item, int callbackId) {
        this.callbackId = callbackId;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.callbackId) {
            case 0:
                this.listener.onDownloadDefault(this.item);
                return;
            default:
                this.listener.onDownloadSuccess(this.item);
                return;
        }
    }
}
