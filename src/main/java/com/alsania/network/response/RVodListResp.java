/*
 * Carries one page of video entries together with the page number and total count, alongside
 * whatever RBaseResp holds.
 */
package com.alsania.network.response;

import java.util.List;

public class RVodListResp extends RBaseResp {

    private List<VideoData> data;
    private int page;
    private int total;

    public RVodListResp() {

    }

    public List<VideoData> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<VideoData> data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Sets only the paging values; data stays null until setData is called.
     */
    public RVodListResp(int page, int total) {
        this.page = page;
        this.total = total;
    }
}
