/*
 * Room queries and writes for the FavorVideo table, split by whether a row's tid equals a given
 * tid.
 */
package com.alsania.cms.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface FavorVideoDao {
    /**
     * The `!=` test also drops rows whose tid is NULL, so such a row is returned by neither this
     * query nor loadAllSkitFavor.
     */
    @Query("SELECT * FROM FavorVideo WHERE uid IN (:userIds) AND tid != :skitTid")
    List<FavorVideo> loadAllByIds(int[] userIds, int skitTid);
    @Query("SELECT * FROM FavorVideo WHERE uid IN (:userIds) AND tid = :skitTid")
    List<FavorVideo> loadAllSkitFavor(int[] userIds, int skitTid);
    @Query("SELECT * FROM FavorVideo WHERE tid = :skitTid ORDER BY markTime DESC")
    List<FavorVideo> getAllSkitFavor(int skitTid);
    @Query("SELECT * FROM FavorVideo ORDER BY markTime DESC")
    List<FavorVideo> getAllFavor();
    /**
     * Room returns null here when no row has this vId.
     */
    @Query("SELECT * FROM FavorVideo WHERE vId = :vId LIMIT 1 ")
    FavorVideo loadVodFavor(int vId);
    @Insert
    void insertAll(FavorVideo... favorVideo);
    @Update
    void update(FavorVideo favorVideo);
    @Delete
    void deleteAll(FavorVideo... favorVideo);
    @Insert
    void insert(FavorVideo favorVideo);
    @Delete
    void delete(FavorVideo favorVideo);
}
