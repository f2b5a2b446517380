/*
 * Opens DetailsActivity the way a list row does, with only the list's fields set, and checks what
 * the test server's details fill in. Covered here are the name, the director, the line tabs, the
 * episode list and its order button, favouring, downloading, and starting PlayerActivity. open is
 * also used by PlayerTest, so both tests start from the same loaded details screen.
 */
package com.alsania.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.cms.adapter.VideoListAdapter;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.download.DownloadMgrInner;
import com.alsania.network.response.VideoData;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens details as a list row does, with the list's video, and waits for the full details.
     */
    public static DetailsActivity open(int vid, String name) {
        VideoData video = new VideoData();
        video.vId = vid;
        video.vName = name;
        video.tid = 0;
        video.vAddtime = 0L;
        // The start intent is sent from a plain created activity. Robolectric records the intent
        // instead of launching it, so the next line takes it and builds the details screen from
        // it.
        DetailsActivity.start(Robolectric.buildActivity(android.app.Activity.class).create().get(), video);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // The wait treats an empty type text, or the text 首页, as not loaded yet. It also ends when
        // the no-video view shows, so a video without episodes returns as well.
        assertTrue(TestServer.waitFor(() -> ((TextView) details.findViewById(R.id.type)).getText().length() > 0
                && !"首页".contentEquals(((TextView) details.findViewById(R.id.type)).getText())
                || details.findViewById(R.id.no_video_info).getVisibility() == View.VISIBLE));
        return details;
    }

    @Test
    public void detailsShowTheCardLinesAndEpisodes() {
        // Storage permissions are granted up front so the download tap later in this test can go
        // ahead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DetailsActivity details = open(36, "山河故人");
        assertEquals("山河故人", ((TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals("导演：王五", ((TextView) details.findViewById(R.id.director)).getText().toString());
        TabLayout lines = details.findViewById(R.id.tab_lines);
        // With the CN line switch off, only one line tab is shown.
        assertEquals(1, lines.getTabCount());
        assertEquals("高清", lines.getTabAt(0).getText());

        RecyclerView episodes = details.findViewById(R.id.recyclerView);
        VideoListAdapter adapter = (VideoListAdapter) episodes.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // The list starts with the last episode first. One tap on the order button flips it so
        // episode 01 leads, and the button's text changes to 正序.
        assertEquals("第03集", adapter.getItem(0).title);
        details.findViewById(R.id.order).performClick();
        assertEquals("第01集", adapter.getItem(0).title);
        assertEquals("正序", ((TextView) details.findViewById(R.id.order)).getText().toString());

        details.findViewById(R.id.favor).performClick();
        assertTrue(details.findViewById(R.id.favor).isSelected());
        VideoData favoured = new VideoData();
        favoured.vId = 36;
        // Favouring is saved in the background, so the test polls the database. A VideoData with
        // only the id set is enough for this check.
        assertTrue(TestServer.waitFor(() -> DbProxy.getInstance().isFavored(favoured)));

        Views.row(episodes, 1).findViewById(R.id.download).performClick();
        // Downloading row 1 is asynchronous. The test waits until the download manager reports
        // that row's url as complete.
        assertTrue(TestServer.waitFor(() -> DownloadMgrInner.getInstance().hasDownloadedComplete(adapter.getItem(1).url)));

        // The list is in ascending order at this point, so row 2 holds 第03集. That is the episode
        // the player's helper must report as current.
        Views.row(episodes, 2).performClick();
        assertEquals(PlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("第03集", PlayerActivity.getCurrentVideoHelper().getCurrentPlayVideoInfo().title);
    }

    @Test
    public void theCnLineShowsTheDomesticLineToo() {
        com.alsania.cms.utils.AppUtil.setCnLineSwitch(app, true);
        TabLayout lines = open(36, "山河故人").findViewById(R.id.tab_lines);
        assertEquals(2, lines.getTabCount());
        // With the switch on, the domestic line is added as the first tab, ahead of the line shown
        // without it.
        assertEquals("国内(中国)", lines.getTabAt(0).getText());
        assertEquals("高清", lines.getTabAt(1).getText());
    }

    @Test
    public void aVideoWithoutEpisodesSaysSo() {
        // On the test server, video 42 has no episodes, so the no-video view shows and the episode
        // list is empty.
        DetailsActivity details = open(42, "歌手之夜");
        assertEquals(View.VISIBLE, details.findViewById(R.id.no_video_info).getVisibility());
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
