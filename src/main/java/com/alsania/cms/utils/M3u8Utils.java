/*
 * Converts a local m3u8 playlist into an mp4 through VideoProcessManager, either beside the input
 * or at a given path. The one-argument form derives the output path and delegates to the
 * two-argument form. That form checks its inputs, creates an empty output file if needed, then
 * starts the conversion. Progress, finish and failure reach only the log, so callers get no result
 * back.
 */
package com.alsania.cms.utils;

import android.text.TextUtils;
import android.util.Log;

import com.jeffmony.m3u8library.VideoProcessManager;
import com.jeffmony.m3u8library.listener.IVideoTransformListener;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class M3u8Utils {

    private static final String TAG = "M3u8Utils";

    /**
     * Strips the last extension, so "clip.ts" gives "clip"; a name whose only dot is its first
     * character, like ".m3u8", comes back whole because index must be above 0.
     */
    public static String getDisplayName(String filePath){

        int index = filePath.lastIndexOf(".");
        if (index > 0) {
            return filePath.substring(0, index);
        }
        return filePath;
    }

    /**
     * Returns the URL's host, or the input string itself when it does not parse as a URL.
     */
    private static String getHost(String url) {
        try {
            URL uri = new URL(url);
            return uri.getHost();
        } catch (MalformedURLException e) {
            Log.w(TAG, "getHost: ", e);
            return url;
        }
    }

    /**
     * 合并m3u8到mp4
     * @param m3u8Path 传入的m3u8路径
     */
    public static void transformM3U8ToMp4(String m3u8Path) {
        // Keeps the directory and swaps ".m3u8" for ".mp4" in the name part only. Example:
        // "/sdcard/v/a.m3u8" splits into "/sdcard/v" and "/a.m3u8", giving "/sdcard/v/a.mp4". The
        // path must contain '/', or substring(0, -1) throws.
        String mp4Path = m3u8Path.substring(0, m3u8Path.lastIndexOf("/")) + m3u8Path.substring(m3u8Path.lastIndexOf("/"))
                .replace(".m3u8",".mp4");
        transformM3U8ToMp4(m3u8Path, mp4Path);
    }
    /**
     * 合并m3u8到mp4
     * @param inputM3U8File 传入的m3u8路径
     * @param outputMP4File 保存的mp4路径
     */
    public static void transformM3U8ToMp4(String inputM3U8File, String outputMP4File) {
        if (TextUtils.isEmpty(inputM3U8File) || TextUtils.isEmpty(outputMP4File)) {
            Log.i(TAG, "InputPath or OutputPath is null");
            return;
        }
        File m3u8File = new File(inputM3U8File);
        if (!m3u8File.exists()) {
            return;
        }

        // A missing output file is first created empty, and if that fails nothing is converted; an
        // existing file is passed on as it is.
        File mp4File = new File(outputMP4File);
        if (!mp4File.exists()) {
            try {
                mp4File.createNewFile();
            } catch (Exception e) {
                Log.w(TAG, "Create file failed, exception = " + e);
                return;
            }
        }
        Log.i(TAG, "inputPath=" + inputM3U8File + ", outputPath=" + outputMP4File);
        VideoProcessManager.getInstance().transformM3U8ToMp4(inputM3U8File, outputMP4File, new IVideoTransformListener() {
            @Override
            public void onTransformProgress(float progress) {
                Log.i(TAG, "onTransformProgress progress=" + progress);
            }

            @Override
            public void onTransformFinished() {
                Log.i(TAG, "onTransformFinished");
            }

            @Override
            public void onTransformFailed(Exception e) {
                Log.i(TAG, "onTransformFailed, e=" + e.getMessage());
            }
        });
    }
}
