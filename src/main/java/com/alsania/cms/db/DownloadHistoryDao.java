/*
 * Room DAO for DownloadHistory rows, which are looked up and deleted by URL, while insert and
 * update take whole entities.
 */
package com.alsania.cms.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface DownloadHistoryDao {
    /**
     * Returns null when no row has this URL.
     */
    @Query("SELECT * FROM DownloadHistory WHERE url = :url limit 1")
    DownloadHistory getDownloadItem(String url);

    @Insert
    void insert(DownloadHistory item);

    @Update
    void update(DownloadHistory item);

    /**
     * Deletes the rows whose primary keys match the given entities; the no-argument overload below
     * clears the whole table.
     */
    @Delete
    void deleteAll(DownloadHistory... items);

    @Query("DELETE FROM DownloadHistory WHERE url = :url")
    void delete(String url);

    @Query("DELETE FROM DownloadHistory")
    void deleteAll();
}
