/*
 * Starts video detection for one named URL by wrapping it in a single-item DetectedVideoInfo list
 * and passing that list to a new VideoSniffer for the given context.
 */
package com.alsania.cms.utils;

import android.content.Context;

import com.alsania.cms.ui.browser.VideoSniffer;
import com.alsania.cms.ui.browser.entity.DetectedVideoInfo;

import java.util.ArrayList;

public class SnifferUtils {

    public static void sniffer(Context context, String name, String url) {
        VideoSniffer videoSniffer = new VideoSniffer(context);
        DetectedVideoInfo videoInfo = new DetectedVideoInfo(url, name, null);
        ArrayList<DetectedVideoInfo> infoList = new ArrayList<>();
        infoList.add(videoInfo);
        videoSniffer.startSniffer(infoList);
    }

}
