/*
 * Holds one download task's identity (url, title, cover, group), its lifecycle state and its
 * progress counters, and turns them into display strings. Worker threads of the manager set state
 * and counters while other code reads them. Gson writes the same object to the kept task list and
 * reads it back, so every non-transient field is stored. Equality and hash use only the url, which
 * is how the manager finds existing tasks in its lists and sets.
 */
package com.alsania.downloader.model;

import androidx.annotation.NonNull;

import com.alsania.downloader.utils.VideoStorageUtils;

import java.util.Locale;

/**
 * One download task. Two items are equal when their urls are, whatever their state.
 */
public class VideoTaskItem {
    /**
     * The codes are not consecutive (there is no 2 or 4); any value outside the listed ones prints
     * as DEFAULT.
     */
    public static final int STATE_PENDING = -1;     // queued for a free slot
    public static final int STATE_DEFAULT = 0;      // deleted, or not started
    public static final int STATE_PREPARE = 1;
    public static final int STATE_DOWNLOADING = 3;
    public static final int STATE_SUCCESS = 5;
    public static final int STATE_ERROR = 6;
    public static final int STATE_PAUSE = 7;

    private String url;
    private String coverUrl;
    private String title;
    private String groupName;
    private int id;
    private int taskState = STATE_DEFAULT;
    private long downloadSize;
    private long totalSize;
    /**
     * Gson skips transient fields, so speed is not kept and reads 0 after a reload.
     */
    private transient long speed;
    /**
     * Segment counters for playlists; totalTs stays 0 for a plain file, and that makes getPercent
     * use bytes.
     */
    private int curTs;
    private int totalTs;
    private String saveDir;
    private String filePath;
    private int errorCode;

    public VideoTaskItem(String url, String coverUrl, String title, String groupName) {
        this.url = url;
        this.coverUrl = coverUrl;
        this.title = title;
        this.groupName = groupName;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Order of creation: a later task has a higher id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    /**
     * Only success counts, so error and pause tasks can still be resumed.
     */
    public boolean isCompleted() {
        return taskState == STATE_SUCCESS;
    }

    public String getTaskStateString() {
        switch (taskState) {
            case STATE_PENDING: return "PENDING";
            case STATE_PREPARE: return "PREPARE";
            case STATE_DOWNLOADING: return "DOWNLOADING";
            case STATE_SUCCESS: return "SUCCESS";
            case STATE_ERROR: return "ERROR";
            case STATE_PAUSE: return "PAUSE";
            default: return "DEFAULT";
        }
    }

    /**
     * 0 to 100: by segments for an m3u8, by bytes for a file of known length, else 0 until done.
     */
    public int getPercent() {
        if (taskState == STATE_SUCCESS) {
            return 100;
        }
        if (totalTs > 0) {
            // Integer division: 3 of 8 segments gives 37.
            return curTs * 100 / totalTs;
        }
        // 250 of 1000 bytes gives 25; an unknown total of -1 gives 0. Multiplying before dividing
        // keeps precision, since sizes are longs.
        return totalSize > 0 ? (int) (downloadSize * 100 / totalSize) : 0;
    }

    public String getPercentString() {
        return getPercent() + "%";
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getDownloadSizeString() {
        return VideoStorageUtils.getSizeStr(downloadSize);
    }

    /**
     * Bytes a second over the last measure.
     */
    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getSpeedString() {
        return VideoStorageUtils.getSizeStr(speed) + "/s";
    }

    public int getCurTs() {
        return curTs;
    }

    public void setCurTs(int curTs) {
        this.curTs = curTs;
    }

    public int getTotalTs() {
        return totalTs;
    }

    public void setTotalTs(int totalTs) {
        this.totalTs = totalTs;
    }

    /**
     * The folder that holds this task's files.
     */
    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    /**
     * The downloaded video: the file, the local playlist, or the mp4 merged from it. Null until
     * the download succeeds.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public boolean equals(Object o) {
        // Reads url without a null check, so every item needs a url; state, id and sizes play no
        // part.
        return o instanceof VideoTaskItem && url.equals(((VideoTaskItem) o).url);
    }

    @Override
    public int hashCode() {
        // Matches equals, which keeps the manager's HashSet and HashMap lookups consistent with
        // indexOf and remove.
        return url.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Locale.US keeps the format the same whatever the device locale.
        return String.format(Locale.US, "%s %s %s %s", title, getTaskStateString(), getPercentString(), url);
    }
}
