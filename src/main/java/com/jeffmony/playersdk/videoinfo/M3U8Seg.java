/*
 * Holds one M3U8 entry's url and an optional resolution, which the single-argument constructor
 * leaves null until setResolution.
 */
package com.jeffmony.playersdk.videoinfo;

public class M3U8Seg {
    private String mResolution;
    private String mUrl;

    public M3U8Seg(String url, String resolution){
        this.mUrl = url;
        this.mResolution = resolution;
    }

    public M3U8Seg(String url){
        this.mUrl = url;
    }

    public String getResolution() {
        return mResolution;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setResolution(String resolution) {
        mResolution = resolution;
    }
}
