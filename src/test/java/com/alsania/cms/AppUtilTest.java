/*
 * Checks, through the app's stored search history, that adding keys keeps at most twelve, newest
 * first, once each, and that an empty key is ignored.
 */
package com.alsania.cms;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alsania.cms.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void searchHistoryKeepsTheNewestTwelveOnceEach() {
        for (int i = 1; i <= 13; i++) {
            AppUtil.addSearchKey(context, "k" + i);
        }
        // After k1 to k13 the list holds k13 down to k2. Adding k5 again moves it to the front. An
        // ignored empty key leaves k2 as the twelfth entry.
        AppUtil.addSearchKey(context, "k5");
        AppUtil.addSearchKey(context, "");
        assertEquals(12, AppUtil.getSearchKeys(context).size());
        assertEquals(Arrays.asList("k5", "k13", "k12"), AppUtil.getSearchKeys(context).subList(0, 3));
        assertEquals("k2", AppUtil.getSearchKeys(context).get(11));
    }
}
