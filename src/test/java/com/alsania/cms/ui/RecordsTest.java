/*
 * Checks the records tab of TkActivity, whose TabLayout chooses between favourites on page 0,
 * shown with FavorVideoAdapter, and watch history on page 1, shown with WatchHistoryAdapter.
 * Records are seeded straight through DbProxy, whose writes finish later off the main thread, so
 * each test waits on DbProxy reads before opening the screen. Removals made in the lists update
 * the adapter at once and the database later.
 */
package com.alsania.cms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alsania.cms.R;
import com.alsania.cms.TestServer;
import com.alsania.cms.TkActivity;
import com.alsania.cms.Views;
import com.alsania.cms.adapter.FavorVideoAdapter;
import com.alsania.cms.adapter.WatchHistoryAdapter;
import com.alsania.cms.db.DbProxy;
import com.alsania.network.response.VideoData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private TkActivity main;

    /**
     * tid 6 and the name "video N" are used by the tests that follow.
     */
    private static VideoData video(int vid) {
        VideoData video = new VideoData();
        video.vId = vid;
        video.tid = 6;
        video.vName = "video " + vid;
        video.vNote = "HD";
        return video;
    }

    /**
     * The page is chosen through its tab, and idling lets the selected list be laid out.
     */
    private View openRecords(int page) {
        main = Robolectric.buildActivity(TkActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_records);
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(page).select();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return main.getWindow().getDecorView();
    }

    @Test
    public void favouritesShowAndAnUnfavouredOneLeaves() {
        DbProxy.getInstance().favor(video(1));
        DbProxy.getInstance().favor(video(2));
        // Both favourites must be stored before the screen opens, so the grid loads with both.
        assertTrue(TestServer.waitFor(() -> DbProxy.getInstance().favorVideos().size() == 2));
        RecyclerView grid = Views.list(openRecords(0), FavorVideoAdapter.class);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Clicking the mark on the favourites page unfavours the video and removes its row;
        // removing the last one shows the empty view.
        Views.row(grid, 0).findViewById(R.id.favor).performClick();
        assertTrue(TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 1));
        Views.row(grid, 0).findViewById(R.id.favor).performClick();
        assertTrue(TestServer.waitFor(() -> main.findViewById(R.id.empty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void watchHistoryDeletesOneThenAllAndItsPageIsReopened() throws InterruptedException {
        // Each watch is stored, and a millisecond passes, before the next: newest first needs distinct times.
        for (int vid = 1; vid <= 3; vid++) {
            DbProxy.getInstance().watch(video(vid));
            // A copy of vid that never changes, because the lambda can only capture such a
            // variable.
            int stored = vid;
            assertTrue(TestServer.waitFor(() -> DbProxy.getInstance().watchHistoryVideos().size() == stored));
            Thread.sleep(2);
        }
        RecyclerView grid = Views.list(openRecords(1), WatchHistoryAdapter.class);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Newest first puts the third watch at the top.
        assertEquals("video 3", ((WatchHistoryAdapter) grid.getAdapter()).getItem(0).vName);

        Views.row(grid, 0).findViewById(R.id.delete).performClick();
        // The row leaves the adapter at once, before the database has caught up.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(TestServer.waitFor(() -> DbProxy.getInstance().watchHistoryVideos().size() == 2));

        main = Robolectric.buildActivity(TkActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_records);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The records tab opens again on page 1, the history page opened last, without a tab being
        // selected.
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.pager2)).getCurrentItem());
        RecyclerView again = Views.list(main.getWindow().getDecorView(), WatchHistoryAdapter.class);
        assertEquals(2, again.getAdapter().getItemCount());
        main.findViewById(R.id.clear_all_histories).performClick();
        // Clearing empties the adapter at once, and the stored history is emptied afterwards.
        assertEquals(0, again.getAdapter().getItemCount());
        assertTrue(TestServer.waitFor(() -> DbProxy.getInstance().watchHistoryVideos().isEmpty()));
    }
}
