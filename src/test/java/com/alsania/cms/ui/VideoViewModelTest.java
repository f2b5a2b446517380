package com.alsania.cms.ui;

import static com.alsania.cms.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alsania.cms.TestServer;
import com.alsania.cms.db.DbProxy;
import com.alsania.cms.utils.AppUtil;
import com.alsania.network.response.RVodListResp;
import com.alsania.network.response.VideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoViewModelTest {
    private final VideoViewModel model = new VideoViewModel();

    @Test
    public void typesListsPagesAndDetails() {
        assertEquals(0, next(model.getTypesData(), model::loadTypes).getCode());
        assertEquals(20, DbProxy.getInstance().getSkitTid());
        assertEquals("动作片", DbProxy.getInstance().getTypeName((short) 6));

        RVodListResp home = next(model.getVideosData(), () -> model.loadVodList((short) 0, 0));
        assertEquals(30, home.getData().size());
        assertTrue(home.getTotal() > 60);
        RVodListResp movies = next(model.getVideosData(), () -> model.loadVodList((short) 1, 1));
        assertEquals(1, movies.getPage());
        assertEquals(movies.getTotal() - 30, movies.getData().size());

        VideoData detail = next(model.getVideoDetailData(), () -> model.details(36)).getData();
        assertEquals("山河故人", detail.vName);
        assertTrue(detail.playUrls.startsWith("G高清$$第01集$http"));
        assertNotEquals(0, next(model.getVideoDetailData(), () -> model.details(9999)).getCode());
    }

    @Test
    public void aPageIsCountedBeforeTheNextCanBeAskedFor() throws InterruptedException {
        List<RVodListResp> pages = new ArrayList<>();
        model.getVideosData().observeForever(pages::add);
        model.loadVodList((short) 0, 0);
        // As a list scrolled on: after every main-loop task it asks for the page after those it has.
        long end = System.currentTimeMillis() + 20_000;
        while (pages.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            model.loadVodList((short) 0, pages.size());
            Thread.sleep(5);
        }
        assertEquals(2, pages.size());
        assertEquals(0, pages.get(0).getPage());
        assertEquals(1, pages.get(1).getPage());
    }

    @Test
    public void searchFindsByNameAndTheCnLineChoosesTheList() {
        RVodListResp found = next(model.getSearchData(), () -> model.doSearch("短剧逆袭", 0));
        assertEquals(7, found.getTotal());
        assertEquals(0, next(model.getSearchData(), () -> model.doSearch("没有这个", 0)).getTotal());
        // The g list leaves out videos that have no G line, such as 足球之夜.
        assertEquals(0, next(model.getSearchData(), () -> model.doSearch("足球之夜", 0)).getTotal());
        AppUtil.setCnLineSwitch(RuntimeEnvironment.getApplication(), true);
        assertEquals(1, next(model.getSearchData(), () -> model.doSearch("足球之夜", 0)).getTotal());
    }
}
