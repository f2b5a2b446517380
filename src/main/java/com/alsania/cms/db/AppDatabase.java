/*
 * Declares the Room database, with schema version 3, over three tables, each reached through its
 * own DAO accessor.
 */
package com.alsania.cms.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {FavorVideo.class, DownloadHistory.class, WatchHistory.class}, version = 3)
public abstract class AppDatabase extends RoomDatabase {
    public abstract FavorVideoDao favorVideoDao();
    public abstract DownloadHistoryDao downloadHistoryDao();
    public abstract WatchHistoryDao watchHistoryDao();
}
