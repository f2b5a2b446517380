/*
 * Implements DownloadHistoryDao over a Room database, storing DownloadHistory rows that are
 * matched by url. Inserting, updating and deleting whole entities go through adapters built once
 * in the constructor, and each adapter binds entity fields to numbered SQL placeholders. Delete by
 * url and delete-all instead reuse shared prepared statements, which must be acquired before each
 * use and released afterwards. Every write asserts it is not inside a suspending transaction and
 * then runs inside a transaction that commits only if setTransactionSuccessful is reached. The one
 * read builds a DownloadHistory from the first matching cursor row.
 */
package com.alsania.cms.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class DownloadHistoryDao_Impl implements DownloadHistoryDao {
  /**
   * Every statement and transaction in this DAO runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT: a constraint conflict fails the statement rather than replacing the existing
   * row.
   */
  private final EntityInsertionAdapter<DownloadHistory> __insertionAdapterOfDownloadHistory;

  /**
   * Binds only url, so the other fields of a passed entity have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadHistory> __deletionAdapterOfDownloadHistory;

  /**
   * Overwrites all seventeen columns of the row whose url equals the entity's url.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadHistory> __updateAdapterOfDownloadHistory;

  /**
   * Reused across calls to delete(String); it is handed out by acquire and must go back through
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Shared like the delete statement above; it clears the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownloadHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder numbers in bind must follow the column order of this INSERT list exactly, from 1
    // for url to 17 for updateTime.
    this.__insertionAdapterOfDownloadHistory = new EntityInsertionAdapter<DownloadHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `DownloadHistory` (`url`,`vId`,`tid`,`vName`,`vState`,`vPic`,`vActor`,`vPublishyear`,`vPublisharea`,`vAddtime`,`vNote`,`vDirector`,`vLang`,`description`,`playUrls`,`downloadTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadHistory value) {
        // Each nullable field is tested first so that a null becomes SQL NULL; unboxing a null
        // Integer for bindLong would throw a NullPointerException.
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.vId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.vId);
        }
        if (value.tid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.tid);
        }
        if (value.vName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.vName);
        }
        if (value.vState == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.vState);
        }
        if (value.vPic == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.vPic);
        }
        if (value.vActor == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.vActor);
        }
        if (value.vPublishyear == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.vPublishyear);
        }
        if (value.vPublisharea == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.vPublisharea);
        }
        if (value.vAddtime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.vAddtime);
        }
        if (value.vNote == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.vNote);
        }
        if (value.vDirector == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.vDirector);
        }
        if (value.vLang == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.vLang);
        }
        if (value.description == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.description);
        }
        if (value.playUrls == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.playUrls);
        }
        // The two timestamps are bound with no null test, unlike every field above.
        stmt.bindLong(16, value.downloadTime);
        stmt.bindLong(17, value.updateTime);
      }
    };
    this.__deletionAdapterOfDownloadHistory = new EntityDeletionOrUpdateAdapter<DownloadHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DownloadHistory` WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadHistory value) {
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
      }
    };
    // The url is bound twice, as SET value 1 and WHERE key 18, so an update cannot move a row to a
    // new url. Setting the url to "b" on an entity loaded as "a" targets the row "b" instead.
    this.__updateAdapterOfDownloadHistory = new EntityDeletionOrUpdateAdapter<DownloadHistory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DownloadHistory` SET `url` = ?,`vId` = ?,`tid` = ?,`vName` = ?,`vState` = ?,`vPic` = ?,`vActor` = ?,`vPublishyear` = ?,`vPublisharea` = ?,`vAddtime` = ?,`vNote` = ?,`vDirector` = ?,`vLang` = ?,`description` = ?,`playUrls` = ?,`downloadTime` = ?,`updateTime` = ? WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadHistory value) {
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.vId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.vId);
        }
        if (value.tid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.tid);
        }
        if (value.vName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.vName);
        }
        if (value.vState == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.vState);
        }
        if (value.vPic == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.vPic);
        }
        if (value.vActor == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.vActor);
        }
        if (value.vPublishyear == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.vPublishyear);
        }
        if (value.vPublisharea == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.vPublisharea);
        }
        if (value.vAddtime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.vAddtime);
        }
        if (value.vNote == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.vNote);
        }
        if (value.vDirector == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.vDirector);
        }
        if (value.vLang == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.vLang);
        }
        if (value.description == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.description);
        }
        if (value.playUrls == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.playUrls);
        }
        stmt.bindLong(16, value.downloadTime);
        stmt.bindLong(17, value.updateTime);
        // Placeholder 18 is the WHERE key and uses the same url as placeholder 1.
        if (value.url == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.url);
        }
      }
    };
    // Deletes by a bare url string, so callers do not need an entity.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadHistory WHERE url = ?";
        return _query;
      }
    };
    // Has no placeholders, so nothing is bound before it executes.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadHistory";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every bound field is a string or a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * A null url binds NULL, and since `url = NULL` is never true in SQL, that call deletes nothing.
   * The statement is released in finally so it returns to the shared slot even if the delete
   * throws.
   */
  @Override
  public void delete(final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    // Binding happens before the transaction opens. endTransaction rolls back whenever
    // setTransactionSuccessful was not reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Unlike the no-argument deleteAll, this removes only the given entities, each by its url, all
   * in one transaction so they commit together or not at all. An empty argument list opens and
   * commits a transaction that deletes nothing.
   */
  @Override
  public void deleteAll(final DownloadHistory... histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadHistory.handleMultiple(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns null both when no row matches and when url is null, since `url = NULL` matches
   * nothing.
   */
  @Override
  public DownloadHistory getDownloadItem(final String url) {
    final String _sql = "SELECT * FROM DownloadHistory WHERE url = ? limit 1";
    // The query object comes from a pool and is returned in finally. Its capacity of 1 matches the
    // single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading, and any missing column throws
      // at this point.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVId = CursorUtil.getColumnIndexOrThrow(_cursor, "vId");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfVName = CursorUtil.getColumnIndexOrThrow(_cursor, "vName");
      final int _cursorIndexOfVState = CursorUtil.getColumnIndexOrThrow(_cursor, "vState");
      final int _cursorIndexOfVPic = CursorUtil.getColumnIndexOrThrow(_cursor, "vPic");
      final int _cursorIndexOfVActor = CursorUtil.getColumnIndexOrThrow(_cursor, "vActor");
      final int _cursorIndexOfVPublishyear = CursorUtil.getColumnIndexOrThrow(_cursor, "vPublishyear");
      final int _cursorIndexOfVPublisharea = CursorUtil.getColumnIndexOrThrow(_cursor, "vPublisharea");
      final int _cursorIndexOfVAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "vAddtime");
      final int _cursorIndexOfVNote = CursorUtil.getColumnIndexOrThrow(_cursor, "vNote");
      final int _cursorIndexOfVDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "vDirector");
      final int _cursorIndexOfVLang = CursorUtil.getColumnIndexOrThrow(_cursor, "vLang");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPlayUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrls");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final DownloadHistory _result;
      // LIMIT 1 together with moveToFirst means that at most the first row is ever mapped.
      if(_cursor.moveToFirst()) {
        _result = new DownloadHistory();
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.url = null;
        } else {
          _result.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfVId)) {
          _result.vId = null;
        } else {
          _result.vId = _cursor.getInt(_cursorIndexOfVId);
        }
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _result.tid = null;
        } else {
          // tid is read as a short, vId and vState as ints, and vAddtime as a long, so stored
          // values must fit those widths.
          _result.tid = _cursor.getShort(_cursorIndexOfTid);
        }
        if (_cursor.isNull(_cursorIndexOfVName)) {
          _result.vName = null;
        } else {
          _result.vName = _cursor.getString(_cursorIndexOfVName);
        }
        if (_cursor.isNull(_cursorIndexOfVState)) {
          _result.vState = null;
        } else {
          _result.vState = _cursor.getInt(_cursorIndexOfVState);
        }
        if (_cursor.isNull(_cursorIndexOfVPic)) {
          _result.vPic = null;
        } else {
          _result.vPic = _cursor.getString(_cursorIndexOfVPic);
        }
        if (_cursor.isNull(_cursorIndexOfVActor)) {
          _result.vActor = null;
        } else {
          _result.vActor = _cursor.getString(_cursorIndexOfVActor);
        }
        if (_cursor.isNull(_cursorIndexOfVPublishyear)) {
          _result.vPublishyear = null;
        } else {
          _result.vPublishyear = _cursor.getInt(_cursorIndexOfVPublishyear);
        }
        if (_cursor.isNull(_cursorIndexOfVPublisharea)) {
          _result.vPublisharea = null;
        } else {
          _result.vPublisharea = _cursor.getString(_cursorIndexOfVPublisharea);
        }
        if (_cursor.isNull(_cursorIndexOfVAddtime)) {
          _result.vAddtime = null;
        } else {
          _result.vAddtime = _cursor.getLong(_cursorIndexOfVAddtime);
        }
        if (_cursor.isNull(_cursorIndexOfVNote)) {
          _result.vNote = null;
        } else {
          _result.vNote = _cursor.getString(_cursorIndexOfVNote);
        }
        if (_cursor.isNull(_cursorIndexOfVDirector)) {
          _result.vDirector = null;
        } else {
          _result.vDirector = _cursor.getString(_cursorIndexOfVDirector);
        }
        if (_cursor.isNull(_cursorIndexOfVLang)) {
          _result.vLang = null;
        } else {
          _result.vLang = _cursor.getString(_cursorIndexOfVLang);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfPlayUrls)) {
          _result.playUrls = null;
        } else {
          _result.playUrls = _cursor.getString(_cursorIndexOfPlayUrls);
        }
        // The timestamps are read with no isNull test, which matches how they are bound.
        _result.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A conflict under INSERT OR ABORT throws from insert, and the transaction then ends without
   * committing.
   */
  @Override
  public void insert(final DownloadHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The count of changed rows is not returned. An entity whose url matches no row changes nothing
   * and raises no error.
   */
  @Override
  public void update(final DownloadHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears every row. It is not the same as the overload that takes entities.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
