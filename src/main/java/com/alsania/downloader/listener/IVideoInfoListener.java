package com.alsania.downloader.listener;

import com.alsania.downloader.model.VideoTaskItem;

import java.util.List;

/**
 * What VideoInfoParserManager found behind a task's url. It is called on the parsing thread.
 */
public interface IVideoInfoListener {
    /**
     * The url is a plain file.
     */
    void onBaseVideoInfoSuccess(VideoTaskItem item);

    /**
     * The url is an m3u8 playlist: the absolute url of each segment, in order, and the playlist
     * text in which the n-th segment line reads "n.ts".
     */
    void onM3U8InfoSuccess(VideoTaskItem item, List<String> segmentUrls, String localPlaylist);

    void onBaseVideoInfoFailed(VideoTaskItem item, Exception e);
}
