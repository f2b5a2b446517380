/*
 * Carries a list of video categories as response data, each of which may hold nested subTypes.
 */
package com.alsania.network.response;

import java.util.List;

public class RVodTypeResp extends RBaseResp {
    private List<VideoTypeData> data;

    public List<VideoTypeData> getData() {
        return data;
    }

    public void setData(List<VideoTypeData> data) {
        this.data = data;
    }
}
