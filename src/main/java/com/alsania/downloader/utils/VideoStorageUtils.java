package com.alsania.downloader.utils;

import com.alsania.cms.MyApplication;

import java.io.File;
import java.util.Locale;

public class VideoStorageUtils {
    /**
     * The download folder: "Video" in the app's external files folder. It is not created here.
     */
    public static File getVideoCacheDir() {
        return new File(MyApplication.getContext().getExternalFilesDir(null), "Video");
    }

    /**
     * Bytes of a file, or of every file below a folder.
     */
    public static long countTotalSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += countTotalSize(child);
        }
        return size;
    }

    /**
     * For example 1536 gives "1.50KB"; a negative size gives "0B".
     */
    public static String getSizeStr(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
