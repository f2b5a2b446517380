/*
 * Fetches a task's url to decide whether it is an m3u8 playlist or a plain file, and opens the
 * HTTP connections the downloader uses. parseVideoInfo reads the url through readPlaylist, which
 * looks for the #EXTM3U header. A master playlist is followed once, to its first listed stream.
 * Then each segment line is turned into an absolute url, and a local copy of the playlist names
 * that segment n.ts. The result reaches exactly one listener callback on the calling thread.
 * connect takes its timeouts from the download manager's config, so initConfig must have run
 * first.
 */
package com.alsania.downloader;

import com.alsania.downloader.listener.IVideoInfoListener;
import com.alsania.downloader.model.VideoTaskItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Works out what a task's url holds before it downloads: an m3u8 playlist (a master playlist is
 * followed to its first stream) or a plain file.
 */
public class VideoInfoParserManager {
    private static final VideoInfoParserManager sInstance = new VideoInfoParserManager();

    public static VideoInfoParserManager getInstance() {
        return sInstance;
    }

    /**
     * Blocks while it reads the url, then calls the listener on this thread.
     */
    public void parseVideoInfo(VideoTaskItem item, IVideoInfoListener listener, Map<String, String> headers) {
        try {
            String url = item.getUrl();
            List<String> lines = readPlaylist(url, headers);
            if (lines == null) {
                listener.onBaseVideoInfoSuccess(item);
                return;
            }
            // Stops one line short of the end because the stream url is the line after the tag;
            // only the first stream is taken, and a second master level is not followed.
            for (int i = 0; i < lines.size() - 1; i++) {
                if (lines.get(i).startsWith("#EXT-X-STREAM-INF")) {
                    url = new URL(new URL(url), lines.get(i + 1).trim()).toString();
                    lines = readPlaylist(url, headers);
                    if (lines == null) {
                        throw new IOException("stream is no playlist: " + url);
                    }
                    break;
                }
            }
            List<String> segments = new ArrayList<>();
            StringBuilder local = new StringBuilder();
            for (String line : lines) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    // Index is the count before adding, so the first segment becomes 0.ts,
                    // matching the file names downloadM3u8 uses.
                    local.append(segments.size()).append(".ts\n");
                    // Resolved against the media playlist's url, which is the stream url when a
                    // master was followed.
                    segments.add(new URL(new URL(url), line).toString());
                } else {
                    // Tags and blank lines are copied trimmed, so durations and other tags stay in
                    // the local playlist.
                    local.append(line).append('\n');
                }
            }
            listener.onM3U8InfoSuccess(item, segments, local.toString());
        } catch (IOException e) {
            // A bad url (MalformedURLException is an IOException) or an HTTP error from connect
            // also ends here.
            listener.onBaseVideoInfoFailed(item, e);
        }
    }

    /**
     * The lines of the playlist at url, or null when the url holds something else.
     */
    private List<String> readPlaylist(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = connect(url, headers, 0);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            // Reads the first seven characters under a mark; a shorter body, or one that does not
            // start with #EXTM3U, counts as a plain file.
            char[] head = new char[7];
            reader.mark(head.length);
            int n = reader.read(head);
            if (n < head.length || !"#EXTM3U".equals(new String(head))) {
                return null;
            }
            // Back to the start, so the header line is in the returned list too.
            reader.reset();
            List<String> lines = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Opens a GET on url with the configured timeouts, asking for the bytes from offset on when it
     * is positive. Any answer but 2xx throws.
     */
    public HttpURLConnection connect(String url, Map<String, String> headers, long offset) throws IOException {
        VideoDownloadConfig config = VideoDownloadManager.getInstance().downloadConfig();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connTimeOut);
        connection.setReadTimeout(config.readTimeOut);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (offset > 0) {
            // Asks for the bytes from offset to the end; offset 3000 sends bytes=3000-.
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        int code = connection.getResponseCode();
        // Integer division gives the status class; 206 gives 2 and passes, 304 gives 3 and throws.
        if (code / 100 != 2) {
            // Disconnected here because the caller gets no connection to close.
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return connection;
    }
}
