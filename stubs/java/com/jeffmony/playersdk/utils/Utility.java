// Stand-in for the player SDK (see CommonPlayer): time labels.
package com.jeffmony.playersdk.utils;

import java.util.Locale;

public class Utility {
    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour; a negative time reads as 00:00.
     */
    public static String getVideoTimeString(long timeMs) {
        long seconds = Math.max(timeMs, 0) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
