/*
 * Checks a batch of urls on one new background thread named after the class tag, one url after
 * another. For each url, sniff opens an HTTP connection, reads the content type and the first
 * seven bytes, and returns a format or null, which the loop writes into that info's videoFormat. A
 * failed request is logged and leaves the format as it was. Results reach callers only through the
 * shared info objects and the log; nothing is returned or posted back.
 */
package com.alsania.cms.ui.browser;

import android.content.Context;
import android.util.Log;

import com.alsania.cms.ui.browser.entity.DetectedVideoInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds out, off the main thread, which of the given urls hold a video: an m3u8 playlist or a
 * video/* file. Each one found gets its format and is logged under this class's tag.
 */
public class VideoSniffer {
    private static final String TAG = "VideoSniffer";

    public VideoSniffer(Context context) {
    }

    public void startSniffer(ArrayList<DetectedVideoInfo> infos) {
        // Copies the list so that later changes to the caller's list do not affect the loop; the
        // info objects themselves are shared and are written on the worker thread.
        List<DetectedVideoInfo> list = new ArrayList<>(infos);
        new Thread(() -> {
            for (DetectedVideoInfo info : list) {
                try {
                    // A null result from sniff overwrites any format set earlier.
                    info.videoFormat = sniff(info.url);
                } catch (IOException e) {
                    Log.w(TAG, "sniff failed: " + info.url, e);
                    // On an IOException the format keeps its old value and the loop goes on to the
                    // next url.
                    continue;
                }
                if (info.videoFormat != null) {
                    Log.i(TAG, "video found: " + info.name + " " + info.videoFormat + " " + info.url);
                } else {
                    Log.i(TAG, "no video: " + info.url);
                }
            }
        }, TAG).start();
    }

    private static String sniff(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Each timeout is 10 seconds: up to 10 s to connect and up to 10 s for each read that
        // stalls.
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try (InputStream in = connection.getInputStream()) {
            // String.valueOf turns a missing content type into the text null, which matches
            // neither check below.
            String type = String.valueOf(connection.getContentType()).toLowerCase();
            byte[] head = new byte[7];
            // A single read may return fewer than 7 bytes; then only the content type can identify
            // a playlist.
            int n = in.read(head);
            // Example: a type of application/vnd.apple.mpegurl, or a body starting with #EXTM3U
            // under any type, gives m3u8.
            if (type.contains("mpegurl") || (n == 7 && "#EXTM3U".equals(new String(head, StandardCharsets.US_ASCII)))) {
                return "m3u8";
            }
            if (type.startsWith("video/")) {
                // Example: video/mp4; codecs=avc1 gives mp4.
                return type.substring(6).split(";")[0].trim();
            }
            return null;
        } finally {
            // Runs whether sniff returns or throws, after the stream has been closed.
            connection.disconnect();
        }
    }
}
