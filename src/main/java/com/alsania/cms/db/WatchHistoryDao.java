/*
 * Room queries and writes for the WatchHistory table, mirroring FavorVideoDao with an extra
 * statement that clears the table.
 */
package com.alsania.cms.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WatchHistoryDao {

    /**
     * Rows whose tid is NULL fail both the `!=` and the `=` test, so neither of the two uid
     * queries returns them.
     */
    @Query("SELECT * FROM WatchHistory WHERE uid IN (:userIds) AND tid != :skitTid")
    List<WatchHistory> loadAllByIds(int[] userIds, int skitTid);

    @Query("SELECT * FROM WatchHistory WHERE uid IN (:userIds) AND tid = :skitTid")
    List<WatchHistory> loadAllSkitFavor(int[] userIds, int skitTid);

    @Query("SELECT * FROM WatchHistory WHERE tid = :skitTid ORDER BY markTime DESC")
    List<WatchHistory> getAllSkitFavor(int skitTid);

    /**
     * Newest first, because toWatchHistory stamps markTime at conversion.
     */
    @Query("SELECT * FROM WatchHistory ORDER BY markTime DESC")
    List<WatchHistory> getHistories();

    @Query("SELECT * FROM WatchHistory WHERE vId = :vId LIMIT 1 ")
    WatchHistory getByVid(int vId);

    /**
     * This no-argument overload empties the table, while deleteAll with entities removes only
     * those rows.
     */
    @Query("DELETE FROM WatchHistory")
    void deleteAll();

    @Insert
    void insertAll(WatchHistory... favorVideo);

    @Update
    void update(WatchHistory favorVideo);

    @Delete
    void deleteAll(WatchHistory... favorVideo);

    @Insert
    void insert(WatchHistory favorVideo);

    @Delete
    void delete(WatchHistory favorVideo);
}
