/*
 * Sets up process-wide services when the app starts: it stores a static instance for getContext,
 * starts ad SDK setup on a background thread, initializes DbProxy, makes sure the video cache
 * folder exists, then configures VideoDownloadManager before DownloadMgrInner.init. INSTANCE is
 * assigned first because initAds and the DbProxy call both read it through getContext.
 */
package com.alsania.cms;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.download.DownloadMgrInner;
import com.alsania.cms.utils.AppUtil;
import com.alsania.downloader.VideoDownloadConfig;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.utils.VideoStorageUtils;

import java.io.File;

public class MyApplication extends Application {

    public static MyApplication getContext() {
        return INSTANCE;
    }

    /**
     * Null until onCreate runs.
     */
    private static MyApplication INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        // Ads are initialized off the main thread
        new Thread(this::initAds).start();

        DbProxy.getInstance().init(MyApplication.getContext());
        File file = VideoStorageUtils.getVideoCacheDir();
        if (!file.exists()) {
            // mkdir creates only the last folder level, and its result is not checked.
            file.mkdir();
        }
        // Both timeouts are 2 * 60 * 1000 = 120,000 ms, at most 3 downloads run at once,
        // certificate errors are not ignored, and M3U8 merging follows the stored setting.
        VideoDownloadConfig config = new VideoDownloadManager.Build(this)
                .setCacheRoot(file.getAbsolutePath())
                .setTimeOut(2 * 60 * 1000, 2 * 60 * 1000)
                .setConcurrentCount(3)
                .setIgnoreCertErrors(false)
                .setShouldM3U8Merged(AppUtil.getMergeM3u8Setting(this))
                .buildConfig();
        // The manager gets its config before DownloadMgrInner is initialized.
        VideoDownloadManager.getInstance().initConfig(config);
        DownloadMgrInner.getInstance().init();
    }

    private void initAds() {
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
