package com.alsania.cms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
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
import com.alsania.network.response.VideoData;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SkitTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SkitFragment skits;
    private ViewPager2 pager;

    private void openSkits() {
        TkActivity main = Robolectric.buildActivity(TkActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> DbProxy.getInstance().getSkitTid() == 20));
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_skit);
        shadowOf(Looper.getMainLooper()).idle();
        skits = (SkitFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_tk)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        pager = skits.getView().findViewById(R.id.pager2);
        assertTrue(TestServer.waitFor(() -> pager.getAdapter().getItemCount() == 30));
    }

    private View page(int position) {
        TestServer.waitFor(() -> skits.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        Fragment page = skits.getChildFragmentManager().findFragmentByTag("f" + position);
        return page.getView();
    }

    @Test
    public void theShortVideoTabPlaysSkipsTheOpeningAndMovesOnAtTheEnd() {
        openSkits();
        View first = page(0);
        VideoData video = ((SkitFragment.SkitPageAdapter) pager.getAdapter()).getItem(0);
        assertTrue(TestServer.waitFor(() -> first.findViewById(R.id.video_play_btn).getVisibility() == View.GONE
                && ((android.widget.TextView) first.findViewById(R.id.time_total)).getText().length() > 0));
        assertEquals("01:00", ((android.widget.TextView) first.findViewById(R.id.time_total)).getText().toString());
        assertTrue(((android.widget.TextView) first.findViewById(R.id.time_cur)).getText().toString().compareTo("00:16") >= 0);

        first.findViewById(R.id.favor).performClick();
        assertTrue(TestServer.waitFor(() -> DbProxy.getInstance().isFavored(video)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(TestServer.waitFor(() -> pager.getCurrentItem() >= 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());

        page(pager.getCurrentItem()).findViewById(R.id.pic).performClick();
        assertEquals(DetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEndOfTheFirstPageLoadsTheSecond() {
        openSkits();
        pager.setCurrentItem(29, false);
        assertTrue(TestServer.waitFor(() -> pager.getAdapter().getItemCount() == 35));
    }

    @Test
    public void aShortVideoFromDetailsPlaysInTheShortPlayerWithItsEpisodes() {
        openSkits();
        DetailsActivity details = DetailsTest.open(81, "短剧千金35");
        Views.row(details.findViewById(R.id.recyclerView), 2).performClick();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(TestServer.waitFor(() -> player.findViewById(R.id.show_videos) != null
                && player.findViewById(R.id.video_play_btn).getVisibility() == View.GONE));

        player.findViewById(R.id.show_videos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView episodes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(3, episodes.getAdapter().getItemCount());
        Views.row(episodes, 0).performClick();
        assertEquals(2, PlayerActivity.getCurrentVideoHelper().getPlayingVideoIndex());
        assertTrue(TestServer.waitFor(() -> player.findViewById(R.id.video_play_btn).getVisibility() == View.GONE));
    }
}
