/*
 * Holds one entry's title and url; toString joins them as title$url.
 */
package com.alsania.cms.adapter;

public class VideoUrlInfo {
    public String title;
    public String url;

    public VideoUrlInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public String toString() {
        return title+"$"+url;
    }
}
