package com.alsania.cms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alsania.cms.DetailsActivity;
import com.alsania.cms.DetailsTest;
import com.alsania.cms.PlayerActivity;
import com.alsania.cms.R;
import com.alsania.cms.TestServer;
import com.alsania.cms.TkActivity;
import com.alsania.cms.Views;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.ui.skit.SkitFragment;
import com.alsania.cms.ui.skit.SkitPageFragment;
import com.alsania.cms.utils.AppUtil;
import com.alsania.network.response.VideoData;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SkitTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SkitFragment skits;
    private ViewPager2 pager;

    /**
     * Kept so that a test can pause, stop and destroy the main screen before going on.
     */
    private ActivityController<TkActivity> controller;

    private void openSkits() {
        controller = Robolectric.buildActivity(TkActivity.class).setup();
        TkActivity main = controller.get();
        assertTrue(TestServer.waitFor(() -> DbProxy.getInstance().getSkitTid() == 20));
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_skit);
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's fragment is the primary navigation fragment of the navigation host's child
        // manager.
        skits = (SkitFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_tk)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        pager = skits.getView().findViewById(R.id.pager2);
        assertTrue(TestServer.waitFor(() -> pager.getAdapter().getItemCount() == 30));
    }

    private View page(int position) {
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id; this looks a
        // page up by position and waits, since pages are added only as the pager lays them out.
        TestServer.waitFor(() -> skits.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        Fragment page = skits.getChildFragmentManager().findFragmentByTag("f" + position);
        return page.getView();
    }

    @Test
    public void theShortVideoTabPlaysSkipsTheOpeningAndMovesOnAtTheEnd() {
        openSkits();
        View first = page(0);
        VideoData video = ((SkitFragment.SkitPageAdapter) pager.getAdapter()).getItem(0);
        // A video is playing once the play button is gone and the total time is shown.
        assertTrue(TestServer.waitFor(() -> first.findViewById(R.id.video_play_btn).getVisibility() == View.GONE
                && ((android.widget.TextView) first.findViewById(R.id.time_total)).getText().length() > 0));
        assertEquals("01:00", ((android.widget.TextView) first.findViewById(R.id.time_total)).getText().toString());
        // The clock is zero-padded mm:ss, so comparing the strings compares the times; at least
        // 00:16 means the opening was skipped.
        assertTrue(((android.widget.TextView) first.findViewById(R.id.time_cur)).getText().toString().compareTo("00:16") >= 0);

        first.findViewById(R.id.favor).performClick();
        assertTrue(TestServer.waitFor(() -> DbProxy.getInstance().isFavored(video)));

        // The video lasts 01:00 and has reached 00:16 or later, so at most 44 s are left; 45 s of
        // looper time reach its end and the pager moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(TestServer.waitFor(() -> pager.getCurrentItem() >= 1));
        // Two more seconds show that the pager stays on page 1 and does not run on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());

        page(pager.getCurrentItem()).findViewById(R.id.pic).performClick();
        assertEquals(DetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static int seconds(View page) {
        // Reads the shown mm:ss clock; for example "01:05" gives 65 seconds.
        String[] time = ((android.widget.TextView) page.findViewById(R.id.time_cur)).getText().toString().split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    @Test
    public void aSavedSpeedPlaysOnANewPageAndPlayWithoutAnAddressDoesNothing() {
        // Speed index 3 is stored before the tab opens, and a new page shows it as 2.0.
        AppUtil.cacheSpeedIndex(app, 3);
        openSkits();
        View first = page(0);
        assertTrue(TestServer.waitFor(() -> first.findViewById(R.id.video_play_btn).getVisibility() == View.GONE
                && ((android.widget.TextView) first.findViewById(R.id.time_cur)).getText().length() > 0));
        assertEquals(app.getString(R.string.video_speed) + "2.0", ((android.widget.TextView) first.findViewById(R.id.speed)).getText().toString());
        int start = seconds(first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // At 2.0, 10 s of looper time should move the clock about 20 s; the check asks for at
        // least 18.
        assertTrue(seconds(first) - start >= 18);
        controller.pause().stop().destroy();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoData noAddress = new VideoData();
        noAddress.vId = 999;
        noAddress.vName = "无地址";
        // A bare host shows one page for a video with no play url, so the tap on play can be
        // checked on its own.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SkitPageFragment.newInstance(noAddress)).commitNow();
        View play = host.findViewById(R.id.video_play_btn);
        int shown = play.getVisibility();
        play.performClick();
        assertEquals(shown, play.getVisibility());
    }

    @Test
    public void theEndOfTheFirstPageLoadsTheSecond() {
        openSkits();
        // Jumps to the last of the 30 without animation; reaching it loads the next page, 5 more.
        pager.setCurrentItem(29, false);
        assertTrue(TestServer.waitFor(() -> pager.getAdapter().getItemCount() == 35));
    }

    @Test
    public void aShortVideoFromDetailsPlaysInTheShortPlayerWithItsEpisodes() {
        openSkits();
        DetailsActivity details = DetailsTest.open(81, "短剧千金35");
        Views.row(details.findViewById(R.id.recyclerView), 2).performClick();
        // The player is built from the intent that the details row recorded.
        ActivityController<PlayerActivity> playerController = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PlayerActivity player = playerController.get();
        assertTrue(TestServer.waitFor(() -> player.findViewById(R.id.show_videos) != null
                && player.findViewById(R.id.video_play_btn).getVisibility() == View.GONE));

        player.findViewById(R.id.show_videos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView episodes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(3, episodes.getAdapter().getItemCount());
        Views.row(episodes, 0).performClick();
        // Tapping the first row of the episode list is expected to leave the helper on index 2.
        assertEquals(2, PlayerActivity.getCurrentVideoHelper().getPlayingVideoIndex());
        assertTrue(TestServer.waitFor(() -> player.findViewById(R.id.video_play_btn).getVisibility() == View.GONE));

        player.findViewById(R.id.show_videos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating the player while the dialog is open checks that the dialog tagged
        // VideosDialog does not come back.
        playerController.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(playerController.get().getSupportFragmentManager().findFragmentByTag("VideosDialog"));
    }
}
