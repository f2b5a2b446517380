/*
 * Room entity for a saved video that mirrors the metadata fields of VideoData and adds a user id
 * and a mark time. toFavorVideo and toVideoData copy values field by field between the network
 * model and the stored row. Neither converter touches uid or markTime, so a freshly converted
 * FavorVideo has uid -1 and markTime 0 until the caller sets them.
 */
package com.alsania.cms.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alsania.network.response.VideoData;

@Entity
public class FavorVideo {
    /**
     * Defaults to -1. The DAO filters with `uid IN (...)`, so a row left at the default matches
     * only when -1 is in the id list.
     */
    @ColumnInfo
    public Short uid = (short) -1;
    /**
     * When vId is null on insert, SQLite assigns one. Rows built by toFavorVideo carry the
     * VideoData id, which is used whenever it is non-null.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer vId;
    @ColumnInfo
    public Short tid;
    @ColumnInfo
    public Integer vState;
    @ColumnInfo
    public String description;
    @ColumnInfo
    public String vName;
    @ColumnInfo
    public Long vAddtime;
    @ColumnInfo
    public String vNote;
    @ColumnInfo
    public String vPic;
    @ColumnInfo
    public String vActor;
    @ColumnInfo
    public String vLang;
    @ColumnInfo
    public String vDirector;
    @ColumnInfo
    public String vPublisharea;
    @ColumnInfo
    public Integer vPublishyear;
    @ColumnInfo
    public String playUrls;
    /**
     * The DAO list queries sort by this value in descending order, so a row left at 0 sorts last.
     */
    @ColumnInfo
    public long markTime;

    public static FavorVideo toFavorVideo(VideoData videoData) {
        FavorVideo favorVideo = new FavorVideo();
        favorVideo.vId = videoData.vId;
        favorVideo.tid = videoData.tid;
        favorVideo.vName = videoData.vName;
        favorVideo.vState = videoData.vState;
        favorVideo.vAddtime = videoData.vAddtime;
        favorVideo.vPic = videoData.vPic;
        favorVideo.vActor = videoData.vActor;
        favorVideo.vLang = videoData.vLang;
        favorVideo.vDirector = videoData.vDirector;
        favorVideo.vPublisharea = videoData.vPublisharea;
        favorVideo.vPublishyear = videoData.vPublishyear;
        favorVideo.vNote = videoData.getvNote();
        favorVideo.description = videoData.getDescription();
        favorVideo.playUrls = videoData.playUrls;
        return favorVideo;
    }

    /**
     * The reverse copy writes vNote directly but sets description through its setter.
     */
    public static VideoData toVideoData(FavorVideo favorVideo) {
        VideoData videoData = new VideoData();
        videoData.vId = favorVideo.vId;
        videoData.tid = favorVideo.tid;
        videoData.vName = favorVideo.vName;
        videoData.vState = favorVideo.vState;
        videoData.vAddtime = favorVideo.vAddtime;
        videoData.vPic = favorVideo.vPic;
        videoData.vActor = favorVideo.vActor;
        videoData.vLang = favorVideo.vLang;
        videoData.vDirector = favorVideo.vDirector;
        videoData.vPublisharea = favorVideo.vPublisharea;
        videoData.vPublishyear = favorVideo.vPublishyear;
        videoData.vNote = favorVideo.vNote;
        videoData.setDescription(favorVideo.description);
        videoData.playUrls = favorVideo.playUrls;
        return videoData;
    }

    @Override
    public String toString() {
        // There is no separator before "title=": vId 5 and vName "Foo" give "vod_id=5title=Foo".
        return "vod_id=" + this.vId + "title=" + this.vName;
    }
}
