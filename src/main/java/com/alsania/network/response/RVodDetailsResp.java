package com.alsania.network.response;

public class RVodDetailsResp extends RBaseResp {
    /**
     * Holds one video with its play urls, or null on failure.
     */
    private VideoData data;

    public VideoData getData() {
        return data;
    }
}
