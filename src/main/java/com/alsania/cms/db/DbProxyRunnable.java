/*
 * Wraps one DbProxy call on a single VideoData as a Runnable, so the database operation happens on
 * whatever thread invokes run(). The action code picks whether that call is unfavor, watch or
 * favor.
 */
package com.alsania.cms.db;

import com.alsania.network.response.VideoData;

public final class DbProxyRunnable implements Runnable {
    // Selects which DbProxy operation run() performs.
    public final int action;
    public final DbProxy proxy;
    public final VideoData videoData;

    public DbProxyRunnable(DbProxy proxy, VideoData videoData, int action) {
        this.action = action;
        this.proxy = proxy;
        this.videoData = videoData;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.proxy.unfavor(this.videoData);
                return;
            case 1:
                this.proxy.watch(this.videoData);
                return;
            // Any code other than 0 or 1, including negative values, falls through to favor.
            default:
                this.proxy.favor(this.videoData);
                return;
        }
    }
}
