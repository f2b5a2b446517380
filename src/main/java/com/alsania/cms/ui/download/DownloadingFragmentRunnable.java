/*
 * Wraps one of nine DownloadListener callbacks and its VideoTaskItem in a Runnable, with
 * callbackId chosen when the object is built and read only in run(). The numbering does not match
 * DownloadServiceRunnable. Here 0 means speed and 5 means progress, while there 0 means error and
 * 4 means progress. A callbackId must therefore be paired with this class's own table.
 */
package com.alsania.cms.ui.download;

import com.alsania.downloader.listener.DownloadListener;
import com.alsania.downloader.model.VideoTaskItem;

/**
 * Same dispatch pattern for the DownloadingFragment listener, which has nine callbacks.
 */
public final class DownloadingFragmentRunnable implements Runnable {
    public final int callbackId;
    public final DownloadListener listener;
    public final VideoTaskItem item;

    public DownloadingFragmentRunnable(DownloadListener listener, VideoTaskItem item, int callbackId) {
        this.callbackId = callbackId;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.callbackId) {
            case 0:
                this.listener.onDownloadSpeed(this.item);
                return;
            case 1:
                this.listener.onDownloadPending(this.item);
                return;
            case 2:
                this.listener.onDownloadStart(this.item);
                return;
            case 3:
                this.listener.onDownloadSuccess(this.item);
                return;
            case 4:
                this.listener.onDownloadPrepare(this.item);
                return;
            case 5:
                this.listener.onDownloadProgress(this.item);
                return;
            case 6:
                this.listener.onDownloadPause(this.item);
                return;
            case 7:
                this.listener.onDownloadDefault(this.item);
                return;
            // Every value outside 0 to 7, for example 8 or -1, runs the error callback.
            default:
                this.listener.onDownloadError(this.item);
                return;
        }
    }
}
