package com.alsania.cms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.cms.R;
import com.alsania.cms.SearchActivity;
import com.alsania.cms.TestServer;
import com.alsania.cms.Views;
import com.alsania.cms.adapter.SearchHistoriesAdapter;
import com.alsania.cms.adapter.SimpleVideoAdapter2;
import com.alsania.cms.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly set up search screen.
     */
    private final SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
    private final SimpleVideoAdapter2 results = (SimpleVideoAdapter2) ((RecyclerView) screen.findViewById(R.id.search_result)).getAdapter();

    private void search(String word) {
        EditText input = screen.findViewById(R.id.search_input);
        input.setText(word);
        // The search editor action is what the keyboard's search key sends.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aWordFindsPagesOfVideosAndIsKept() {
        search("短剧");
        assertTrue(TestServer.waitFor(() -> results.getLoadedDataCount() == 30));
        assertEquals(View.GONE, screen.findViewById(R.id.search_result_info).getVisibility());
        RecyclerView list = screen.findViewById(R.id.search_result);
        // Scrolling to the last row loads the next page, so index 30 is the first video of the
        // second page.
        Views.scrollToEnd(list);
        assertTrue(TestServer.waitFor(() -> results.getLoadedDataCount() > 30));
        assertEquals("短剧千金5", results.getItem(30).vName);
        assertEquals(Arrays.asList("短剧"), AppUtil.getSearchKeys(screen));
    }

    @Test
    public void aWordThatMatchesNoneSaysSo() {
        search("没有这个");
        // Waits on the message rather than the count, because the count is already 0 before any
        // reply arrives.
        assertTrue(TestServer.waitFor(() -> screen.findViewById(R.id.search_result_info).getVisibility() == View.VISIBLE));
        assertEquals(0, results.getLoadedDataCount());
    }

    @Test
    public void aTappedKeywordSearchesAgainAndClearingEmptiesTheHistory() {
        search("山河");
        assertTrue(TestServer.waitFor(() -> results.getLoadedDataCount() == 1));
        search("人世间");
        // The count is above 0 from the first search, so the first video's name tells the new
        // results apart from the old ones.
        assertTrue(TestServer.waitFor(() -> results.getLoadedDataCount() > 0 && "人世间".equals(results.getItem(0).vName)));

        screen.findViewById(R.id.search_input).performClick();
        RecyclerView histories = screen.findViewById(R.id.histories);
        // Both keywords are kept, newest first, so the first search sits at index 1.
        assertEquals(2, histories.getAdapter().getItemCount());
        assertEquals("山河", ((SearchHistoriesAdapter) histories.getAdapter()).getItem(1));
        Views.row(histories, 1).performClick();
        assertTrue(TestServer.waitFor(() -> results.getItemCount() > 0 && "山河故人".equals(results.getItem(0).vName)));

        screen.findViewById(R.id.history_clear).performClick();
        assertEquals(0, histories.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_history).getVisibility());
        assertTrue(AppUtil.getSearchKeys(screen).isEmpty());
    }
}
