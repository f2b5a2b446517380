/*
 * Queues, runs and tracks video download tasks through one shared instance. A task enters through
 * startDownload or resume, then enqueue puts it in the waiting deque. While fewer than the
 * configured count run, schedule moves it into the running set and onto a pooled worker thread.
 * The worker asks VideoInfoParserManager what the url holds and then copies either one file or
 * every playlist segment. After each read it checks the stopping map, so a pause or delete takes
 * effect in the middle of a transfer. The tasks, waiting, running and stopping collections are
 * guarded by the instance lock. Each state change is written to the task list file and reported
 * through the main-thread handler. initConfig has to run first, because the download, save and
 * connect paths all read config.
 */
package com.alsania.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.alsania.downloader.listener.DownloadListener;
import com.alsania.downloader.listener.IDownloadInfosCallback;
import com.alsania.downloader.listener.IVideoInfoListener;
import com.alsania.downloader.model.VideoTaskItem;
import com.alsania.downloader.utils.VideoStorageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeffmony.m3u8library.VideoProcessManager;
import com.jeffmony.m3u8library.listener.IVideoTransformListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads plain video files and m3u8 playlists over HTTP into the cache root, one folder a task.
 * At most the configured number of tasks run at once; the others wait in order. A paused task
 * resumes from what it saved. The task list is kept in the app's files folder, so it comes back
 * after a restart. Listener callbacks run on the main thread.
 */
public class VideoDownloadManager {
    private static final String TAG = "VideoDownloadManager";
    /**
     * JSON task list in the app's files folder; initConfig reads it, and save rewrites the whole
     * file.
     */
    private static final String TASKS_FILE = "video_tasks.json";
    /**
     * Name of the playlist written into each task folder; its segment lines are the relative names
     * 0.ts, 1.ts and so on.
     */
    private static final String LOCAL_PLAYLIST = "local.m3u8";
    /**
     * Minimum milliseconds between two speed and progress reports from copy.
     */
    private static final long PROGRESS_INTERVAL = 500;
    private static final VideoDownloadManager sInstance = new VideoDownloadManager();

    /**
     * Every listener callback is posted here; callbacks posted by one thread run in the order they
     * were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool adds a thread whenever all threads are busy, so schedule alone limits how many
     * downloads run at once.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();
    /**
     * Every known task in order of addition, including finished, failed and paused ones; this is
     * the list that save writes.
     */
    private final List<VideoTaskItem> tasks = new ArrayList<>();
    /**
     * Tasks in STATE_PENDING, oldest first; resume keeps a task from sitting here while it also
     * runs.
     */
    private final Deque<VideoTaskItem> waiting = new ArrayDeque<>();
    /**
     * A task leaves this set only when its download method returns, so it holds a slot through
     * parsing, copying and merging.
     */
    private final Set<VideoTaskItem> running = new HashSet<>();
    /**
     * Running tasks asked to stop, with why: PAUSED, DELETED or DELETED_WITH_FILES.
     */
    private final Map<VideoTaskItem, Integer> stopping = new HashMap<>();
    private static final int PAUSED = 0;
    private static final int DELETED = 1;
    private static final int DELETED_WITH_FILES = 2;
    /**
     * Null until initConfig.
     */
    private VideoDownloadConfig config;
    /**
     * Starts as the no-op base listener, so dispatch never needs a null check.
     */
    private DownloadListener listener = new DownloadListener();
    /**
     * Highest id handed out so far; initConfig raises it to the highest saved id, so a new task's
     * id is above every loaded one.
     */
    private int lastId;

    public static VideoDownloadManager getInstance() {
        return sInstance;
    }

    /**
     * Defaults: 60000 ms for both timeouts, three concurrent tasks, ignoreCertErrors and merging
     * both false; cacheRoot has no default, and initConfig creates that folder.
     */
    public static class Build {
        private final Context context;
        private String cacheRoot;
        private int connTimeOut = 60_000;
        private int readTimeOut = 60_000;
        private int concurrentCount = 3;
        private boolean ignoreCertErrors;
        private boolean shouldM3U8Merged;

        public Build(Context context) {
            // Keeps the application context, so a passed Activity is not held by the config.
            this.context = context.getApplicationContext();
        }

        public Build setCacheRoot(String cacheRoot) {
            this.cacheRoot = cacheRoot;
            return this;
        }

        public Build setTimeOut(int connTimeOut, int readTimeOut) {
            this.connTimeOut = connTimeOut;
            this.readTimeOut = readTimeOut;
            return this;
        }

        public Build setConcurrentCount(int concurrentCount) {
            this.concurrentCount = concurrentCount;
            return this;
        }

        public Build setIgnoreCertErrors(boolean ignoreCertErrors) {
            this.ignoreCertErrors = ignoreCertErrors;
            return this;
        }

        public Build setShouldM3U8Merged(boolean shouldM3U8Merged) {
            this.shouldM3U8Merged = shouldM3U8Merged;
            return this;
        }

        public VideoDownloadConfig buildConfig() {
            return new VideoDownloadConfig(context, cacheRoot, connTimeOut, readTimeOut,
                    concurrentCount, ignoreCertErrors, shouldM3U8Merged);
        }
    }

    /**
     * Loads the kept task list. A task that was waiting or running when the app stopped comes back
     * paused.
     */
    public synchronized void initConfig(VideoDownloadConfig config) {
        this.config = config;
        new File(config.cacheRoot).mkdirs();
        // Clears the list and the queue, so a second call replaces tasks rather than adding to
        // them.
        tasks.clear();
        waiting.clear();
        File file = new File(config.context.getFilesDir(), TASKS_FILE);
        if (file.exists()) {
            try {
                // Gson fills fields directly, so the transient speed comes back as 0.
                List<VideoTaskItem> saved = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                        new TypeToken<List<VideoTaskItem>>() {}.getType());
                for (VideoTaskItem item : saved) {
                    // A saved success stays a success; every other saved state becomes pause,
                    // because no worker from the earlier run is back in running or waiting.
                    if (!item.isCompleted()) {
                        item.setTaskState(VideoTaskItem.STATE_PAUSE);
                    }
                    lastId = Math.max(lastId, item.getId());
                    tasks.add(item);
                }
            } catch (Exception e) {
                // A broken file, or an empty one (fromJson then gives null and the loop throws),
                // is logged, and the manager starts with what was loaded; the next save overwrites
                // it.
                Log.w(TAG, "initConfig: task list unreadable", e);
            }
        }
    }

    public VideoDownloadConfig downloadConfig() {
        return config;
    }

    public String getDownloadPath() {
        return config.cacheRoot;
    }

    public void setGlobalDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void fetchDownloadItems(IDownloadInfosCallback callback) {
        List<VideoTaskItem> items;
        synchronized (this) {
            // The list is copied under the lock and the callback runs outside it on the caller's
            // thread; the items are shared, so their fields keep changing while workers run.
            items = new ArrayList<>(tasks);
        }
        callback.onDownloadInfos(items);
    }

    /**
     * Queues a new task. A url that has a task already resumes that one instead.
     */
    public synchronized void startDownload(VideoTaskItem item) {
        // indexOf relies on VideoTaskItem.equals, which compares urls only, so an item with a
        // known url is dropped and the stored task resumes.
        int index = tasks.indexOf(item);
        if (index >= 0) {
            resume(tasks.get(index));
            return;
        }
        // Ids grow by one per new task; with lastId 4 the new task gets 5.
        item.setId(++lastId);
        // The folder is the 32-digit hex MD5 of the url, so a url always maps to the same folder
        // and a re-added task finds its earlier files.
        item.setSaveDir(new File(config.cacheRoot, md5(item.getUrl())).getAbsolutePath());
        tasks.add(item);
        enqueue(item);
    }

    public synchronized void resumeDownload(String url) {
        VideoTaskItem item = find(url);
        if (item != null) {
            resume(item);
        }
    }

    private void resume(VideoTaskItem item) {
        // Skips finished tasks and tasks already queued or running, so a double resume never
        // starts two workers on one folder.
        if (!item.isCompleted() && !waiting.contains(item) && !running.contains(item)) {
            enqueue(item);
        }
    }

    private void enqueue(VideoTaskItem item) {
        // The pending report is posted before schedule starts a worker, so listeners see pending
        // before prepare.
        item.setTaskState(VideoTaskItem.STATE_PENDING);
        waiting.add(item);
        save();
        dispatch(item, listener::onDownloadPending);
        schedule();
    }

    /**
     * Starts waiting tasks, oldest first, while fewer than the configured count run.
     */
    private synchronized void schedule() {
        // The volatile count is read on every pass, so lowering it only holds back new starts and
        // running tasks go on.
        while (running.size() < config.concurrentCount && !waiting.isEmpty()) {
            VideoTaskItem item = waiting.poll();
            running.add(item);
            // The task stays in running until download returns on this worker.
            executor.execute(() -> download(item));
        }
    }

    public void pauseDownloadTask(VideoTaskItem item) {
        pauseDownloadTask(item.getUrl());
    }

    public synchronized void pauseDownloadTask(String url) {
        VideoTaskItem item = find(url);
        if (item == null) {
            return;
        }
        // A running task is only marked here; its worker sees the mark at its next read in copy
        // and reports the pause itself. A paused, failed or finished task is left alone.
        if (running.contains(item)) {
            stopping.put(item, PAUSED);
        } else if (waiting.remove(item)) {
            item.setTaskState(VideoTaskItem.STATE_PAUSE);
            save();
            dispatch(item, listener::onDownloadPause);
        }
    }

    public synchronized void pauseAllDownloadTasks() {
        for (VideoTaskItem item : new ArrayList<>(tasks)) {
            pauseDownloadTask(item.getUrl());
        }
    }

    public void deleteVideoTask(VideoTaskItem item, boolean shouldDeleteSourceFile) {
        deleteVideoTask(item.getUrl(), shouldDeleteSourceFile);
    }

    /**
     * Drops the task from the list, stopping it first when it runs, and with its files when asked.
     */
    public synchronized void deleteVideoTask(String url, boolean shouldDeleteSourceFile) {
        VideoTaskItem item = find(url);
        if (item == null) {
            return;
        }
        // The task leaves the list at once even while it runs; its worker still holds it, and the
        // stop mark makes succeed and fail skip it.
        tasks.remove(item);
        waiting.remove(item);
        if (running.contains(item)) {
            stopping.put(item, shouldDeleteSourceFile ? DELETED_WITH_FILES : DELETED);
        }
        // Files go now; a running task's worker deletes the folder again when it ends, which
        // clears anything it wrote in the meantime.
        if (shouldDeleteSourceFile && item.getSaveDir() != null) {
            VideoStorageUtils.delete(new File(item.getSaveDir()));
        }
        // STATE_DEFAULT stands for deleted; a running task is reported here, before its worker
        // stops.
        item.setTaskState(VideoTaskItem.STATE_DEFAULT);
        save();
        dispatch(item, listener::onDownloadDefault);
    }

    /**
     * Deletes every task and everything in the cache root.
     */
    public synchronized void deleteAllVideoFiles() {
        // Each task is deleted with its files first, so running workers get marked to clear their
        // folders; then anything else left in the cache root goes.
        for (VideoTaskItem item : new ArrayList<>(tasks)) {
            deleteVideoTask(item.getUrl(), true);
        }
        // listFiles gives null when the root is missing or is not a folder.
        File[] files = new File(config.cacheRoot).listFiles();
        if (files != null) {
            for (File file : files) {
                VideoStorageUtils.delete(file);
            }
        }
    }

    public void setConcurrentCount(int count) {
        // Raising the count starts waiting tasks through schedule at once; lowering it only holds
        // back later starts.
        config.concurrentCount = count;
        schedule();
    }

    public void setShouldM3U8Merged(boolean merged) {
        // Read once per playlist after its segments are in, so a change reaches every download
        // that has not yet got that far.
        config.shouldM3U8Merged = merged;
    }

    private VideoTaskItem find(String url) {
        // Linear search by exact url string; returns null when no task has it.
        for (VideoTaskItem item : tasks) {
            if (item.getUrl().equals(url)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Runs on a worker thread from start to success, error, pause or deletion.
     */
    private void download(VideoTaskItem item) {
        item.setTaskState(VideoTaskItem.STATE_PREPARE);
        dispatch(item, listener::onDownloadPrepare);
        new File(item.getSaveDir()).mkdirs();
        // parseVideoInfo blocks and calls one of the three callbacks on this thread, so the
        // transfer has ended one way or another when it returns.
        VideoInfoParserManager.getInstance().parseVideoInfo(item, new IVideoInfoListener() {
            @Override
            public void onBaseVideoInfoSuccess(VideoTaskItem item) {
                try {
                    downloadFile(item);
                } catch (IOException e) {
                    fail(item, e);
                }
            }

            @Override
            public void onM3U8InfoSuccess(VideoTaskItem item, List<String> segmentUrls, String localPlaylist) {
                try {
                    downloadM3u8(item, segmentUrls, localPlaylist);
                } catch (IOException e) {
                    fail(item, e);
                }
            }

            @Override
            public void onBaseVideoInfoFailed(VideoTaskItem item, Exception e) {
                fail(item, e);
            }
        }, Collections.emptyMap());
        Integer stop;
        // Freeing the slot and taking the stop mark under one lock means a later pause or delete
        // finds the task in neither set and acts on it directly.
        synchronized (this) {
            running.remove(item);
            stop = stopping.remove(item);
        }
        // A deletion with files clears the folder again, because the worker may have written to it
        // after deleteVideoTask removed it.
        if (stop != null && stop == DELETED_WITH_FILES) {
            VideoStorageUtils.delete(new File(item.getSaveDir()));
        }
        // Hands the freed slot to the next waiting task.
        schedule();
    }

    private void downloadFile(VideoTaskItem item) throws IOException {
        // Named after the url's last path part, so a rerun finds the partial file and takes its
        // length as the resume offset.
        File file = new File(item.getSaveDir(), fileName(item.getUrl()));
        long offset = file.length();
        HttpURLConnection connection = VideoInfoParserManager.getInstance().connect(item.getUrl(), null, offset);
        // Appends only when the server answered the Range with 206. A 200 carries the whole body,
        // so the file is rewritten from zero. For example, 3000 bytes on disk and a 206 of length
        // 7000 give base 3000 and total 10000.
        boolean append = offset > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
        long base = append ? offset : 0;
        long length = connection.getContentLengthLong();
        // -1 marks a missing Content-Length; getPercent then shows 0 until the task succeeds.
        item.setTotalSize(length < 0 ? -1 : base + length);
        item.setDownloadSize(base);
        start(item);
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
            if (!copy(item, in, out)) {
                // A stopped copy keeps the partial file for the next resume and skips success.
                return;
            }
        } finally {
            connection.disconnect();
        }
        // Total becomes what actually arrived, so a file of unknown length ends with its real
        // size.
        item.setTotalSize(item.getDownloadSize());
        succeed(item, file.getAbsolutePath());
    }

    private void downloadM3u8(VideoTaskItem item, List<String> segmentUrls, String localPlaylist) throws IOException {
        // Progress counts segments. The byte size restarts at 0 and is rebuilt from the segments
        // already on disk plus the ones fetched now.
        item.setTotalTs(segmentUrls.size());
        item.setCurTs(0);
        item.setDownloadSize(0);
        start(item);
        for (int i = 0; i < segmentUrls.size(); i++) {
            // Segments are named by playlist position, which matches the n.ts lines the parser
            // wrote into the local playlist.
            File segment = new File(item.getSaveDir(), i + ".ts");
            if (!segment.exists()) {
                // Bytes go to a .part file that is renamed only after a full copy, so an existing
                // .ts was fully copied and an interrupted segment is fetched again from its start.
                File part = new File(item.getSaveDir(), i + ".ts.part");
                HttpURLConnection connection = VideoInfoParserManager.getInstance().connect(segmentUrls.get(i), null, 0);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    if (!copy(item, in, out)) {
                        // Stopped mid-segment; the .part stays and is truncated when the task
                        // resumes.
                        return;
                    }
                } finally {
                    connection.disconnect();
                }
                if (!part.renameTo(segment)) {
                    throw new IOException("cannot keep " + segment);
                }
            } else {
                // A segment kept from an earlier run adds its bytes without a request.
                item.setDownloadSize(item.getDownloadSize() + segment.length());
            }
            // curTs counts finished segments; after index 4 of 10 it is 5, and getPercent gives
            // 50.
            item.setCurTs(i + 1);
            dispatch(item, listener::onDownloadProgress);
        }
        File playlist = new File(item.getSaveDir(), LOCAL_PLAYLIST);
        // Written after the segments are on disk and refers to them by relative names, so the
        // folder plays as it is.
        Files.write(playlist.toPath(), localPlaylist.getBytes(StandardCharsets.UTF_8));
        String path = playlist.getAbsolutePath();
        if (config.shouldM3U8Merged) {
            String playlistPath = path;
            String mp4 = new File(item.getSaveDir(), md5(item.getUrl()) + ".mp4").getAbsolutePath();
            // One-element array so the anonymous listener can set the result; if it is still null
            // after the call, the playlist path is reported.
            final String[] merged = {null};
            VideoProcessManager.getInstance().transformM3U8ToMp4(playlistPath, mp4, new IVideoTransformListener() {
                @Override
                public void onTransformProgress(float progress) {
                }

                @Override
                public void onTransformFinished() {
                    merged[0] = mp4;
                }

                @Override
                public void onTransformFailed(Exception e) {
                    Log.w(TAG, "merge failed, the playlist stays: " + playlistPath, e);
                }
            });
            if (merged[0] != null) {
                path = merged[0];
            }
        }
        succeed(item, path);
    }

    /**
     * Copies until the end, counting bytes and sending progress and speed now and then. Returns
     * false when the task was asked to stop.
     */
    private boolean copy(VideoTaskItem item, InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long lastTime = SystemClock.elapsedRealtime();
        // Starts from the size before this copy, so the first speed sample of a resumed file
        // counts only new bytes.
        long lastSize = item.getDownloadSize();
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            item.setDownloadSize(item.getDownloadSize() + n);
            // Checked after each write, so the bytes of this read are kept and counted before the
            // copy stops.
            if (stopped(item)) {
                return false;
            }
            long now = SystemClock.elapsedRealtime();
            if (now - lastTime >= PROGRESS_INTERVAL) {
                // Bytes per second over the interval; 1048576 bytes in 512 ms give 2048000.
                item.setSpeed((item.getDownloadSize() - lastSize) * 1000 / (now - lastTime));
                lastTime = now;
                lastSize = item.getDownloadSize();
                dispatch(item, listener::onDownloadSpeed);
                dispatch(item, listener::onDownloadProgress);
            }
        }
        return true;
    }

    private void start(VideoTaskItem item) {
        item.setTaskState(VideoTaskItem.STATE_DOWNLOADING);
        dispatch(item, listener::onDownloadStart);
    }

    private synchronized void succeed(VideoTaskItem item, String path) {
        // A task marked to stop is not recorded as done, even when its last byte has arrived.
        if (stopping.containsKey(item)) {
            return;
        }
        item.setFilePath(path);
        item.setTaskState(VideoTaskItem.STATE_SUCCESS);
        // Resets speed so a finished task does not show its last transfer rate.
        item.setSpeed(0);
        save();
        dispatch(item, listener::onDownloadSuccess);
    }

    /**
     * True when the task was asked to stop; a paused one is then reported paused.
     */
    private synchronized boolean stopped(VideoTaskItem item) {
        Integer stop = stopping.get(item);
        // Only a pause changes state here; for a deletion, deleteVideoTask has already reported.
        if (stop != null && stop == PAUSED) {
            item.setTaskState(VideoTaskItem.STATE_PAUSE);
            save();
            dispatch(item, listener::onDownloadPause);
        }
        return stop != null;
    }

    private synchronized void fail(VideoTaskItem item, Exception e) {
        Log.w(TAG, "download failed: " + item.getUrl(), e);
        // A failure on a task marked to stop is no error: a pause is reported instead, and a
        // deletion gets nothing.
        if (stopped(item)) {
            return;
        }
        item.setTaskState(VideoTaskItem.STATE_ERROR);
        // -1 for I/O and HTTP failures, -2 for any other exception passed in.
        item.setErrorCode(e instanceof IOException ? -1 : -2);
        save();
        dispatch(item, listener::onDownloadError);
    }

    private interface Callback {
        void on(VideoTaskItem item);
    }

    /**
     * The listener set when the event happens is called, on the main thread.
     */
    private void dispatch(VideoTaskItem item, Callback callback) {
        mainHandler.post(() -> callback.on(item));
    }

    private synchronized void save() {
        File file = new File(config.context.getFilesDir(), TASKS_FILE);
        try {
            // Files.write creates or truncates the file, so each save holds the full current list.
            Files.write(file.toPath(), gson.toJson(tasks).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "save: task list not kept", e);
        }
    }

    private static String fileName(String url) {
        String name = url.replaceAll("[?#].*", "");
        name = name.substring(name.lastIndexOf('/') + 1).replaceAll("[^\\w.-]", "_");
        // A url ending in '/' leaves an empty name, hence the fallback.
        return name.isEmpty() ? "video" : name;
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // %032x keeps leading zeros, so the name is always 32 digits.
            return String.format("%032x", new BigInteger(1, digest.digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            // Used when MD5 is unavailable: the string hash in hex, which is shorter and collides
            // more easily.
            return Integer.toHexString(text.hashCode());
        }
    }
}
