package com.alsania.cms.ui.download;

import com.alsania.downloader.model.VideoTaskItem;

/**
 * Runs a DownloadedFragment$1 callback for item. lambdaId 0 runs the default callback and any
 * other value runs the success callback.
 */
public final class DownloadedFragmentRunnable implements Runnable {
    public final int lambdaId;
    public final DownloadedFragment$1 listener;
    public final VideoTaskItem item;

    public DownloadedFragmentRunnable(DownloadedFragment$1 listener, VideoTaskItem videoTaskItem, int i) {
        this.lambdaId = i;
        this.listener = listener;
        this.item = videoTaskItem;
    }

    @Override
    public final void run() {
        switch (this.lambdaId) {
            case 0:
                DownloadedFragment$1.lambda$dispatchDownloadDefault$0(this.listener, this.item);
                return;
            default:
                DownloadedFragment$1.lambda$dispatchDownloadSuccess$1(this.listener, this.item);
                return;
        }
    }
}
