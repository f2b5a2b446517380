/*
 * Plays episodes the way a user does, by tapping rows on DetailsActivity, and checks
 * PlayerActivity against the test server. Covered are its controls, its saved speed, line
 * switching, the move on at the end of an episode, watch history, skipping a broken episode, and
 * playing a downloaded file. play opens the details screen and taps a row. start builds the player
 * from the intent that tap recorded and waits until the player has loaded. Player state is read
 * through PlayerActivity's static helper and through the PlayerFragment log tag.
 */
package com.alsania.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.cms.adapter.VideoListAdapter;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.db.WatchHistory;
import com.alsania.cms.ui.download.DownloadMgrInner;
import com.alsania.cms.utils.AppUtil;
import com.alsania.downloader.model.VideoTaskItem;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Plays an episode from the details of a video, as a user taps it there.
     */
    private static PlayerActivity play(int vid, String name, int row) {
        DetailsActivity details = DetailsTest.open(vid, name);
        Views.row(details.findViewById(R.id.recyclerView), row).performClick();
        return start();
    }

    private static PlayerActivity start() {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // "0[1-9]:.*" matches a total time with one to nine minutes, such as 01:00, so a 00:00
        // shown before loading does not end the wait. A toast ends it too, for episodes that fail.
        assertTrue(TestServer.waitFor(() -> text(player, R.id.time_total).matches("0[1-9]:.*") || ShadowToast.getLatestToast() != null));
        return player;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anEpisodePlaysPausesSeeksAndKeepsItsSpeed() {
        PlayerActivity player = play(36, "山河故人", 2);
        assertEquals("01:00", text(player, R.id.time_total));
        assertEquals(View.GONE, player.findViewById(R.id.video_play_btn).getVisibility());
        // The test expects the state button to pause playback, which brings up the play button.
        player.findViewById(R.id.video_state_btn).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_play_btn).getVisibility());

        SeekBar seekBar = player.findViewById(R.id.progress_seekbar);
        seekBar.setProgress(500);
        // setProgress alone does not finish a seek, so the test calls the release callback itself
        // and then idles the main looper to run the posted UI updates. Progress 500 on this
        // one-minute video is expected to land at 00:30, which implies a bar scale of 1000.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:30", text(player, R.id.time_cur));

        player.findViewById(R.id.speed).performClick();
        assertEquals("倍速 1.5", text(player, R.id.speed));
        assertEquals(2, AppUtil.getSpeedIndex(player));
        // One tap moves the speed to index 2, shown as 1.5. A newly opened episode shows the same
        // speed, so the index is stored through AppUtil and read by the next player.
        assertEquals("倍速 1.5", text(play(36, "山河故人", 1), R.id.speed));
    }

    @Test
    public void theSameEpisodeOnAnotherLinePlaysThatLine() {
        AppUtil.setCnLineSwitch(RuntimeEnvironment.getApplication(), true);
        PlayerActivity player = play(36, "山河故人", 2);
        // The details list starts with the last episode first, so row 2 is episode 01. With the
        // switch on, the domestic line comes first, hence the ce1 url. Tab 1 in the player's own
        // list is the other line, where the same row plays the e1 url.
        assertTrue(PlayerActivity.getCurrentVideoHelper().getCurrentPlayUrl().endsWith("/v36ce1.m3u8"));
        View list = player.findViewById(R.id.videos_container);
        ((TabLayout) list.findViewById(R.id.tab_lines)).getTabAt(1).select();
        RecyclerView episodes = list.findViewById(R.id.recyclerView);
        Views.row(episodes, 2).performClick();
        assertTrue(PlayerActivity.getCurrentVideoHelper().getCurrentPlayUrl().endsWith("/v36e1.m3u8"));

        // Log lines starting with initPlayer mark each player start. Tapping the episode that is
        // already playing is expected to add none.
        long starts = ShadowLog.getLogsForTag("PlayerFragment").stream().filter(log -> log.msg.startsWith("initPlayer:")).count();
        Views.row(episodes, 2).performClick();
        assertEquals(starts, ShadowLog.getLogsForTag("PlayerFragment").stream().filter(log -> log.msg.startsWith("initPlayer:")).count());
    }

    @Test
    public void theEndGoesOnToTheNextEpisodeAndTheVideoIsInWatchHistory() {
        play(36, "山河故人", 2);
        assertEquals(0, PlayerActivity.getCurrentVideoHelper().getPlayingVideoIndex());
        // Advancing the main looper 61 seconds takes the one-minute episode past its end. The
        // helper then moves from index 0 to index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(1, PlayerActivity.getCurrentVideoHelper().getPlayingVideoIndex());
        // Watch history is written in the background, so the test polls until video 36 appears in
        // it.
        assertTrue(TestServer.waitFor(() -> {
            for (WatchHistory history : DbProxy.getInstance().watchHistoryVideos()) {
                if (history.vId == 36) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void aBrokenEpisodeSaysSoAndTheNextOnePlays() {
        // The first episode tapped for video 46 fails on the test server. The player shows the
        // error toast and has already moved on to index 1.
        play(46, "篮球快报", 1);
        assertEquals("获取视频错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PlayerActivity.getCurrentVideoHelper().getPlayingVideoIndex());
    }

    @Test
    public void aDownloadedEpisodePlaysFromItsFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        DetailsActivity details = DetailsTest.open(36, "山河故人");
        RecyclerView episodes = details.findViewById(R.id.recyclerView);
        // The url is read before the download starts, because the finished task is then looked up
        // by that url.
        String url = ((VideoListAdapter) episodes.getAdapter()).getItem(2).url;
        Views.row(episodes, 2).findViewById(R.id.download).performClick();
        assertTrue(TestServer.waitFor(() -> DownloadMgrInner.getInstance().getDownloadedTask(url) != null));
        VideoTaskItem task = DownloadMgrInner.getInstance().getDownloadedTask(url);

        // This starts the player from a downloaded task rather than from a list row. start then
        // picks up the intent this call recorded.
        PlayerActivity.play(details, task);
        PlayerActivity player = start();
        assertTrue(TestServer.waitFor(() -> text(player, R.id.time_total).equals("01:00")));
        // The log line names the task's file path, which shows that playback came from the local
        // file and not from the url.
        assertTrue(ShadowLog.getLogsForTag("PlayerFragment").stream()
                .anyMatch(log -> log.msg.equals("initPlayer: 山河故人 " + task.getFilePath())));
    }
}
