package com.alsania.downloader;

import android.content.Context;

/**
 * Settings of the download manager, made by VideoDownloadManager.Build. The count and the merge
 * setting can change while the manager runs.
 */
public class VideoDownloadConfig {
    final Context context;
    final String cacheRoot;
    final int connTimeOut;
    final int readTimeOut;
    final boolean ignoreCertErrors;
    volatile int concurrentCount;
    volatile boolean shouldM3U8Merged;

    VideoDownloadConfig(Context context, String cacheRoot, int connTimeOut, int readTimeOut,
                        int concurrentCount, boolean ignoreCertErrors, boolean shouldM3U8Merged) {
        this.context = context;
        this.cacheRoot = cacheRoot;
        this.connTimeOut = connTimeOut;
        this.readTimeOut = readTimeOut;
        this.concurrentCount = concurrentCount;
        this.ignoreCertErrors = ignoreCertErrors;
        this.shouldM3U8Merged = shouldM3U8Merged;
    }

    public int getConcurrentCount() {
        return concurrentCount;
    }
}
