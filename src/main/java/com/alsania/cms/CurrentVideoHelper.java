/*
 * Parses a video's playUrls string into named lines, each holding episode title/url pairs, then
 * filters and sorts those lines and tracks which line and episode are current. The constructor and
 * setVideoData both run parsePlayUrls, which rebuilds lineVideoUrlDataList, and every other method
 * reads that list through lineIndex and playingVideoIndex. Callers move the position with
 * setLineIndex, the setPlayIndex overloads or autoToNextPlayVideo, then ask for the current url,
 * episode info or download task. getCurrentPlayUrl returns a downloaded local file in place of the
 * remote url when a download record exists.
 */
package com.alsania.cms;

import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;
import com.alsania.cms.adapter.VideoUrlInfo;
import com.alsania.cms.ui.download.DownloadMgrInner;
import com.alsania.cms.utils.AppUtil;
import com.alsania.downloader.model.VideoTaskItem;
import com.alsania.network.response.VideoData;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前播放视频帮助类，解析线路与选集播放地址，记录当前线路和选集位置
 */
public class CurrentVideoHelper {
    private static final String TAG = "CurrentVideoHelper";
    /**
     * Indexes the filtered, sorted lineVideoUrlDataList, not the order in which lines appear in
     * playUrls.
     */
    private int lineIndex = 0;
    private int playingVideoIndex = 0;
    private VideoData videoData;
    /**
     * Stays null until parsePlayUrls sees non-null playUrls; the position getters check for null
     * and return null.
     */
    private List<LineVideoUrlData> lineVideoUrlDataList;

    /**
     * One line name and its episodes in parse order; toString prints the name, a newline, then
     * each episode followed by '#'.
     */
    public static class LineVideoUrlData  implements Serializable {
        public String line;
        public List<VideoUrlInfo> videoUrlList;

        public LineVideoUrlData(String line) {
            videoUrlList = new ArrayList<>();
            this.line = line;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("线路：" + line);
            sb.append("\n");
            for (VideoUrlInfo videoUrlInfo : videoUrlList) {
                sb.append(videoUrlInfo);
                sb.append("#");
            }
            return sb.toString();
        }
    }

    private CurrentVideoHelper(VideoData videoData) {
        this.videoData = videoData;
        parsePlayUrls(this.videoData.playUrls);
    }

    public static CurrentVideoHelper newInstance(VideoData videoData) {
        return new CurrentVideoHelper(videoData);
    }

    /**
     * 解析播放地址字符串，构造线路及其选集地址列表，并筛选、排序线路
     */
    private void parsePlayUrls(String playUrls) {
        if (playUrls == null) {
            return;
        }

        List<LineVideoUrlData> originalList = new ArrayList<>();
        // Each segment between '$$' is either a line name (no "http") or a run of '#'-separated
        // title$url episodes.
        String[] srcText = playUrls.split("\\$\\$"); //这里需要双斜杠;
        for (String line : srcText) {
            if (line.contains("http")) {//正常的播放地址信息
                String aLine = line;
                String nextLine = null;
                if (line.endsWith("m3u8")) {
                    aLine = line;
                } else { //分割
                    if (line.contains("m3u8")) {
                        aLine = line.substring(0, line.lastIndexOf("m3u8") + 4);
                        nextLine = line.substring(line.lastIndexOf("m3u8") + 4);
                    }

                }
                String[] strArray = aLine.split("\\#");
                for (String str : strArray) {
                    if (str.contains("$")) {
                        String title = str.substring(0, str.indexOf("$"));
                        String url = str.substring(str.indexOf("$") + 1);
                        if (url.contains("$")) { //只保留到下一个$之前的内容
                            url = url.substring(0, url.indexOf("$"));
                        }
                        VideoUrlInfo videoUrlInfo = new VideoUrlInfo(title, url);
                        // Episodes that come before any line name are dropped, since there is no
                        // line to attach them to.
                        if (originalList.size() > 0) {
                            originalList.get(originalList.size() - 1).videoUrlList.add(videoUrlInfo);
                        }
                    }
                }
                if (!TextUtils.isEmpty(nextLine)) { //m3u8 后面的剩余部分作为下一条线路名称
                    LineVideoUrlData lineVideoUrlData = new LineVideoUrlData(nextLine);
                    originalList.add(lineVideoUrlData);
                }

            } else {//可能是线路名称
                // A name segment such as "$G1$" becomes "G1"; one left empty after removing '$'
                // adds no line.
                line = line.replace("$", ""); //替换掉所有$符号
                if (!TextUtils.isEmpty(line)) {
                    LineVideoUrlData lineVideoUrlData = new LineVideoUrlData(line);
                    originalList.add(lineVideoUrlData);
                }
            }
        }

        lineVideoUrlDataList = new ArrayList<>();

        // 线路排序和筛选
        /**
         * 线路筛选： 关闭国内线路时只保留带“G”开头的线路，没有选集的线路不保留。
         * 线路排序： 按选集数多少递减排序。
         */
        for (int i = originalList.size() -1; i >= 0; i--) {
            // Walking originalList backwards and inserting each line before the first kept line
            // with strictly fewer episodes gives descending episode count, with ties in reverse
            // source order; source A(2), B(3), C(2) ends up as B, C, A.
            if (AppUtil.isCnLineOn() || originalList.get(i).line.startsWith("G")) { //国内线路关闭时只保留G开头的线路
                if (!originalList.get(i).videoUrlList.isEmpty()) {
                    if (!lineVideoUrlDataList.isEmpty()) {
                        for (int j = 0; j < lineVideoUrlDataList.size(); j++) {
                            if (originalList.get(i).videoUrlList.size() > lineVideoUrlDataList.get(j).videoUrlList.size()) {
                                lineVideoUrlDataList.add(j, originalList.get(i));
                                break;
                            }
                        }
                        // No insertion happened when every kept line has at least as many
                        // episodes, so the line goes at the end.
                        if (!lineVideoUrlDataList.contains(originalList.get(i))) {
                            lineVideoUrlDataList.add(originalList.get(i));
                        }
                    } else {
                        lineVideoUrlDataList.add(originalList.get(i));
                    }
                }
            }
        }
    }

    /**
     * 自动顺播放下一个视频
     * @return true:下一个视频可以自动播放 false:已经没有下一个视频，播放完成状态
     */
    public boolean autoToNextPlayVideo() {
        // Advances only within the current line and never switches lines: with 3 episodes, index 1
        // moves to 2 and returns true, index 2 returns false. lineIndex must point at an existing
        // parsed line, because the list is read without a bounds check.
        if (lineVideoUrlDataList.get(lineIndex).videoUrlList.size() - 1 > playingVideoIndex) {
            playingVideoIndex++;
            return true;
        }
        return false;
    }

    //构建线路Tab标签
    public boolean buildLineTabs(TabLayout tabLayout) {
        // Returns false without touching the tabs when nothing was parsed or every line was
        // filtered out.
        if (lineVideoUrlDataList == null || lineVideoUrlDataList.isEmpty()) {
            return false;
        }
        tabLayout.removeAllTabs();
        // Adding the first tab selects it, and a selection listener may then move lineIndex to 0.
        final int selectedLine = lineIndex;
        for (int i = 0; i < lineVideoUrlDataList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Names containing "G" lose their first "G" ("G1" shows "1"); others lose their first
            // "C" and get "(中国)" appended ("C2" shows "2(中国)").
            if (lineVideoUrlDataList.get(i).line.contains("G")) {
                tab.setText(lineVideoUrlDataList.get(i).line.replaceFirst("G", ""));
            } else {
                tab.setText(lineVideoUrlDataList.get(i).line.replaceFirst("C", "") + "(中国)");
            }
            tabLayout.addTab(tab);
            if (selectedLine == i) {
                tabLayout.selectTab(tab);
            }
        }
        return true;
    }

    //创建下载任务信息， null表示无下载任务
    public VideoTaskItem createCurrentVideoTaskItem() {
        // Yields null when the position is outside the parsed lists; the task pairs the episode
        // url and title with the video's vPic and vName.
        if (lineVideoUrlDataList != null && lineVideoUrlDataList.size() > lineIndex
                && lineVideoUrlDataList.get(lineIndex).videoUrlList.size() > playingVideoIndex) {
            VideoUrlInfo currentVideoUrlInfo = lineVideoUrlDataList.get(lineIndex).videoUrlList.get(playingVideoIndex);
            return new VideoTaskItem(currentVideoUrlInfo.url, videoData.vPic, currentVideoUrlInfo.title, videoData.vName);
        }
        return null;
    }

    /**
     * 获取视频播放地址，已下载到本地时返回本地文件路径
     * @return null 表示当前位置无效，或已下载的本地文件不存在
     */
    public String getCurrentPlayUrl() {
        if (lineVideoUrlDataList != null && lineVideoUrlDataList.size() > lineIndex
                && lineVideoUrlDataList.get(lineIndex).videoUrlList.size() > playingVideoIndex) {
            VideoUrlInfo videoUrlInfo = lineVideoUrlDataList.get(lineIndex).videoUrlList.get(playingVideoIndex);
            // The remote episode url is the key used to look up a downloaded task.
            VideoTaskItem videoTaskItem = DownloadMgrInner.getInstance().getDownloadedTask(videoUrlInfo.url);
            if (videoTaskItem == null || TextUtils.isEmpty(videoTaskItem.getFilePath())) {
                return videoUrlInfo.url;
            } else { //已经下载本地
                final File f = new File(videoTaskItem.getFilePath());
                if (f.exists()) { //文件存在
                    return videoTaskItem.getFilePath();
                }
            }
        }
        return null;
    }

    public VideoUrlInfo getCurrentPlayVideoInfo() {
        if (lineVideoUrlDataList != null && lineVideoUrlDataList.size() > lineIndex
                && lineVideoUrlDataList.get(lineIndex).videoUrlList.size() > playingVideoIndex) {
            return lineVideoUrlDataList.get(lineIndex).videoUrlList.get(playingVideoIndex);
        }
        return null;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public int getPlayingVideoIndex() {
        return playingVideoIndex;
    }

    public VideoData getVideoData() {
        return videoData;
    }

    /**
     * Returns the stored episode list itself, or null for a negative or too-large line number.
     */
    public List<VideoUrlInfo> getVideoUrls(int lineNum) {
        if (lineVideoUrlDataList != null && lineNum >= 0 && lineVideoUrlDataList.size() > lineNum) {
            return lineVideoUrlDataList.get(lineNum).videoUrlList;
        }
        return null;
    }


    /**
     * Negative values become 0; values past the last line are stored as given, and the position
     * getters then return null.
     */
    public void setLineIndex(int lineIndex) {
        if (lineIndex < 0) {
            lineIndex = 0;
        }
        this.lineIndex = lineIndex;
    }

    /**
     * Clamps each negative index to 0 but checks neither against the parsed lists.
     */
    public void setPlayIndex(int lineIndex, int playingVideoIndex) {
        if (lineIndex < 0) {
            lineIndex = 0;
        }
        if (playingVideoIndex < 0) {
            playingVideoIndex = 0;
        }
        this.lineIndex = lineIndex;
        this.playingVideoIndex = playingVideoIndex;
    }

    /**
     * Reparses playUrls but leaves lineIndex and playingVideoIndex as they were; if the new
     * playUrls is null, the previous list is kept.
     */
    public void setVideoData(VideoData videoData) {
        this.videoData = videoData;
        parsePlayUrls(this.videoData.playUrls);
    }

    /**
     * 根据播放地址定位对应的线路和选集位置
     */
    public void setPlayIndex(String url) {
        // Returns early when the current lineIndex is out of range, even if the url exists in some
        // line. Otherwise lines are searched in sorted order and the first episode whose url
        // equals the argument wins; with no match the position is unchanged. url must be non-null
        // because url.equals is called on it.
        if (lineVideoUrlDataList == null || lineVideoUrlDataList.size() <= lineIndex) {
            return;
        }
        for (int index = 0; index < lineVideoUrlDataList.size(); index++) {
            LineVideoUrlData lineVideoUrlData = lineVideoUrlDataList.get(index);
            for (int i = 0; i < lineVideoUrlData.videoUrlList.size(); i++) {
                if (url.equals(lineVideoUrlData.videoUrlList.get(i).url)) {
                    lineIndex = index;
                    playingVideoIndex = i;
                    return;
                }
            }
        }
    }

}
