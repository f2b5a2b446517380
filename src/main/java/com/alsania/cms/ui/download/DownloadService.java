/*
 * Keeps download progress visible in system notifications while tasks run, and stops itself once
 * none are active. showNotification starts the service, as a foreground service on API 26+, unless
 * download notifications are switched off (then it only shows a toast) or the service is already
 * running. onStartCommand posts a "waiting" notification under the hash of the task URL and makes
 * it the foreground notification. onCreate registers a listener with DownloadMgrInner, and every
 * event is posted to the main-thread handler: start, progress and speed events rebuild the task's
 * notification, while default, error, pause and success events cancel it. The static isRunning
 * flag is set in onStartCommand and cleared in onDestroy, which also unregisters the listener.
 */
package com.alsania.cms.ui.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsania.cms.R;
import com.alsania.cms.utils.AppUtil;
import com.alsania.cms.utils.NetworkUtils;
import com.alsania.cms.utils.ToastUtils;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.listener.DownloadListener;
import com.alsania.downloader.model.VideoTaskItem;

public class DownloadService extends Service {

    private static final String TAG = "DownloadNotificationS";

    private static final String ENTITY_KEY = "entity";

    private static final String ENTITY_TITLE = "title";

    /**
     * Static, so it is shared by showNotification and the running instance. While it is true,
     * later tasks start no new intent, so their notifications come only from listener events.
     */
    private static boolean isRunning = false;

    private NotificationManager notificationManager;
    /**
     * Hash of the URL passed to startForeground; cancelNotification compares each finished task's
     * hash with it to decide whether to leave the foreground state. It stays 0 until
     * onStartCommand receives a non-null intent.
     */
    private int foregroundId;
    /**
     * Every listener callback posts its work here, so notification updates and cancels run on the
     * main thread in the order they were posted.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Events fall into two groups: start, progress and speed keep the notification current, while
     * default, error, pause and success remove it and may stop the service.
     */
    private final DownloadListener listener = new DownloadListener() {

        @Override
        public void onDownloadDefault(final VideoTaskItem taskItem) {
            handler.post(() -> cancelNotification(taskItem));
        }

        @Override
        public void onDownloadError(final VideoTaskItem taskItem) {
            handler.post(() -> cancelNotification(taskItem));
            // A failed task is retried only when a network is available at the moment of the
            // error. The resume runs 30 seconds (30_000 ms) later. Without a network, no retry is
            // scheduled here.
            if(NetworkUtils.hasNetwork(getBaseContext())) {
                new Handler().postDelayed(() -> {
                    Log.i(TAG, "onDownloadError errorCode: " + taskItem.getErrorCode() + " resume task: " + taskItem.getUrl());
                    VideoDownloadManager.getInstance().resumeDownload(taskItem.getUrl());
                }, 30_000);
            }
        }

        @Override
        public void onDownloadPause(final VideoTaskItem taskItem) {
            handler.post(() -> cancelNotification(taskItem));
        }

        @Override
        public void onDownloadProgress(final VideoTaskItem taskItem) {
            handler.post(() -> updateNotificationProgress(taskItem));
        }

        @Override
        public void onDownloadSpeed(final VideoTaskItem taskItem) {
            handler.post(() -> updateNotificationProgress(taskItem));
        }

        @Override
        public void onDownloadStart(final VideoTaskItem taskItem) {
            handler.post(() -> updateNotificationProgress(taskItem));
        }

        @Override
        public void onDownloadSuccess(final VideoTaskItem taskItem) {
            handler.post(() -> cancelNotification(taskItem));
        }

    };

    /**
     * Must use the same id as notify and startForeground (the URL hash), or the notification
     * stays. Two URLs with equal hashes share one notification. The foreground one leaves only
     * through stopForeground, and once no task waits or downloads the service stops.
     */
    final void cancelNotification(final VideoTaskItem taskItem) {
        notificationManager.cancel(taskItem.getUrl().hashCode());
        if (taskItem.getUrl().hashCode() == foregroundId) {
            stopForeground(true);
        }
        // Only the pending, prepare and downloading states keep the service alive. Success, error,
        // pause and any other state do not count, so an empty list or a list of only paused tasks
        // reaches stopSelf.
        for (VideoTaskItem item : DownloadMgrInner.getInstance().getDownloadingList()) {
            int state = item.getTaskState();
            if (state == VideoTaskItem.STATE_PENDING || state == VideoTaskItem.STATE_PREPARE || state == VideoTaskItem.STATE_DOWNLOADING) {
                return;
            }
        }
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Picks the headline text for a notification from the task state. Every state in the speed
     * group shows the live speed string, and an unlisted state yields an empty string.
     */
    private String getStateString(@NonNull final VideoTaskItem taskItem) {
        int state = taskItem.getTaskState();
        switch (state) {
            case VideoTaskItem.STATE_PENDING:
                return getString(R.string.waiting);
            case VideoTaskItem.STATE_PREPARE:
            case 2:
            case VideoTaskItem.STATE_DOWNLOADING:
            case 4:
                return taskItem.getSpeedString();
            case VideoTaskItem.STATE_SUCCESS:
                return getString(R.string.completed);
            case VideoTaskItem.STATE_ERROR:
            case 8:
                return getString(R.string.state_error);
            case VideoTaskItem.STATE_PAUSE:
                return getString(R.string.stopped);
            default:
                return "";
        }
    }

    private static void showNewTaskToastMessage() {
        ToastUtils.show(R.string.new_download_task);
    }

    private static void log(final String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Callers use this for every new task. When download notifications are off, the toast is
     * posted to the main looper, so it can be called from any thread, and no service is started.
     */
    public static void showNotification(final Context context, final VideoTaskItem taskItem) {
        if (!AppUtil.isDownloadNotificationOn(context)) {
            new Handler(Looper.getMainLooper()).post(DownloadService::showNewTaskToastMessage);
            return;
        }

        if (isRunning) {
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(ENTITY_TITLE, taskItem.getTitle());
        intent.putExtra(ENTITY_KEY, taskItem.getUrl());
        // From API 26, a background start must use startForegroundService, and the service must
        // then call startForeground; onStartCommand does this right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        isRunning = true;
        // A null intent skips the notification step, and foregroundId keeps its previous value.
        if (intent != null) {
            String title = intent.getStringExtra(ENTITY_TITLE);
            String url = intent.getStringExtra(ENTITY_KEY);
            // The first notification shows the waiting text both as headline and as detail, with
            // progress 0, until the first progress event replaces it under the same id.
            Notification notification = NotificationUtils.getProgressNotification(getString(R.string.waiting), title, getString(R.string.waiting), 0);
            foregroundId = url.hashCode();
            startForeground(foregroundId, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationUtils.createNotificationChannel();
        DownloadMgrInner.getInstance().addDownloadListener(listener);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        DownloadMgrInner.getInstance().removeDownloadListener(listener);
        super.onDestroy();
        // API 24 and later take the flag form, and earlier levels take the boolean form. Both
        // remove the foreground notification along with the foreground state.
        if (Build.VERSION.SDK_INT >= 24) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
    }

    @Override
    public void onRebind(final Intent intent) {
        super.onRebind(intent);
    }

    /**
     * Builds and posts one task's notification. The headline comes from getStateString, and the
     * detail line depends on the state: downloading states show the percent and downloaded size
     * separated by three spaces, prepare shows segment progress such as "3/20" from curTs and
     * totalTs, and every other state repeats the headline. Posting under the URL hash replaces the
     * task's earlier notification and uses the same id that cancelNotification removes.
     */
    final void updateNotificationProgress(final VideoTaskItem taskItem) {
        if (taskItem == null) {
            return;
        }
        String title = taskItem.getTitle();
        String text = getStateString(taskItem);
        String stateString;
        switch (taskItem.getTaskState()) {
            case 2:
            case VideoTaskItem.STATE_DOWNLOADING:
            case 4:
                stateString = taskItem.getPercentString() + "   " + taskItem.getDownloadSizeString();
                break;
            case VideoTaskItem.STATE_PREPARE:
                stateString = taskItem.getCurTs() + "/" + taskItem.getTotalTs();
                break;
            default:
                stateString = text;
        }

        Notification notification = NotificationUtils
                .getProgressNotification(text, title, stateString, taskItem.getPercent());
        notificationManager.notify(taskItem.getUrl().hashCode(), notification);
    }

}
