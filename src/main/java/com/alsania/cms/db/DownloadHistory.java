package com.alsania.cms.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alsania.network.response.VideoData;

@Entity
public class DownloadHistory {
    /**
     * The URL is the primary key, so a plain insert of a second row with the same URL conflicts;
     * DbProxy updates the existing row instead.
     */
    @PrimaryKey
    @NonNull
    public String url;  //路径
    @ColumnInfo
    public Integer vId; //视频ID
    @ColumnInfo
    public Short tid;   //视频所属类别
    @ColumnInfo
    public String vName;//视频名称
    @ColumnInfo
    public Integer vState;//状态
    @ColumnInfo
    public Long vAddtime;//发布时间
    @ColumnInfo
    public String vPic; //视频图片
    @ColumnInfo
    public String vActor;  //视频主演
    @ColumnInfo
    public String vLang; //视频语言
    @ColumnInfo
    public String vDirector; //视频导演
    @ColumnInfo
    public String vPublisharea;//视频发布地区
    @ColumnInfo
    public Integer vPublishyear;//发布年份
    @ColumnInfo
    public String vNote;//视频备注
    @ColumnInfo
    public String description; //视频简介
    @ColumnInfo
    public String playUrls; //播放网址

    @ColumnInfo
    public long downloadTime;//下载时间

    @ColumnInfo
    public long updateTime; //更新时间

    public DownloadHistory() {
    }
    /**
     * Copies the metadata field by field and takes url from the argument; downloadTime and
     * updateTime stay 0 for the caller to set.
     */
    public static DownloadHistory toDownloadItem(VideoData videoData, String url) {
        DownloadHistory item = new DownloadHistory();
        item.url = url;
        item.vId = videoData.vId;
        item.tid = videoData.tid;
        item.vName = videoData.vName;
        item.vState = videoData.vState;
        item.vAddtime = videoData.vAddtime;
        item.vPic = videoData.vPic;
        item.vActor = videoData.vActor;
        item.vLang = videoData.vLang;
        item.vDirector = videoData.vDirector;
        item.vPublisharea = videoData.vPublisharea;
        item.vPublishyear = videoData.vPublishyear;
        item.vNote = videoData.getvNote();
        item.description = videoData.getDescription();
        item.playUrls = videoData.playUrls;
        return item;
    }

    /**
     * The reverse copy: url, downloadTime and updateTime are not copied into the VideoData.
     */
    public static VideoData toVideoData(DownloadHistory item) {
        VideoData videoData = new VideoData();
        videoData.vId = item.vId;
        videoData.tid = item.tid;
        videoData.vName = item.vName;
        videoData.vState = item.vState;
        videoData.vAddtime = item.vAddtime;
        videoData.vPic = item.vPic;
        videoData.vActor = item.vActor;
        videoData.vLang = item.vLang;
        videoData.vDirector = item.vDirector;
        videoData.vPublisharea = item.vPublisharea;
        videoData.vPublishyear = item.vPublishyear;
        videoData.vNote = item.vNote;
        videoData.setDescription(item.description);
        videoData.playUrls = item.playUrls;
        return videoData;
    }

    @Override
    public String toString() {
        return "vod_id=" + vId + "title=" + vName;
    }
}
