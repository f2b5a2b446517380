/*
 * Builds a CurrentVideoHelper from a playUrls string and checks how it splits that string into
 * lines and episodes, which lines the CN line switch keeps, and how auto-advance and a url lookup
 * move the playing position. As used here, a line is a letter and a name, then "$$", then episodes
 * written as number "$" url and joined by "#". Only the "C" lines depend on the switch.
 */
package com.alsania.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alsania.cms.utils.AppUtil;
import com.alsania.network.response.VideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrentVideoHelperTest {
    private static CurrentVideoHelper helper(String playUrls) {
        VideoData video = new VideoData();
        video.playUrls = playUrls;
        return CurrentVideoHelper.newInstance(video);
    }

    @Test
    public void withoutTheCnLineOnlyGLinesWithEpisodesStay() {
        CurrentVideoHelper helper = helper("C国内$$1$http://c/1.m3u8$$G高清$$1$http://g/1.m3u8#2$http://g/2.m3u8$$G空$$");
        // Without the switch, the C line is dropped and so is the G line that has no episodes.
        // That leaves one line, so index 1 gives null.
        assertEquals(2, helper.getVideoUrls(0).size());
        assertEquals("http://g/2.m3u8", helper.getVideoUrls(0).get(1).url);
        assertNull(helper.getVideoUrls(1));
    }

    @Test
    public void withTheCnLineLinesGoByEpisodeCountAndAPlaylistEndStartsTheNextLine() {
        AppUtil.setCnLineSwitch(RuntimeEnvironment.getApplication(), true);
        // This string has no "$$" between the lines. The test expects a new line to start right
        // after a url ending in .m3u8.
        CurrentVideoHelper helper = helper("G一$$1$http://g/1.m3u8C二$$1$http://c/1.m3u8#2$http://c/2.m3u8");
        // The lines are expected to be ordered by episode count. The two-episode C line comes
        // first even though it is listed second.
        assertEquals(2, helper.getVideoUrls(0).size());
        assertEquals("http://c/1.m3u8", helper.getVideoUrls(0).get(0).url);
        assertEquals("http://g/1.m3u8", helper.getVideoUrls(1).get(0).url);
    }

    @Test
    public void autoNextStopsAtTheLineEndAndAUrlFindsItsPlace() {
        AppUtil.setCnLineSwitch(RuntimeEnvironment.getApplication(), true);
        CurrentVideoHelper helper = helper("G高清$$1$http://g/1.m3u8#2$http://g/2.m3u8$$C国内$$1$http://c/1.m3u8");
        // Auto-advance moves from episode 0 to episode 1 and returns true. At the end of the line
        // it returns false and does not go on to the next line.
        assertTrue(helper.autoToNextPlayVideo());
        assertFalse(helper.autoToNextPlayVideo());
        helper.setPlayIndex("http://c/1.m3u8");
        assertEquals(1, helper.getLineIndex());
        assertEquals(0, helper.getPlayingVideoIndex());
        assertEquals("http://c/1.m3u8", helper.getCurrentPlayUrl());
        assertEquals("http://c/1.m3u8", helper.createCurrentVideoTaskItem().getUrl());
    }
}
