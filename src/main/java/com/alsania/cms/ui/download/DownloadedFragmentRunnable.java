package com.alsania.cms.ui.download;

import com.alsania.downloader.listener.DownloadListener;
import com.alsania.downloader.model.VideoTaskItem;

/**
 * Runs a DownloadedFragment$1 callback for item. lambdaId 0 runs the default callback and any
 * other value runs the success callback.
 */
public final class DownloadedFragmentRunnable implements Runnable {
    public final int lambdaId;
    public final DownloadListener listener;
    public final VideoTaskItem item;

    public DownloadedFragmentRunnable(DownloadListener listener, VideoTaskItem videoTaskItem, int i) {
        this.lambdaId = i;
        this.listener = listener;
        this.item = videoTaskItem;
    }

    @Override
    public final void run() {
        switch (this.lambdaId) {
            case 0:
                this.listener.onDownloadDefault(this.item);
                return;
            default:
                this.listener.onDownloadSuccess(this.item);
                return;
        }
    }
}
