// Stand-in for the player SDK's player, a renderer that is not rebuilt here. It opens the source (an
// http(s) url or a local file) and prepares with the duration the source states: an m3u8 playlist's
// #EXTINF total, otherwise unknown (0). Its position then moves with the clock and the speed while it
// plays, and it completes at the end. A source it cannot open is reported as an error. No frame is
// decoded or drawn; it reports prepared a moment (100 ms) after it has read the source, as a renderer
// that readies its first frame. Every callback comes on the main thread.
package com.jeffmony.playersdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class CommonPlayer implements IPlayer {
    public static final int MEDIA_ERROR_IO = -1004;
    private static final long FIRST_FRAME_DELAY = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::checkCompletion;
    private Uri uri;
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private volatile boolean released;
    private boolean prepared;
    private boolean playing;
    private long duration;
    private long basePosition;
    private long baseTime;
    private float speed = 1f;

    public CommonPlayer(Context context, PlayerType type) {
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no source");
        }
        this.uri = uri;
    }

    public void setSurface(Surface surface) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void prepareAsync() {
        new Thread(() -> {
            try {
                long stated = readDuration();
                mainHandler.postDelayed(() -> {
                    if (released) {
                        return;
                    }
                    duration = stated;
                    prepared = true;
                    if (preparedListener != null) {
                        preparedListener.onPrepared(this);
                    }
                }, FIRST_FRAME_DELAY);
            } catch (IOException e) {
                mainHandler.post(() -> {
                    if (!released && errorListener != null) {
                        errorListener.onError(this, MEDIA_ERROR_IO, String.valueOf(e.getMessage()));
                    }
                });
            }
        }, "player-prepare").start();
    }

    /**
     * Reads the source: the sum of an m3u8 playlist's #EXTINF lines, or 0 for any other media.
     */
    private long readDuration() throws IOException {
        InputStream in;
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(uri.getPath());
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            if (line == null || !line.startsWith("#EXTM3U")) {
                return 0;
            }
            double seconds = 0;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
                }
            }
            return Math.round(seconds * 1000);
        }
    }

    public void start() {
        if (released || !prepared || playing) {
            return;
        }
        baseTime = SystemClock.uptimeMillis();
        playing = true;
        scheduleCompletion();
    }

    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            mainHandler.removeCallbacks(completion);
        }
    }

    public void seekTo(long position) {
        basePosition = duration > 0 ? Math.min(Math.max(position, 0), duration) : Math.max(position, 0);
        baseTime = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void setSpeed(float speed) {
        basePosition = getCurrentPosition();
        baseTime = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        long position = basePosition;
        if (playing) {
            position += (long) ((SystemClock.uptimeMillis() - baseTime) * speed);
        }
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public void release() {
        released = true;
        playing = false;
        mainHandler.removeCallbacks(completion);
    }

    private void scheduleCompletion() {
        mainHandler.removeCallbacks(completion);
        if (playing && duration > 0) {
            mainHandler.postDelayed(completion, (long) Math.ceil((duration - getCurrentPosition()) / speed));
        }
    }

    private void checkCompletion() {
        if (playing && getCurrentPosition() >= duration) {
            basePosition = duration;
            playing = false;
            if (completionListener != null) {
                completionListener.onCompletion(this);
            }
        } else {
            scheduleCompletion();
        }
    }
}
