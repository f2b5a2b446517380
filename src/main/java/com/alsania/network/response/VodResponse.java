/*
 * Maps a paged listing reply made of a status code and message, paging figures and a list of
 * VodInfo entries. The outer class holds the paging state and the list. Each nested VodInfo
 * carries one title with its play source, play URL, text and picture. Only the content accessors
 * change values; all other accessors pass them through unchanged.
 */
package com.alsania.network.response;

import java.io.Serializable;
import java.util.List;

public class VodResponse implements Serializable {

    private int code;
    private String msg;
    private int page;
    private int pagecount;
    /**
     * limit is kept as a String, unlike the int paging fields beside it.
     */
    private String limit;
    private int total;
    private List<VodInfo> list;

    public int getCode() {
        return code;
    }

    public String getLimit() {
        return limit;
    }

    /**
     * Returns the stored list reference, which is null until something sets it.
     */
    public List<VodInfo> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setList(List<VodInfo> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Implements Serializable on its own, so single entries can be serialized apart from the
     * listing.
     */
    public static class VodInfo implements Serializable {

        /**
         * Ids are strings here, unlike the Integer vId used by VideoData.
         */
        private String vod_id;
        private String vod_name;
        private String type_name;
        private String vod_en;
        private String vod_time;
        private String vod_remarks;
        private String vod_play_from;
        private String vod_play_url;
        private String vod_content;
        private String vod_pic;

        public String getType_name() {
            return type_name;
        }

        public String getVod_content() {
            if (vod_content != null) {
                return vod_content.replace("　", "")
                        .replace("<p>", "");
            }
            return "";
        }

        public String getVod_en() {
            return vod_en;
        }

        public String getVod_id() {
            return vod_id;
        }

        public String getVod_name() {
            return vod_name;
        }

        public String getVod_pic() {
            return vod_pic;
        }

        public String getVod_play_from() {
            return vod_play_from;
        }

        public String getVod_play_url() {
            return vod_play_url;
        }

        public String getVod_remarks() {
            return vod_remarks;
        }

        public String getVod_time() {
            return vod_time;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * Strips '<p>' on the way in but keeps full-width spaces, which the getter removes later.
         * A null is stored as is, and the getter then reports it as an empty string.
         */
        public void setVod_content(String vod_content) {
            if (vod_content != null) {
                vod_content = vod_content.replace("<p>", "");
            }
            this.vod_content = vod_content;
        }

        public void setVod_en(String vod_en) {
            this.vod_en = vod_en;
        }

        public void setVod_id(String vod_id) {
            this.vod_id = vod_id;
        }

        public void setVod_name(String vod_name) {
            this.vod_name = vod_name;
        }

        public void setVod_pic(String vod_pic) {
            this.vod_pic = vod_pic;
        }

        public void setVod_play_from(String vod_play_from) {
            this.vod_play_from = vod_play_from;
        }

        public void setVod_play_url(String vod_play_url) {
            this.vod_play_url = vod_play_url;
        }

        public void setVod_remarks(String vod_remarks) {
            this.vod_remarks = vod_remarks;
        }

        public void setVod_time(String vod_time) {
            this.vod_time = vod_time;
        }
    }
}
