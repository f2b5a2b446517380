package com.alsania.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alsania.cms.MyApplication;
import com.alsania.cms.TestServer;
import com.alsania.cms.ui.download.DownloadMgrInner;
import com.alsania.downloader.listener.DownloadListener;
import com.alsania.downloader.model.VideoTaskItem;
import com.alsania.downloader.utils.VideoStorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadManagerTest {
    private final VideoDownloadManager manager = VideoDownloadManager.getInstance();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public VideoDownloadManagerTest() {
        DownloadMgrInner.getInstance().addDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(VideoTaskItem item) {
                events.add("start " + item.getTitle());
            }

            @Override
            public void onDownloadSuccess(VideoTaskItem item) {
                events.add("success " + item.getTitle());
            }

            @Override
            public void onDownloadError(VideoTaskItem item) {
                events.add("error " + item.getTitle());
            }
        });
    }

    private static VideoTaskItem task(String media, String title) {
        return new VideoTaskItem(TestServer.get().url() + "/media/" + media, null, title, "group");
    }

    private boolean finished(VideoTaskItem... items) {
        return TestServer.waitFor(() -> {
            for (VideoTaskItem item : items) {
                if (!events.contains("success " + item.getTitle())) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void downloadsAFileAndEverySegmentOfAPlaylist() throws Exception {
        VideoTaskItem file = task("file/200000/a.mp4", "file");
        VideoTaskItem playlist = task("hls/6x10/b.m3u8", "playlist");
        manager.startDownload(file);
        manager.startDownload(playlist);
        assertTrue(finished(file, playlist));

        assertEquals(200000, new File(file.getFilePath()).length());
        File local = new File(playlist.getFilePath());
        assertEquals("local.m3u8", local.getName());
        String text = new String(Files.readAllBytes(local.toPath()));
        assertTrue(text.startsWith("#EXTM3U\n#EXT-X-VERSION:3\n"));
        for (int i = 0; i < 6; i++) {
            assertTrue(text.contains("\n" + i + ".ts\n"));
            assertEquals(32 * 1024, new File(local.getParentFile(), i + ".ts").length());
        }
        assertEquals(100, playlist.getPercent());
        assertTrue(DownloadMgrInner.getInstance().hasDownloadedComplete(playlist.getUrl()));
    }

    @Test
    public void tasksBeyondTheLimitWaitTheirTurn() {
        manager.setConcurrentCount(1);
        VideoTaskItem first = task("hls/6x10/c.m3u8", "first");
        VideoTaskItem second = task("hls/6x10/d.m3u8", "second");
        manager.startDownload(first);
        manager.startDownload(second);
        assertEquals(VideoTaskItem.STATE_PENDING, second.getTaskState());
        assertTrue(finished(first, second));
        assertTrue(events.indexOf("success first") < events.indexOf("start second"));
        manager.setConcurrentCount(3);
    }

    @Test
    public void aPausedFileResumesFromWhatItSaved() throws Exception {
        VideoTaskItem item = task("file/10000000/e.mp4", "paused");
        manager.startDownload(item);
        assertTrue(TestServer.waitFor(() -> item.getDownloadSize() > 0));
        manager.pauseDownloadTask(item.getUrl());
        assertTrue(TestServer.waitFor(() -> item.getTaskState() == VideoTaskItem.STATE_PAUSE));
        long saved = new File(item.getSaveDir(), "e.mp4").length();
        assertTrue(saved > 0 && saved < 10000000);

        manager.resumeDownload(item.getUrl());
        assertTrue(finished(item));
        byte[] expected = new byte[10000000];
        new Random(("file/10000000/e.mp4").hashCode()).nextBytes(expected);
        assertArrayEquals(expected, Files.readAllBytes(new File(item.getFilePath()).toPath()));
    }

    @Test
    public void deletingTakesTheFilesAndAFailingUrlErrs() {
        VideoTaskItem item = task("hls/2x10/f.m3u8", "deleted");
        VideoTaskItem broken = task("missing/g.m3u8", "broken");
        manager.startDownload(item);
        manager.startDownload(broken);
        assertTrue(finished(item));
        assertTrue(TestServer.waitFor(() -> events.contains("error broken")));
        assertEquals(VideoTaskItem.STATE_ERROR, broken.getTaskState());

        manager.deleteVideoTask(item, true);
        assertFalse(new File(item.getSaveDir()).exists());
        assertTrue(TestServer.waitFor(() -> !DownloadMgrInner.getInstance().hasTask(item.getUrl())));
    }

    @Test
    public void theTaskListComesBackAfterARestart() {
        VideoTaskItem item = task("hls/2x10/h.m3u8", "kept");
        manager.startDownload(item);
        assertTrue(finished(item));
        manager.initConfig(new VideoDownloadManager.Build(MyApplication.getContext())
                .setCacheRoot(VideoStorageUtils.getVideoCacheDir().getAbsolutePath()).buildConfig());
        List<VideoTaskItem> kept = new ArrayList<>();
        manager.fetchDownloadItems(kept::addAll);
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).isCompleted());
        assertEquals(item.getFilePath(), kept.get(0).getFilePath());
        assertTrue(kept.get(0) != item);
    }

    @Test
    public void mergingJoinsThePlaylistIntoAnMp4() {
        manager.setShouldM3U8Merged(true);
        VideoTaskItem item = task("hls/3x10/i.m3u8", "merged");
        manager.startDownload(item);
        assertTrue(finished(item));
        manager.setShouldM3U8Merged(false);
        assertTrue(item.getFilePath().endsWith(".mp4"));
        assertEquals(3 * 32 * 1024, new File(item.getFilePath()).length());
    }
}
