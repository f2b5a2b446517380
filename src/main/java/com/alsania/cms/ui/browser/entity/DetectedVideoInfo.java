package com.alsania.cms.ui.browser.entity;

/**
 * A url that may hold a video, with the name to show for it. The format is null until a sniffer
 * has found one ("m3u8", or the subtype of a video/* type such as "mp4").
 */
public class DetectedVideoInfo {
    public final String url;
    public final String name;
    public String videoFormat;

    public DetectedVideoInfo(String url, String name, String videoFormat) {
        this.url = url;
        this.name = name;
        this.videoFormat = videoFormat;
    }
}
