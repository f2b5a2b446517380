/*
 * Opens TkActivity on its home screen and checks the video grid shown with SimpleVideoAdapter2
 * from the test server's data. The tests cover the type tabs, loading the next page on scrolling,
 * opening details, keeping the chosen tab, the favourite mark and the no-network hint. The grid
 * loads asynchronously, so openHome waits for it before any test reads it. Favourites are written
 * through DbProxy off the main thread, so those checks wait on DbProxy reads.
 */
package com.alsania.cms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alsania.cms.DetailsActivity;
import com.alsania.cms.R;
import com.alsania.cms.SearchActivity;
import com.alsania.cms.TestServer;
import com.alsania.cms.TkActivity;
import com.alsania.cms.Views;
import com.alsania.cms.adapter.SimpleVideoAdapter2;
import com.alsania.cms.db.DbProxy;
import com.alsania.network.response.VideoData;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The controller is kept so a test can save the activity's state and take it through its end
     * of life.
     */
    private ActivityController<TkActivity> controller;
    private TkActivity main;

    private RecyclerView openHome() {
        controller = Robolectric.buildActivity(TkActivity.class).setup();
        main = controller.get();
        // Views.list returns null until a shown grid exists, so both checks are needed and more
        // than one item means the data has arrived.
        assertTrue(TestServer.waitFor(() -> Views.list(main.getWindow().getDecorView(), SimpleVideoAdapter2.class) != null
                && Views.list(main.getWindow().getDecorView(), SimpleVideoAdapter2.class).getAdapter().getItemCount() > 1));
        return Views.list(main.getWindow().getDecorView(), SimpleVideoAdapter2.class);
    }

    @Test
    public void homeShowsTheTypeTabsAndPagesOfVideos() {
        RecyclerView grid = openHome();
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals(6, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText());
        SimpleVideoAdapter2 adapter = (SimpleVideoAdapter2) grid.getAdapter();
        // The first page holds 30 videos, and scrolling to the end must load more than those 30.
        assertEquals(30, adapter.getLoadedDataCount());

        Views.scrollToEnd(grid);
        assertTrue(TestServer.waitFor(() -> adapter.getLoadedDataCount() > 30));

        // Tapping a row's name starts DetailsActivity.
        Views.row(grid, 0).findViewById(R.id.name).performClick();
        assertEquals(DetailsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherTabShowsItsTypeAndIsReopenedNextTime() {
        openHome();
        TabLayout tabs = main.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        // The tab counts as shown only once its grid's first video has type 6 or 7, and a missing
        // grid or item counts as not yet.
        BooleanSupplier showsItsType = () -> {
            RecyclerView grid = Views.list(main.getWindow().getDecorView(), SimpleVideoAdapter2.class);
            VideoData first = grid == null ? null : ((SimpleVideoAdapter2) grid.getAdapter()).getItem(0);
            return first != null && (first.tid == 6 || first.tid == 7);
        };
        assertTrue(TestServer.waitFor(showsItsType));
        Bundle saved = new Bundle();
        // The state is saved before the activity is destroyed, and the new activity is built from
        // that bundle.
        controller.saveInstanceState(saved).pause().stop().destroy();
        main = Robolectric.buildActivity(TkActivity.class).setup(saved).get();
        assertTrue(TestServer.waitFor(showsItsType));
        // A fresh activity opened without a bundle still shows page 1, so the chosen tab is kept
        // beyond saved instance state.
        openHome();
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.pager2)).getCurrentItem());
    }

    @Test
    public void theFavouriteMarkTogglesAndIsKept() {
        RecyclerView grid = openHome();
        VideoData video = ((SimpleVideoAdapter2) grid.getAdapter()).getItem(0);
        View favor = Views.row(grid, 0).findViewById(R.id.favor);
        // A video not yet favoured shows an unselected mark.
        assertFalse(favor.isSelected());
        favor.performClick();
        // The favourite is stored asynchronously, so the test waits on DbProxy rather than the
        // view.
        assertTrue(TestServer.waitFor(() -> DbProxy.getInstance().isFavored(video)));

        // A new home screen must show the stored favourite as selected, and a second click removes
        // it.
        View again = Views.row(openHome(), 0).findViewById(R.id.favor);
        assertTrue(again.isSelected());
        again.performClick();
        assertTrue(TestServer.waitFor(() -> !DbProxy.getInstance().isFavored(video)));
    }

    @Test
    public void noNetworkShowsTheHintAndSearchOpensTheSearchScreen() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection when the activity starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(TkActivity.class).setup().get();
        TextView hint = main.findViewById(R.id.no_network);
        assertEquals(View.VISIBLE, hint.getVisibility());

        // The search button still works offline and starts SearchActivity.
        main.findViewById(R.id.go_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
