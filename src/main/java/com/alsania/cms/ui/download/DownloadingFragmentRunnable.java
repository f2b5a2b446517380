package com.alsania.cms.ui.download;

import com.alsania.downloader.model.VideoTaskItem;

/**
 * Same dispatch pattern for the DownloadingFragment$1 listener, which has nine callbacks.
 */
public final class DownloadingFragmentRunnable implements Runnable {
    public final int lambdaId;
    public final DownloadingFragment$1 listener;
    public final VideoTaskItem item;

    public DownloadingFragmentRunnable(DownloadingFragment$1 listener, VideoTaskItem videoTaskItem, int i) {
        this.lambdaId = i;
        this.listener = listener;
        this.item = videoTaskItem;
    }

    @Override
    public final void run() {
        // 0 speed, 1 pending, 2 start, 3 success, 4 prepare, 5 progress, 6 pause, 7 default. Every
        // other id falls through to error, so a new callback needs its own case before the
        // default.
        switch (this.lambdaId) {
            case 0:
                DownloadingFragment$1.lambda$dispatchDownloadSpeed$0(this.listener, this.item);
                return;
            case 1:
                DownloadingFragment$1.lambda$dispatchDownloadPending$1(this.listener, this.item);
                return;
            case 2:
                DownloadingFragment$1.lambda$dispatchDownloadStart$2(this.listener, this.item);
                return;
            case 3:
                DownloadingFragment$1.lambda$dispatchDownloadSuccess$3(this.listener, this.item);
                return;
            case 4:
                DownloadingFragment$1.lambda$dispatchDownloadPrepare$4(this.listener, this.item);
                return;
            case 5:
                DownloadingFragment$1.lambda$dispatchDownloadProgress$5(this.listener, this.item);
                return;
            case 6:
                DownloadingFragment$1.lambda$dispatchDownloadPause$6(this.listener, this.item);
                return;
            case 7:
                DownloadingFragment$1.lambda$dispatchDownloadDefault$7(this.listener, this.item);
                return;
            default:
                DownloadingFragment$1.lambda$dispatchDownloadError$8(this.listener, this.item);
                return;
        }
    }
}
