/*
 * Wraps one DownloadListener callback and its VideoTaskItem in a Runnable, so a single class can
 * carry any of seven callbacks to whatever thread or queue runs it. All three fields are set once
 * in the constructor, and run() only reads them. This numbering is specific to this class: the
 * same code means a different callback in the other listener runnables.
 */
package com.alsania.cms.ui.download;

import com.alsania.downloader.listener.DownloadListener;
import com.alsania.downloader.model.VideoTaskItem;

/**
 * One Runnable class serves several listener callbacks. callbackId picks which DownloadService
 * listener callback runs with item.
 */
public final class DownloadServiceRunnable implements Runnable {
    public final int callbackId;
    public final DownloadListener listener;
    public final VideoTaskItem item;

    public DownloadServiceRunnable(DownloadListener listener, VideoTaskItem item, int callbackId) {
        this.callbackId = callbackId;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.callbackId) {
            case 0:
                this.listener.onDownloadError(this.item);
                return;
            case 1:
                this.listener.onDownloadPause(this.item);
                return;
            case 2:
                this.listener.onDownloadStart(this.item);
                return;
            case 3:
                this.listener.onDownloadDefault(this.item);
                return;
            case 4:
                this.listener.onDownloadProgress(this.item);
                return;
            case 5:
                this.listener.onDownloadSuccess(this.item);
                return;
            // Any callbackId outside 0 to 5, for example 6 or -1, falls through to the speed
            // callback, so no value is ignored and none throws here.
            default:
                this.listener.onDownloadSpeed(this.item);
                return;
        }
    }
}
