package com.alsania.cms.adapter;

import android.text.TextUtils;

public class VideoUrlInfo {
    public String title;
    public String url;

    public VideoUrlInfo(String title, String url) {
        this.title = title;
        this.url = url;
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    @Override
    public String toString() {
        // Title and URL joined by a dollar sign; a null field prints as "null".
        return title+"$"+url;
    }
}
