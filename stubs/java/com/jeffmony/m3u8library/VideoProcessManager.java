// Stand-in for the m3u8-to-mp4 tool, a native library that is not served here. It does not remux:
// it joins the segments that a local playlist names, in order, into the output file, reporting
// progress from 0 to 100 on the calling thread, then the finish or the failure.
package com.jeffmony.m3u8library;

import com.jeffmony.m3u8library.listener.IVideoTransformListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class VideoProcessManager {
    private static final VideoProcessManager sInstance = new VideoProcessManager();

    public static VideoProcessManager getInstance() {
        return sInstance;
    }

    public void transformM3U8ToMp4(String inputPath, String outputPath, IVideoTransformListener listener) {
        try {
            File input = new File(inputPath);
            List<File> segments = new ArrayList<>();
            for (String line : Files.readAllLines(input.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    File segment = new File(line);
                    segments.add(segment.isAbsolute() ? segment : new File(input.getParentFile(), line));
                }
            }
            if (segments.isEmpty()) {
                throw new IOException("no segment in " + inputPath);
            }
            try (OutputStream out = new FileOutputStream(outputPath)) {
                for (int i = 0; i < segments.size(); i++) {
                    Files.copy(segments.get(i).toPath(), out);
                    listener.onTransformProgress(100f * (i + 1) / segments.size());
                }
            }
            listener.onTransformFinished();
        } catch (IOException e) {
            new File(outputPath).delete();
            listener.onTransformFailed(e);
        }
    }
}
