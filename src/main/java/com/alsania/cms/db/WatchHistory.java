/*
 * Room entity for watched videos, kept in its own WatchHistory table with the columns it inherits
 * from FavorVideo. toWatchHistory copies VideoData the same way toFavorVideo does and also stamps
 * markTime with the current wall-clock time in milliseconds, which the history queries sort by.
 * uid stays -1.
 */
package com.alsania.cms.db;

import androidx.room.Entity;

import com.alsania.network.response.VideoData;

@Entity
public class WatchHistory extends FavorVideo {
    public static WatchHistory toWatchHistory(VideoData videoData) {
        WatchHistory history = new WatchHistory();
        history.vId = videoData.vId;
        history.tid = videoData.tid;
        history.vName = videoData.vName;
        history.vState = videoData.vState;
        history.vAddtime = videoData.vAddtime;
        history.vPic = videoData.vPic;
        history.vActor = videoData.vActor;
        history.vLang = videoData.vLang;
        history.vDirector = videoData.vDirector;
        history.vPublisharea = videoData.vPublisharea;
        history.vPublishyear = videoData.vPublishyear;
        history.vNote = videoData.getvNote();
        history.description = videoData.getDescription();
        history.playUrls = videoData.playUrls;
        history.markTime = System.currentTimeMillis();
        return history;
    }
}
