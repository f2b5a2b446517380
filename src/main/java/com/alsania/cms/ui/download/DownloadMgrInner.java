/*
 * Keeps a process-wide in-memory copy of the downloader's tasks, split into completed and
 * in-progress lists, and relays every global download callback to the listeners registered here.
 * init() must run first: it installs the global listener and loads the stored tasks, and until
 * then both lists are empty. Each callback updates the lists before it notifies listeners, so a
 * listener that reads the lists sees the new state. The getters hand out the live lists rather
 * than copies, so callers and callbacks share the same objects.
 */
package com.alsania.cms.ui.download;

import android.util.Log;

import com.alsania.cms.MyApplication;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.listener.DownloadListener;
import com.alsania.downloader.listener.IDownloadInfosCallback;
import com.alsania.downloader.model.VideoTaskItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownloadMgrInner extends DownloadListener {
    private static final String TAG = "DownloadMgrInner";
    /**
     * Built eagerly, and the private constructor leaves this as the only instance.
     */
    private static final DownloadMgrInner sInstance = new DownloadMgrInner();
    /**
     * addDownloadListener checks contains first, so a listener is notified once even if it is
     * added twice.
     */
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final List<VideoTaskItem> downloadedList = new ArrayList<>();
    private final List<VideoTaskItem> downloadingList = new ArrayList<>();
    /**
     * Tasks with id 0 sort first and the rest sort by descending id; for ids 3, 0 and 7 the order
     * becomes 0, 7, 3.
     */
    private final Comparator<VideoTaskItem> comparator = new Comparator<VideoTaskItem>() {
        @Override
        public int compare(VideoTaskItem task1, VideoTaskItem task2) {
            if (task1.getId() == 0) {
                return task2.getId() == 0 ? 0 : -1;
            }
            if (task2.getId() == 0) {
                return 1;
            }
            return task2.getId() - task1.getId();
        }
    };
    private List<VideoTaskItem> allTasks;
    /**
     * Writes one debug line per callback with the title, state text, percent and URL.
     */
    private void dumpTask(String func, VideoTaskItem task) {
        Log.d(TAG, func + ": " + task.getTitle() + ", " + task.getTaskStateString() + ", " + task.getPercent() + "  : " + task.getUrl());
    }

    private DownloadMgrInner() {
    }

    public static DownloadMgrInner getInstance() {
        return sInstance;
    }

    public void addDownloadListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * This is the live list, so callers see later callback changes and anything they change shows
     * up here too.
     */
    public List<VideoTaskItem> getDownloadedList() {
        return downloadedList;
    }

    /**
     * Returns the first completed task whose URL matches, or null if none does; url must not be
     * null because equals is called on it.
     */
    public VideoTaskItem getDownloadedTask(String url) {
        for (VideoTaskItem task : downloadedList) {
            if (url.equals(task.getUrl())) {
                return task;
            }
        }
        return null;
    }

    public List<VideoTaskItem> getDownloadingList() {
        return downloadingList;
    }

    public boolean hasDownloadedComplete(String url) {
        for (VideoTaskItem task : downloadedList) {
            if (url.equals(task.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches both lists, so it is true for a task in either state.
     */
    public boolean hasTask(String url) {
        for (VideoTaskItem task : downloadedList) {
            if (url.equals(task.getUrl())) {
                return true;
            }
        }
        for (VideoTaskItem task : downloadingList) {
            if (url.equals(task.getUrl())) {
                return true;
            }
        }
        return false;
    }

    public void init() {
        // This sets the downloader's single global listener, and every callback below goes through
        // it.
        VideoDownloadManager.getInstance().setGlobalDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadDefault(VideoTaskItem task) {
                dumpTask("onDownloadDefault", task);
                // A task going back to the default state is taken out of both lists before
                // listeners are told.
                downloadingList.remove(task);
                downloadedList.remove(task);
                for (DownloadListener listener : listeners) {
                    listener.onDownloadDefault(task);
                }
            }

            @Override
            public void onDownloadError(VideoTaskItem task) {
                dumpTask("onDownloadError", task);
                for (DownloadListener listener : listeners) {
                    listener.onDownloadError(task);
                }
            }

            @Override
            public void onDownloadPause(VideoTaskItem task) {
                dumpTask("onDownloadPause", task);
                for (DownloadListener listener : listeners) {
                    listener.onDownloadPause(task);
                }
            }

            @Override
            public void onDownloadPending(VideoTaskItem task) {
                dumpTask("onDownloadPending", task);
                // A notification is posted for each pending callback, while the contains check
                // keeps the task from being added twice; new tasks go to the front of the list.
                DownloadService.showNotification(MyApplication.getContext(), task);
                if (!downloadingList.contains(task)) {
                    downloadingList.add(0, task);
                }
                for (DownloadListener listener : listeners) {
                    listener.onDownloadPending(task);
                }
            }

            @Override
            public void onDownloadPrepare(VideoTaskItem task) {
                dumpTask("onDownloadPrepare", task);
                for (DownloadListener listener : listeners) {
                    listener.onDownloadPrepare(task);
                }
            }

            @Override
            public void onDownloadProgress(VideoTaskItem task) {
                dumpTask("onDownloadProgress", task);
                // Every entry equal to the task is overwritten with the instance from this
                // callback, so the list holds the latest progress object.
                for (int i = 0; i < downloadingList.size(); i++) {
                    if (downloadingList.get(i).equals(task)) {
                        downloadingList.set(i, task);
                    }
                }
                for (DownloadListener listener : listeners) {
                    listener.onDownloadProgress(task);
                }
            }

            @Override
            public void onDownloadSpeed(VideoTaskItem task) {
                dumpTask("onDownloadSpeed", task);
                for (DownloadListener listener : listeners) {
                    listener.onDownloadSpeed(task);
                }
            }

            @Override
            public void onDownloadStart(VideoTaskItem task) {
                dumpTask("onDownloadStart", task);
                for (DownloadListener listener : listeners) {
                    listener.onDownloadStart(task);
                }
            }

            @Override
            public void onDownloadSuccess(VideoTaskItem task) {
                dumpTask("onDownloadSuccess", task);
                // The task is appended to the end without re-sorting or a duplicate check, and
                // then it is removed from the in-progress list.
                downloadedList.add(task);
                downloadingList.remove(task);
                for (DownloadListener listener : listeners) {
                    listener.onDownloadSuccess(task);
                }
            }
        });
        // Each result replaces both lists completely: they are cleared, filled by splitting on
        // isCompleted, and then sorted.
        VideoDownloadManager.getInstance().fetchDownloadItems(new IDownloadInfosCallback() {
            @Override
            public void onDownloadInfos(List<VideoTaskItem> taskItemList) {
                allTasks = taskItemList;
                downloadedList.clear();
                downloadingList.clear();
                for (VideoTaskItem item : taskItemList) {
                    if (item.isCompleted())
                        downloadedList.add(item);
                    else
                        downloadingList.add(item);
                }
                Collections.sort(downloadedList, comparator);
                Collections.sort(downloadingList, comparator);
            }
        });
    }

    /**
     * A listener that was never added is ignored.
     */
    public void removeDownloadListener(DownloadListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
