/*
 * Keeps the app's local database work behind one shared instance, covering favorites, download
 * history and watch history, plus an in-memory list of video categories. After init builds the
 * Room database and starts one background thread, most writes are posted to that thread's handler,
 * so they run one at a time in the order they were posted. Reads and a few writes run directly on
 * the caller's thread, which the database builder allows. Each favorite change ends with a local
 * broadcast so listeners can reload. The category list drives short-video detection and the lookup
 * from type id to type name.
 */
package com.alsania.cms.db;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;

import com.alsania.cms.MyApplication;
import com.alsania.downloader.model.VideoTaskItem;
import com.alsania.network.response.VideoData;
import com.alsania.network.response.VideoTypeData;

import java.util.List;

public class DbProxy {
    private static final String TAG = "DbProxy";

    /**
     * Created eagerly, but every DAO and the handler stay null until init runs.
     */
    private static final DbProxy sInstance = new DbProxy();

    /**
     * A single looper thread, so posted tasks never overlap: a favor followed by an unfavor of the
     * same video executes in that order.
     */
    private final HandlerThread dbThread = new HandlerThread("db.thread");
    /**
     * Action of the local broadcast sent after each favorite insert or delete; receivers must
     * register with LocalBroadcastManager for this string.
     */
    public static final String ACTION_DB_FAVOR_CHANGED = "db.favor.changed";
    private Handler handler;
    private FavorVideoDao favorDao;
    private DownloadHistoryDao downloadHistoryDao;
    private WatchHistoryDao watchHistoryDao;
    private List<VideoTypeData> videoTypeDataList;//视频类别数据列表
    /**
     * Type id of the short-video category; it stays -1 until setVideoTypeDataList finds a matching
     * name.
     */
    private short skitTid = -1;

    public static DbProxy getInstance() {
        return sInstance;
    }
    /**
     * Must run before any other method, because it creates the DAOs and the handler that all of
     * them use.
     */
    public void init(Context context) {
        // allowMainThreadQueries lets the synchronous read methods below run on the UI thread
        // without Room rejecting them.
        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "database-name")
                .allowMainThreadQueries()
                .build();
        this.favorDao = db.favorVideoDao();
        this.downloadHistoryDao = db.downloadHistoryDao();
        this.watchHistoryDao = db.watchHistoryDao();

        // The thread is started first because getLooper only returns a looper once the thread is
        // running.
        dbThread.start();
        handler = new Handler(dbThread.getLooper());
        handler.post(DbProxy::doInit);
    }
    private static void doInit() {
    }

    //>>>>>>>>>>>> 点播/短视频 favor start >>>>>>>>>>>>>
    public boolean isFavored(VideoData videoData) {
        // Runs synchronously on the caller's thread; any row for the video id means the video is a
        // favorite.
        FavorVideo vod = favorDao.loadVodFavor(videoData.vId);
        return vod != null;
    }
    public void favor(VideoData videoData) {
        // Only queued, so an isFavored call made right after this may still see the old state
        // until the task runs.
        handler.post(() -> favorDb(videoData));
    }
    public void unfavor(VideoData videoData) {
        handler.post(() -> unfavorDb(videoData));
    }
    public void unfavor(FavorVideo video) {
        handler.post(() -> unfavorVideoDb(video));
    }

    private void unfavorDb(VideoData videoData) {
        FavorVideo vod = favorDao.loadVodFavor(videoData.vId);
        if (vod != null) {
            favorDao.delete(vod);
            notifyFavorDbChanged();
        }
    }

    private void unfavorVideoDb(FavorVideo video) {
        if (video != null) {
            favorDao.delete(video);
            Log.d(TAG, "unfavor: " + video);
            notifyFavorDbChanged();
        }
    }

    /**
     * Rebuilds the row from the latest VideoData. If the video is already a favorite, the old row
     * is deleted and its markTime carried over: a video first favored at T1 and favored again at
     * T2 keeps T1 and only its other fields change. A new favorite gets the current time.
     */
    private void favorDb(VideoData videoData) {
        FavorVideo vod = FavorVideo.toFavorVideo(videoData);
        FavorVideo vodOld = favorDao.loadVodFavor(videoData.vId);
        if (vodOld != null) {
            vod.markTime = vodOld.markTime;
            favorDao.delete(vodOld);
        }
        else {
            vod.markTime = System.currentTimeMillis();
        }
        favorDao.insert(vod);
        notifyFavorDbChanged();
    }
    private void notifyFavorDbChanged() {//通知点播/短视频收藏列表发生变化
        Intent intent = new Intent(ACTION_DB_FAVOR_CHANGED);
        // The application context lets the broadcast go out from the database thread without
        // holding any activity.
        LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
    }
    //short video array
    public List<FavorVideo> favorSkitVideos() {
        // Filters by skitTid, so it returns short videos only after setVideoTypeDataList has set
        // that id; before then it queries with -1.
        return favorDao.getAllSkitFavor(skitTid);//short video
    }

    public List<FavorVideo> favorVideos() {
        return favorDao.getAllFavor();
    }
    //<<<<<<<<<<<< 点播/短视频 favor end <<<<<<<<<<<<<

    //>>>>>>>>>>>> Download start >>>>>>>>>>>>>
    public DownloadHistory getDownloadHistory(VideoTaskItem taskItem) {
        // The task's URL is the primary key of DownloadHistory.
        return getDownloadHistory(taskItem.getUrl());
    }
    public DownloadHistory getDownloadHistory(String url) {
        // Runs on the caller's thread and returns null when no row has this URL.
        return downloadHistoryDao.getDownloadItem(url);
    }
    public void removeDownloadHistory(VideoTaskItem taskItem) {
        // A synchronous delete on the caller's thread, unlike the add path, which is queued.
        downloadHistoryDao.delete(taskItem.getUrl());
    }
    public void clearDownloadHistory() {
        downloadHistoryDao.deleteAll();
    }
    public void addOrUpdateDownloadHistory(VideoData videoData, VideoTaskItem taskItem) {
        addOrUpdateDownloadHistory(videoData, taskItem.getUrl());
    }

    public void addOrUpdateDownloadHistory(VideoData videoData, String url) {
        handler.post(() -> addOrUpdateDownloadHistoryDb(url, videoData));
    }

    /**
     * The first call for a URL inserts a row whose downloadTime and updateTime are the same
     * instant. Later calls for that URL only refresh playUrls and updateTime, so downloadTime and
     * the other copied fields keep their first values.
     */
    private void addOrUpdateDownloadHistoryDb(String url, VideoData videoData) {
        DownloadHistory item = downloadHistoryDao.getDownloadItem(url);
        if (item == null) {
            item = DownloadHistory.toDownloadItem(videoData, url);
            item.downloadTime = item.updateTime = System.currentTimeMillis();
            downloadHistoryDao.insert(item);
        }
        else {//更新
            item.playUrls = videoData.playUrls;
            item.updateTime = System.currentTimeMillis();
            downloadHistoryDao.update(item);
        }
    }
    //<<<<<<<<<<<< Download end <<<<<<<<<<<<<

    //>>>>>>>>>>>> Watch history start >>>>>>>>>>>>>
    public void watch(VideoData videoData) {
        // Null is dropped here, before posting, because watchDb reads videoData.vId.
        if (videoData == null) {
            return;
        }
        handler.post(() -> watchDb(videoData));
    }

    public void removeAllWatchHistory() {
        handler.post(this::removeAllWatchHistoryDb);
    }

    public void removeWatchHistory(WatchHistory watchHistory) {
        if (watchHistory == null) {
            return;
        }
        handler.post(() -> removeWatchHistoryDb(watchHistory));
    }

    private void removeAllWatchHistoryDb() {
        watchHistoryDao.deleteAll();
    }

    private void removeWatchHistoryDb(WatchHistory watchHistory) {
        watchHistoryDao.delete(watchHistory);
    }

    /**
     * Deleting any row with the same vId before inserting leaves one entry per video through this
     * path, holding the newest data.
     */
    private void watchDb(VideoData videoData) {
        WatchHistory watchHistory = WatchHistory.toWatchHistory(videoData);
        WatchHistory watchHistoryOld = watchHistoryDao.getByVid(videoData.vId);
        if (watchHistoryOld != null) {
            watchHistoryDao.delete(watchHistoryOld);
        }
        watchHistoryDao.insert(watchHistory);
    }
    /**
     * Unlike watch, this inserts on the caller's thread and does not remove an existing row for
     * the video.
     */
    public void addWatchHistory(VideoData videoData) {
        WatchHistory watchHistory = WatchHistory.toWatchHistory(videoData);
        watchHistoryDao.insert(watchHistory);
    }
    public List<WatchHistory> watchHistoryVideos() {
        return watchHistoryDao.getHistories();
    }
    //<<<<<<<<<<<< Watch history end <<<<<<<<<<<<<

    public void setVideoTypeDataList(List<VideoTypeData> videoTypeDataList) {
        // The list must not be null, because the loop below iterates it directly.
        this.videoTypeDataList = videoTypeDataList;

        // Every category whose name contains "短" overwrites skitTid, so with several matches the
        // last one wins; with none, skitTid keeps its previous value.
        for (VideoTypeData vtd : videoTypeDataList) {
            if (vtd.tname.contains("短")) {
                skitTid = vtd.tid.shortValue();
            }
        }
    }

    public List<VideoTypeData> getHomeVideoTypeDataList() {
        return videoTypeDataList;
    }

    public short getSkitTid() {
        return skitTid;
    }
    public boolean isSkit(short tid) {
        return skitTid == tid;
    }
    public String getTypeName(short tid) {
        // 0 is answered before any list lookup.
        if (tid == 0) {//首页
            return "首页";
        }
        // Searches main categories, then each one's direct sub-categories. For tid 5, a main entry
        // with tid 5 returns its name; otherwise a sub-category with 5 does. With no match, or a
        // null or empty list, the result is "未知".
        if (null != videoTypeDataList && !videoTypeDataList.isEmpty()) {
            for (VideoTypeData videoType : videoTypeDataList) {
                if (tid == videoType.tid) {//匹配到主类别
                    return videoType.tname;
                }
                List<VideoTypeData> subTypes = videoType.subTypes;
                if (subTypes != null && !subTypes.isEmpty()) {
                    for (VideoTypeData t : videoType.subTypes) {
                        if (tid == t.tid) {
                            return t.tname;
                        }
                    }
                }
            }
        }
        return "未知";
    }


}
