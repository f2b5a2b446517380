package com.alsania.cms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alsania.cms.R;
import com.alsania.cms.SplashActivity;
import com.alsania.cms.TestServer;
import com.alsania.cms.TkActivity;
import com.alsania.cms.TkDownloadSettingsActivity;
import com.alsania.cms.utils.AppUtil;
import com.alsania.downloader.VideoDownloadManager;
import com.alsania.downloader.model.VideoTaskItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teltalix.common.PrivacyActivity;
import com.teltalix.common.UserTermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Selecting the tab only asks the navigation to switch; idling the main looper lets the
     * settings fragment show before its views are looked up.
     */
    private TkActivity openSettings() {
        TkActivity main = Robolectric.buildActivity(TkActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Downloads a small playlist and gives the path of what was kept.
     */
    private static String download(String name) {
        VideoTaskItem item = new VideoTaskItem(TestServer.get().url() + "/media/hls/2x10/" + name, null, name, "settings");
        VideoDownloadManager.getInstance().startDownload(item);
        // isCompleted is polled while the looper runs. getFilePath then gives the merged .mp4 when
        // merging is on, or the local playlist when it is off, as the callers assert.
        assertTrue(TestServer.waitFor(item::isCompleted));
        return item.getFilePath();
    }

    private String nextActivity() {
        // Each call takes the next recorded start off the queue, so the calls must follow the
        // order of the clicks.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachRowDoesWhatItSays() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestServer.waitFor(() -> AppUtil.getSplashAdImg() != null);
        TkActivity main = openSettings();
        assertEquals("support@example.com", ((TextView) main.findViewById(R.id.summary_contact_us)).getText().toString());
        // Drops the starts recorded so far, so the next recorded start is the first one made by a
        // click below.
        shadowOf(app).clearNextStartedActivities();

        ((SwitchCompat) main.findViewById(R.id.cn_line_switch)).setChecked(true);
        assertTrue(AppUtil.isCnLineOn());
        main.findViewById(R.id.autoMergeYBtn).performClick();
        assertTrue(AppUtil.getMergeM3u8Setting(main));
        // With merging on, the kept file is an .mp4 rather than a playlist.
        assertTrue(download("y.m3u8").endsWith(".mp4"));
        main.findViewById(R.id.autoMergeNBtn).performClick();
        assertFalse(AppUtil.getMergeM3u8Setting(main));

        main.findViewById(R.id.more_download_settings).performClick();
        assertEquals(TkDownloadSettingsActivity.class.getName(), nextActivity());
        main.findViewById(R.id.privacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), nextActivity());
        main.findViewById(R.id.terms).performClick();
        assertEquals(UserTermsActivity.class.getName(), nextActivity());
        main.findViewById(R.id.share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the send intent, whose text holds the store link built from the
        // package name.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("com.alsania.cms"));
        main.findViewById(R.id.to_score).performClick();
        // Robolectric does not check that an activity resolves unless told to, so the market
        // intent starts and the browser fallback is not taken.
        assertEquals("market://details?id=com.alsania.cms", shadowOf(app).getNextStartedActivity().getDataString());
        main.findViewById(R.id.contact_us).performClick();
        // Contact us also goes through a chooser; its inner email intent lists the service email
        // first.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void withNoEmailAppContactUsSaysSo() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestServer.waitFor(() -> AppUtil.getSplashAdImg() != null);
        TkActivity main = openSettings();
        // From here, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device with no email app, and the screen shows a
        // toast instead.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.contact_us).performClick();
        assertEquals(main.getString(R.string.err_no_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSettingsChangeTheDownloaderAndClearTheCacheOnASecondTap() throws Exception {
        // The 2048 bytes left in the download folder make the size line read 2.00KB (2048 / 1024 =
        // 2.00 in getSizeStr), provided the folder holds nothing else.
        File leftover = new File(VideoDownloadManager.getInstance().getDownloadPath(), "old/0.ts");
        leftover.getParentFile().mkdirs();
        Files.write(leftover.toPath(), new byte[2048]);
        TkDownloadSettingsActivity settings = Robolectric.buildActivity(TkDownloadSettingsActivity.class).setup().get();
        assertEquals(VideoDownloadManager.getInstance().getDownloadPath(), ((TextView) settings.findViewById(R.id.store_loc_txt)).getText().toString());
        assertTrue(TestServer.waitFor(() -> "2.00KB".contentEquals(((TextView) settings.findViewById(R.id.store_size)).getText())));

        settings.findViewById(R.id.num5Btn).performClick();
        assertEquals(5, VideoDownloadManager.getInstance().downloadConfig().getConcurrentCount());
        settings.findViewById(R.id.autoMergeYBtn).performClick();
        assertTrue(download("yes.m3u8").endsWith(".mp4"));
        settings.findViewById(R.id.autoMergeNBtn).performClick();
        assertFalse(AppUtil.getMergeM3u8Setting(settings));
        // With merging off, the kept file is the local playlist.
        assertTrue(download("no.m3u8").endsWith("local.m3u8"));
        settings.findViewById(R.id.notification_on).performClick();
        assertTrue(AppUtil.isDownloadNotificationOn(settings));

        settings.findViewById(R.id.clear_download_cache).performClick();
        // The first tap only asks for confirmation: the label changes and the file stays.
        assertEquals(settings.getString(R.string.clear_cache_double_check),
                ((TextView) settings.findViewById(R.id.clear_download_cache)).getText().toString());
        assertTrue(leftover.exists());
        settings.findViewById(R.id.clear_download_cache).performClick();
        assertTrue(TestServer.waitFor(() -> !leftover.exists()));
        // Within three seconds of looper time the label goes back to its first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(settings.getString(R.string.clear_cache), ((TextView) settings.findViewById(R.id.clear_download_cache)).getText().toString());
    }
}
