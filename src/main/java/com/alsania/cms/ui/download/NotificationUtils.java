/*
 * Builds the download progress notification and its channel through the application context, which
 * MyApplication.getContext() supplies. On API 26 and above, createNotificationChannel() should run
 * before any notification is posted, because every builder is tagged with CHANNEL_ID.
 * getProgressNotification() combines the shared builder settings with a custom RemoteViews layout
 * and a tap target that opens TkActivity on the downloading page. It only returns the
 * notification, so posting it is left to the caller.
 */
package com.alsania.cms.ui.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.alsania.cms.MyApplication;
import com.alsania.cms.R;
import com.alsania.cms.TkActivity;

public class NotificationUtils {
    public static final String CHANNEL_ID = "tk.channel";
    /**
     * Cached on first use by getManager(), and shared by every static method.
     */
    private static NotificationManager manager;

    public static final String KEY_PAGE = "page";
    public static final String PAGE_DOWNLOADED = "0";
    public static final String PAGE_DOWNLOADING = "1";

    /**
     * Does nothing below API 26, where channels do not exist. There the notification settings come
     * from the builder alone.
     */
    public static void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Download", importance);
            notificationChannel.enableLights(false);//如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
            notificationChannel.setShowBadge(true);//是否显示角标
            notificationChannel.enableVibration(true);
            // A null sound keeps the channel silent, even though its importance is high.
            notificationChannel.setSound(null, null);
            notificationChannel.setBypassDnd(true);//设置绕过免打扰模式
            notificationChannel.setVibrationPattern(null);//设置震动模式
            getManager().createNotificationChannel(notificationChannel);
        }
    }

    private static NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    private static Notification.Builder getNotificationBuilder(final String title1, final String title2) {
        Notification.Builder builder = new Notification.Builder(MyApplication.getContext())
                .setAutoCancel(true)
                .setContentTitle(title1)
                .setContentText(title2)
                .setSmallIcon(R.drawable.ic_notification)
                //重复更新通知时是否只提醒一次
                .setOnlyAlertOnce(true)
                .setDefaults(8)
                .setGroup("Download")
                .setWhen(System.currentTimeMillis());
        // Builds on API 26 and above need the channel id, otherwise they would not be attached to
        // the channel created above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        return builder;
    }

    /**
     * progress is a percentage, because the progress bar's maximum is 100. For example, 45 fills
     * 45 of 100 steps.
     */
    public static Notification getProgressNotification(
            final String progressText,
            final String title1,
            final String title2,
            int progress
    ) {
        Intent intent = new Intent(MyApplication.getContext(), TkActivity.class);
        // TkActivity reads this extra to choose the downloading page rather than the downloaded
        // one.
        intent.putExtra(KEY_PAGE, PAGE_DOWNLOADING);
        // Request code 0 and FLAG_UPDATE_CURRENT make repeated calls reuse one PendingIntent and
        // refresh its extras, rather than creating a new one each time. FLAG_IMMUTABLE is required
        // when targeting Android 12 and above.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                MyApplication.getContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );
        Notification.Builder builder = getNotificationBuilder(title1, title2);
        builder.setContentIntent(pendingIntent);

        RemoteViews contentView = new RemoteViews(
                MyApplication.getContext().getPackageName(),
                R.layout.layout_downloading_notification
        );
        // The header reads as the app name, a bullet, then progressText.
        contentView.setTextViewText(
                R.id.header,
                MyApplication.getContext().getString(R.string.app_name) + " \u2022 "  + progressText
        );
        contentView.setTextViewText(R.id.title1, title1);
        contentView.setTextViewText(R.id.title2, title2);
        // false keeps the bar determinate, so it shows the given progress rather than an
        // animation.
        contentView.setProgressBar(R.id.progress, 100, progress, false);
        final Notification notification;
        // From API 24 the builder takes the custom view before build(). Older versions set
        // contentView directly on the built notification instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setCustomContentView(contentView);
            notification = builder.build();
        } else {
            notification = builder.build();
            notification.contentView = contentView;
        }
        return notification;
    }
}
