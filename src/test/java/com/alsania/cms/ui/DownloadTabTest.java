/*
 * Drives the download tab of TkActivity while real downloads run from the test server. Downloads
 * are started through VideoDownloadManager after a history record is stored, and the tab's
 * ViewPager2 shows running downloads with DownloadingAdapter on page 1 and finished ones with
 * DownloadedAdapter on page 0. Progress arrives off the main thread and the views change only when
 * the main looper runs, so each check goes through TestServer.waitFor and re-reads the row with
 * Views.row. The tests cover pause and resume, the long-press dialog, and the notification's
 * foreground service.
 */
package com.alsania.cms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alsania.cms.PlayerActivity;
import com.alsania.cms.R;
import com.alsania.cms.TestServer;
import com.alsania.cms.TkActivity;
import com.alsania.cms.Views;
import com.alsania.cms.adapter.DownloadedAdapter;
import com.alsania.cms.adapter.DownloadingAdapter;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.download.DownloadMgrInner;
import com.alsania.cms.ui.download.DownloadService;
import com.alsania.cms.utils.AppUtil;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.model.VideoTaskItem;
import com.alsania.network.response.VideoData;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadTabTest {
    /**
     * Shadowing this application gives the tests the activities and services the app started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openDownloads and the notification test, so a test can reach the pager of the
     * activity it opened last.
     */
    private TkActivity main;

    /**
     * Starts a download as the details screen does: the video goes into the download history first.
     */
    private VideoTaskItem download(String media) {
        // The URL points at the test server's loopback port, so the download transfers real bytes.
        VideoTaskItem item = new VideoTaskItem(TestServer.get().url() + "/media/" + media, null, "第01集", "山河故人");
        VideoData video = new VideoData();
        video.vId = 36;
        video.tid = 12;
        video.vName = "山河故人";
        // The play URL list embeds the item's URL, so the history record and the download manager
        // refer to the same URL.
        video.playUrls = "G高清$$第01集$" + item.getUrl();
        DbProxy.getInstance().addOrUpdateDownloadHistory(video, item);
        VideoDownloadManager.getInstance().startDownload(item);
        return item;
    }

    private View openDownloads(int page) {
        // setup takes the activity through create, start, resume and visible, and each call opens
        // a new activity.
        main = Robolectric.buildActivity(TkActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_download);
        // Idling lets the tab switch attach its fragment, so pager2 can be found on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager2) main.findViewById(R.id.pager2)).setCurrentItem(page, false);
        // false skips the smooth scroll, and the 100 ms idle lets the page and its list be laid
        // out before Views.list looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return main.getWindow().getDecorView();
    }

    @Test
    public void aDownloadPausesResumesAndMovesToTheDownloadedPage() {
        VideoTaskItem item = download("file/20000000/big.mp4");
        RecyclerView running = Views.list(openDownloads(1), DownloadingAdapter.class);
        assertEquals(1, running.getAdapter().getItemCount());
        // Waiting for the first bytes makes sure the row shows the running state before its button
        // is checked.
        assertTrue(TestServer.waitFor(() -> item.getDownloadSize() > 0));
        TextView button = Views.row(running, 0).findViewById(R.id.handle_bt);
        assertEquals("暂停", button.getText().toString());
        button.performClick();
        // The row is fetched again on each poll because the list may rebind it to another view as
        // the state changes.
        assertTrue(TestServer.waitFor(() -> "继续".contentEquals(((TextView) Views.row(running, 0).findViewById(R.id.handle_bt)).getText())));
        assertEquals("已暂停", ((TextView) Views.row(running, 0).findViewById(R.id.speed_or_state)).getText().toString());

        // The second click resumes the download, which then completes and leaves the running list.
        Views.row(running, 0).findViewById(R.id.handle_bt).performClick();
        assertTrue(TestServer.waitFor(() -> DownloadMgrInner.getInstance().hasDownloadedComplete(item.getUrl())));
        assertTrue(TestServer.waitFor(() -> running.getAdapter().getItemCount() == 0));

        // A new activity opened on page 0 must list the finished item, and tapping it starts
        // PlayerActivity with the item's URL as the "url" extra.
        RecyclerView done = Views.list(openDownloads(0), DownloadedAdapter.class);
        assertEquals(1, done.getAdapter().getItemCount());
        Views.row(done, 0).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(item.getUrl(), play.getStringExtra("url"));
    }

    @Test
    public void aLongPressOffersDeleteDownloadAgainAndOpenFolder() {
        VideoTaskItem item = download("file/12000000/long.mp4");
        // The download must finish before the activity opens, so the item is listed on the
        // downloaded page.
        assertTrue(TestServer.waitFor(item::isCompleted));
        // The running list is kept for the checks after the restart, while the pager switches to
        // page 0.
        RecyclerView running = Views.list(openDownloads(1), DownloadingAdapter.class);
        ViewPager2 pages = main.findViewById(R.id.pager2);
        pages.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        RecyclerView done = Views.list(main.getWindow().getDecorView(), DownloadedAdapter.class);
        Views.row(done, 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.open_folder).performClick();
        // The folder action starts an ACTION_GET_CONTENT request.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(app).getNextStartedActivity().getAction());

        Views.row(done, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.restart).performClick();
        pages.setCurrentItem(1, false);
        assertTrue(TestServer.waitFor(() -> running.getAdapter().getItemCount() == 1));
        // The restarted download must finish as a different task object than item, which shows the
        // restart made a new task.
        assertTrue(TestServer.waitFor(() -> DownloadMgrInner.getInstance().hasDownloadedComplete(item.getUrl())
                && DownloadMgrInner.getInstance().getDownloadedTask(item.getUrl()) != item));
        assertTrue(TestServer.waitFor(() -> running.getAdapter().getItemCount() == 0));

        RecyclerView again = Views.list(openDownloads(0), DownloadedAdapter.class);
        Views.row(again, 0).performLongClick();
        // The save directory is read before deleting, because the task is gone afterwards.
        String dir = DownloadMgrInner.getInstance().getDownloadedTask(item.getUrl()).getSaveDir();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertTrue(TestServer.waitFor(() -> !DownloadMgrInner.getInstance().hasTask(item.getUrl())));
        // Deleting removes both the task and its folder on disk.
        assertTrue(!new File(dir).exists());
    }

    @Test
    public void withNotificationsOnADownloadShowsOneThatOpensTheDownloadTab() {
        AppUtil.setDownloadNotification(app, true);
        download("file/12000000/note.mp4");
        // Idling lets the start request for DownloadService reach the application, where the
        // shadow records it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // The recorded intent is only stored, so the test builds the service from it and calls
        // onStartCommand with flags 0 and start id 1.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("第01集", shadowOf(notification).getContentTitle());

        // The notification's PendingIntent holds the intent it launches, and opening TkActivity
        // with it must select the download tab on its running page.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        main = Robolectric.buildActivity(TkActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_download, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.pager2)).getCurrentItem());
        // The service must stop itself and leave the foreground; destroy then ends its lifecycle.
        assertTrue(TestServer.waitFor(() -> shadowOf(service.get()).isStoppedBySelf()));
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        service.destroy();
    }
}
