package com.alsania.cms.ui.download;

import com.alsania.downloader.model.VideoTaskItem;

/**
 * One Runnable class serves several listener callbacks. lambdaId picks which DownloadService$1
 * callback runs with item.
 */
public final class DownloadServiceRunnable implements Runnable {
    public final int lambdaId;
    public final DownloadService$1 listener;
    public final VideoTaskItem item;

    public DownloadServiceRunnable(DownloadService$1 listener, VideoTaskItem videoTaskItem, int i) {
        this.lambdaId = i;
        this.listener = listener;
        this.item = videoTaskItem;
    }

    @Override
    public final void run() {
        // Ids 0 to 5 run error, pause, start, default, progress and success. Any other id,
        // including negatives, runs the speed callback, so callers must pass exactly the id of the
        // callback they want.
        switch (this.lambdaId) {
            case 0:
                DownloadService$1.lambda$dispatchDownloadError$0(this.listener, this.item);
                return;
            case 1:
                DownloadService$1.lambda$dispatchDownloadPause$1(this.listener, this.item);
                return;
            case 2:
                DownloadService$1.lambda$dispatchDownloadStart$2(this.listener, this.item);
                return;
            case 3:
                DownloadService$1.lambda$dispatchDownloadDefault$3(this.listener, this.item);
                return;
            case 4:
                DownloadService$1.lambda$dispatchDownloadProgress$4(this.listener, this.item);
                return;
            case 5:
                DownloadService$1.lambda$dispatchDownloadSuccess$5(this.listener, this.item);
                return;
            default:
                DownloadService$1.lambda$dispatchDownloadSpeed$6(this.listener, this.item);
                return;
        }
    }
}
