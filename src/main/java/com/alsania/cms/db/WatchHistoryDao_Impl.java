/*
 * Stores and reads WatchHistory rows in a Room-managed SQLite table: each object's sixteen fields
 * are bound to columns in a fixed order, and cursor rows are mapped back into new objects. The
 * constructor builds four reusable statement holders over the shared RoomDatabase. Each write
 * method wraps one holder call in a transaction that is marked successful just before it ends, so
 * an exception rolls the whole call back. Each read method binds arguments by one-based index to a
 * pooled RoomSQLiteQuery, runs it outside any explicit transaction and copies the columns into
 * WatchHistory objects. It then closes the cursor and releases the query in a finally block, and
 * every interface method first asserts it is not inside a suspending transaction.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements WatchHistoryDao against one RoomDatabase; its holders are created once in the
 * constructor and reused by every call, so all methods share the same prepared SQL strings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  // Database handle used for transactions, query execution and the suspending-transaction check;
  // the statement holders below are bound to this same instance.
  private final RoomDatabase __db;

  // Holds the INSERT statement and the binding of all sixteen columns; insert and insertAll both
  // route through it.
  private final EntityInsertionAdapter<WatchHistory> __insertionAdapterOfWatchHistory;

  // Holds the DELETE-by-vId statement; only the vId of each passed object matters, the other
  // fields are never read.
  private final EntityDeletionOrUpdateAdapter<WatchHistory> __deletionAdapterOfWatchHistory;

  // Holds the UPDATE statement that rewrites all sixteen columns of the row whose vId matches the
  // object's vId.
  private final EntityDeletionOrUpdateAdapter<WatchHistory> __updateAdapterOfWatchHistory;

  // Holds the unconditional table-wide DELETE, acquired and released around each no-argument
  // deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Takes the database the DAO operates on; nothing touches SQLite here, the anonymous holders
  // only describe their SQL and how to bind parameters.
  public WatchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The createQuery column list and the bind indexes must stay in the same order: index 1 is vId
    // through index 16 markTime, so adding a column means changing both together.
    this.__insertionAdapterOfWatchHistory = new EntityInsertionAdapter<WatchHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a conflict, such as a duplicate vId if that column is the key, throws
        // from the statement; inside insert or insertAll that exception skips
        // setTransactionSuccessful and the transaction rolls back.
        return "INSERT OR ABORT INTO `WatchHistory` (`vId`,`uid`,`tid`,`vName`,`vState`,`vPic`,`vActor`,`vPublishyear`,`vPublisharea`,`vAddtime`,`vNote`,`vDirector`,`vLang`,`description`,`playUrls`,`markTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchHistory value) {
        if (value.vId == null) {
          stmt.bindNull(1);
        } else {
          // Integer and Short values are widened to long here; SQLite stores them as integers
          // either way.
          stmt.bindLong(1, value.vId);
        }
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.uid);
        }
        if (value.tid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.tid);
        }
        if (value.vName == null) {
          stmt.bindNull(4);
        } else {
          // Text fields go through bindString; an empty string is stored as an empty string, not
          // as NULL.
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
          // vAddtime is bound as a long, so its full 64-bit value is kept, unlike the int- and
          // short-read fields on the way back.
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
        // markTime has no null branch because the field is primitive; whatever value it holds,
        // including 0 for an unset field, is written.
        stmt.bindLong(16, value.markTime);
      }
    };
    // The deletion holder's handle and handleMultiple bind this single parameter per object and
    // run the statement once per object.
    this.__deletionAdapterOfWatchHistory = new EntityDeletionOrUpdateAdapter<WatchHistory>(__db) {
      @Override
      public String createQuery() {
        // The row is chosen only by vId; if vId is null, NULL is bound and `vId = NULL` is never
        // true in SQL, so nothing is deleted.
        return "DELETE FROM `WatchHistory` WHERE `vId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchHistory value) {
        if (value.vId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.vId);
        }
      }
    };
    // The update holder reuses the same sixteen-column order as the insert holder, plus a
    // seventeenth parameter for the WHERE clause.
    this.__updateAdapterOfWatchHistory = new EntityDeletionOrUpdateAdapter<WatchHistory>(__db) {
      @Override
      public String createQuery() {
        // SET includes vId itself, and since it is bound from the same field as the WHERE key, the
        // key value of the matched row stays unchanged.
        return "UPDATE OR ABORT `WatchHistory` SET `vId` = ?,`uid` = ?,`tid` = ?,`vName` = ?,`vState` = ?,`vPic` = ?,`vActor` = ?,`vPublishyear` = ?,`vPublisharea` = ?,`vAddtime` = ?,`vNote` = ?,`vDirector` = ?,`vLang` = ?,`description` = ?,`playUrls` = ?,`markTime` = ? WHERE `vId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchHistory value) {
        if (value.vId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.vId);
        }
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.uid);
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
        // Index 16 mirrors the insert binding; markTime is always written, so an update also
        // overwrites the stored markTime with the object's current value.
        stmt.bindLong(16, value.markTime);
        // Index 17 feeds `WHERE vId = ?`; a null vId binds NULL, matches no row, and the update
        // then changes nothing without raising an error.
        if (value.vId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.vId);
        }
      }
    };
    // A SharedSQLiteStatement compiles its SQL once and hands the same statement back on acquire,
    // so callers must release it after use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: executing this removes every row in the table regardless of uid or tid.
        final String _query = "DELETE FROM WatchHistory";
        return _query;
      }
    };
  }

  // Reports the type converters this DAO depends on; the list is empty because every column is
  // bound and read with plain long, int, short or string calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }


  @Override
  public void insert(WatchHistory video) {
    // Fails fast if called from inside a suspending transaction, where this blocking call could
    // not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWatchHistory.insert(video);
      // Must come after the write and before endTransaction; without it endTransaction would
      // discard the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(WatchHistory... videos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the array and reuses one compiled statement for each element; an
      // empty array runs nothing and still commits an empty transaction.
      __insertionAdapterOfWatchHistory.insert(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WatchHistory video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's vId and executes the DELETE once inside the transaction opened
      // above.
      __deletionAdapterOfWatchHistory.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(WatchHistory... videos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element; the total count it computes is not
      // returned to the caller.
      __deletionAdapterOfWatchHistory.handleMultiple(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquire happens before the transaction starts, and the release in finally returns the shared
    // statement even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored; an already empty table simply deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is only handed back once the
      // transaction is finished.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void update(WatchHistory video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all seventeen parameters through the update adapter and executes it once.
      __updateAdapterOfWatchHistory.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WatchHistory> loadAllSkitFavor(int[] vIds, int tid) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list has to be assembled at run time because its length depends on the array; one '?'
    // is appended per element.
    _stringBuilder.append("SELECT * FROM WatchHistory WHERE uid IN (");
    final int _inputSize = vIds.length;
    // For vIds = {3, 7} and tid = 2 the final SQL is `... WHERE uid IN (?,?) AND tid = ?`, with 3,
    // 7 and 2 bound at indexes 1, 2 and 3; an empty array yields `IN ()` and a single argument.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND tid = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot per array element plus one for tid; the pooled query needs this count to size its
    // argument storage.
    final int _argCount = 1 + _inputSize;
    // RoomSQLiteQuery objects are pooled, so this one must be released in the finally block below
    // or the pool slot is not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : vIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // tid always sits just past the IN placeholders, so its index is recomputed from the array
    // length rather than taken from the loop counter.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied into memory first, and null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a missing column throws here, before
      // any row is read.
      final int _cursorIndexOfVId = CursorUtil.getColumnIndexOrThrow(_cursor, "vId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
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
      final int _cursorIndexOfMarkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "markTime");
      // getCount is used only as the initial list capacity; rows are added in the order the cursor
      // returns them, which this query does not fix with ORDER BY.
      final List<WatchHistory> _result = new ArrayList<WatchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WatchHistory _item_1;
        _item_1 = new WatchHistory();
        // Each boxed field keeps SQL NULL as Java null by checking isNull before reading; reading
        // a NULL with getInt would not give null.
        if (_cursor.isNull(_cursorIndexOfVId)) {
          _item_1.vId = null;
        } else {
          _item_1.vId = _cursor.getInt(_cursorIndexOfVId);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item_1.uid = null;
        } else {
          // uid and tid are read with getShort, matching the Short fields they fill, while they
          // were written with bindLong.
          _item_1.uid = _cursor.getShort(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _item_1.tid = null;
        } else {
          _item_1.tid = _cursor.getShort(_cursorIndexOfTid);
        }
        if (_cursor.isNull(_cursorIndexOfVName)) {
          _item_1.vName = null;
        } else {
          _item_1.vName = _cursor.getString(_cursorIndexOfVName);
        }
        if (_cursor.isNull(_cursorIndexOfVState)) {
          _item_1.vState = null;
        } else {
          _item_1.vState = _cursor.getInt(_cursorIndexOfVState);
        }
        if (_cursor.isNull(_cursorIndexOfVPic)) {
          _item_1.vPic = null;
        } else {
          _item_1.vPic = _cursor.getString(_cursorIndexOfVPic);
        }
        if (_cursor.isNull(_cursorIndexOfVActor)) {
          _item_1.vActor = null;
        } else {
          _item_1.vActor = _cursor.getString(_cursorIndexOfVActor);
        }
        if (_cursor.isNull(_cursorIndexOfVPublishyear)) {
          _item_1.vPublishyear = null;
        } else {
          _item_1.vPublishyear = _cursor.getInt(_cursorIndexOfVPublishyear);
        }
        if (_cursor.isNull(_cursorIndexOfVPublisharea)) {
          _item_1.vPublisharea = null;
        } else {
          _item_1.vPublisharea = _cursor.getString(_cursorIndexOfVPublisharea);
        }
        if (_cursor.isNull(_cursorIndexOfVAddtime)) {
          _item_1.vAddtime = null;
        } else {
          // vAddtime is read as a long, the same width it was bound with.
          _item_1.vAddtime = _cursor.getLong(_cursorIndexOfVAddtime);
        }
        if (_cursor.isNull(_cursorIndexOfVNote)) {
          _item_1.vNote = null;
        } else {
          _item_1.vNote = _cursor.getString(_cursorIndexOfVNote);
        }
        if (_cursor.isNull(_cursorIndexOfVDirector)) {
          _item_1.vDirector = null;
        } else {
          _item_1.vDirector = _cursor.getString(_cursorIndexOfVDirector);
        }
        if (_cursor.isNull(_cursorIndexOfVLang)) {
          _item_1.vLang = null;
        } else {
          _item_1.vLang = _cursor.getString(_cursorIndexOfVLang);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item_1.description = null;
        } else {
          _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfPlayUrls)) {
          _item_1.playUrls = null;
        } else {
          _item_1.playUrls = _cursor.getString(_cursorIndexOfPlayUrls);
        }
        // markTime is read without a null check because the target field is a primitive long.
        _item_1.markTime = _cursor.getLong(_cursorIndexOfMarkTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Both resources are freed even if column lookup or mapping throws; the cursor is closed
      // before the query is returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WatchHistory> loadAllByIds(int[] vIds, int tid) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM WatchHistory WHERE uid IN (");
    final int _inputSize = vIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The inequality excludes rows with that tid; for vIds = {5} and tid = 1, a row with uid 5 and
    // tid 2 is returned, one with uid 5 and tid 1 is not, and a row with NULL tid is not returned
    // either because `NULL != 1` is not true in SQL.
    _stringBuilder.append(") AND tid != ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : vIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    // tid is bound at index 1 + array length, after all IN values, matching the placeholder order
    // built above.
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVId = CursorUtil.getColumnIndexOrThrow(_cursor, "vId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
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
      final int _cursorIndexOfMarkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "markTime");
      // Result order follows whatever order SQLite produces, since no ORDER BY is given.
      final List<WatchHistory> _result = new ArrayList<WatchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WatchHistory _item_1;
        _item_1 = new WatchHistory();
        if (_cursor.isNull(_cursorIndexOfVId)) {
          _item_1.vId = null;
        } else {
          _item_1.vId = _cursor.getInt(_cursorIndexOfVId);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item_1.uid = null;
        } else {
          _item_1.uid = _cursor.getShort(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _item_1.tid = null;
        } else {
          _item_1.tid = _cursor.getShort(_cursorIndexOfTid);
        }
        if (_cursor.isNull(_cursorIndexOfVName)) {
          _item_1.vName = null;
        } else {
          _item_1.vName = _cursor.getString(_cursorIndexOfVName);
        }
        if (_cursor.isNull(_cursorIndexOfVState)) {
          _item_1.vState = null;
        } else {
          _item_1.vState = _cursor.getInt(_cursorIndexOfVState);
        }
        if (_cursor.isNull(_cursorIndexOfVPic)) {
          _item_1.vPic = null;
        } else {
          _item_1.vPic = _cursor.getString(_cursorIndexOfVPic);
        }
        if (_cursor.isNull(_cursorIndexOfVActor)) {
          _item_1.vActor = null;
        } else {
          _item_1.vActor = _cursor.getString(_cursorIndexOfVActor);
        }
        if (_cursor.isNull(_cursorIndexOfVPublishyear)) {
          _item_1.vPublishyear = null;
        } else {
          _item_1.vPublishyear = _cursor.getInt(_cursorIndexOfVPublishyear);
        }
        if (_cursor.isNull(_cursorIndexOfVPublisharea)) {
          _item_1.vPublisharea = null;
        } else {
          _item_1.vPublisharea = _cursor.getString(_cursorIndexOfVPublisharea);
        }
        if (_cursor.isNull(_cursorIndexOfVAddtime)) {
          _item_1.vAddtime = null;
        } else {
          _item_1.vAddtime = _cursor.getLong(_cursorIndexOfVAddtime);
        }
        if (_cursor.isNull(_cursorIndexOfVNote)) {
          _item_1.vNote = null;
        } else {
          _item_1.vNote = _cursor.getString(_cursorIndexOfVNote);
        }
        if (_cursor.isNull(_cursorIndexOfVDirector)) {
          _item_1.vDirector = null;
        } else {
          _item_1.vDirector = _cursor.getString(_cursorIndexOfVDirector);
        }
        if (_cursor.isNull(_cursorIndexOfVLang)) {
          _item_1.vLang = null;
        } else {
          _item_1.vLang = _cursor.getString(_cursorIndexOfVLang);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item_1.description = null;
        } else {
          _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfPlayUrls)) {
          _item_1.playUrls = null;
        } else {
          _item_1.playUrls = _cursor.getString(_cursorIndexOfPlayUrls);
        }
        _item_1.markTime = _cursor.getLong(_cursorIndexOfMarkTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WatchHistory getByVid(int vId) {
    // LIMIT 1 stops after the first match; if vId is unique this has no effect on the result
    // beyond that.
    final String _sql = "SELECT * FROM WatchHistory WHERE vId = ? LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only one parameter, so index 1 always receives vId.
    _statement.bindLong(_argIndex, vId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVId = CursorUtil.getColumnIndexOrThrow(_cursor, "vId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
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
      final int _cursorIndexOfMarkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "markTime");
      final WatchHistory _result;
      // moveToFirst returns false on an empty cursor, which selects the null branch below instead
      // of building an object.
      if(_cursor.moveToFirst()) {
        _result = new WatchHistory();
        if (_cursor.isNull(_cursorIndexOfVId)) {
          _result.vId = null;
        } else {
          _result.vId = _cursor.getInt(_cursorIndexOfVId);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _result.uid = null;
        } else {
          // Same NULL handling as the list queries: each boxed field is set to null when its
          // column is NULL.
          _result.uid = _cursor.getShort(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _result.tid = null;
        } else {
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
        // As in the list mappers, markTime is read straight into the primitive field with no null
        // check.
        _result.markTime = _cursor.getLong(_cursorIndexOfMarkTime);
      } else {
        // Callers must check for null; an absent vId is reported this way rather than with an
        // exception.
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether a row was found or not, so the pooled query is always returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WatchHistory> getAllSkitFavor(int tid) {
    // Equality on tid, so a row with NULL tid is never returned, whatever the argument.
    final String _sql = "SELECT * FROM WatchHistory WHERE tid = ? ORDER BY markTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVId = CursorUtil.getColumnIndexOrThrow(_cursor, "vId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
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
      final int _cursorIndexOfMarkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "markTime");
      // The list is built in cursor order, which here is the descending markTime order from the
      // SQL.
      final List<WatchHistory> _result = new ArrayList<WatchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WatchHistory _item;
        _item = new WatchHistory();
        if (_cursor.isNull(_cursorIndexOfVId)) {
          _item.vId = null;
        } else {
          _item.vId = _cursor.getInt(_cursorIndexOfVId);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.uid = null;
        } else {
          _item.uid = _cursor.getShort(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _item.tid = null;
        } else {
          _item.tid = _cursor.getShort(_cursorIndexOfTid);
        }
        if (_cursor.isNull(_cursorIndexOfVName)) {
          _item.vName = null;
        } else {
          _item.vName = _cursor.getString(_cursorIndexOfVName);
        }
        if (_cursor.isNull(_cursorIndexOfVState)) {
          _item.vState = null;
        } else {
          _item.vState = _cursor.getInt(_cursorIndexOfVState);
        }
        if (_cursor.isNull(_cursorIndexOfVPic)) {
          _item.vPic = null;
        } else {
          _item.vPic = _cursor.getString(_cursorIndexOfVPic);
        }
        if (_cursor.isNull(_cursorIndexOfVActor)) {
          _item.vActor = null;
        } else {
          _item.vActor = _cursor.getString(_cursorIndexOfVActor);
        }
        if (_cursor.isNull(_cursorIndexOfVPublishyear)) {
          _item.vPublishyear = null;
        } else {
          _item.vPublishyear = _cursor.getInt(_cursorIndexOfVPublishyear);
        }
        if (_cursor.isNull(_cursorIndexOfVPublisharea)) {
          _item.vPublisharea = null;
        } else {
          _item.vPublisharea = _cursor.getString(_cursorIndexOfVPublisharea);
        }
        if (_cursor.isNull(_cursorIndexOfVAddtime)) {
          _item.vAddtime = null;
        } else {
          _item.vAddtime = _cursor.getLong(_cursorIndexOfVAddtime);
        }
        if (_cursor.isNull(_cursorIndexOfVNote)) {
          _item.vNote = null;
        } else {
          _item.vNote = _cursor.getString(_cursorIndexOfVNote);
        }
        if (_cursor.isNull(_cursorIndexOfVDirector)) {
          _item.vDirector = null;
        } else {
          _item.vDirector = _cursor.getString(_cursorIndexOfVDirector);
        }
        if (_cursor.isNull(_cursorIndexOfVLang)) {
          _item.vLang = null;
        } else {
          _item.vLang = _cursor.getString(_cursorIndexOfVLang);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfPlayUrls)) {
          _item.playUrls = null;
        } else {
          _item.playUrls = _cursor.getString(_cursorIndexOfPlayUrls);
        }
        // markTime is the sort key of this query and is copied into every returned object.
        _item.markTime = _cursor.getLong(_cursorIndexOfMarkTime);
        _result.add(_item);
      }
      // An empty result yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WatchHistory> getHistories() {
    final String _sql = "SELECT * FROM WatchHistory ORDER BY markTime DESC";
    // Zero arguments because the SQL has no placeholders; the query still comes from the pool and
    // must be released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVId = CursorUtil.getColumnIndexOrThrow(_cursor, "vId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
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
      final int _cursorIndexOfMarkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "markTime");
      // Rows with equal markTime keep whatever relative order SQLite gives them, since there is no
      // secondary sort key.
      final List<WatchHistory> _result = new ArrayList<WatchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WatchHistory _item;
        _item = new WatchHistory();
        if (_cursor.isNull(_cursorIndexOfVId)) {
          _item.vId = null;
        } else {
          _item.vId = _cursor.getInt(_cursorIndexOfVId);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.uid = null;
        } else {
          // uid is filled via getShort, as in the other mappers.
          _item.uid = _cursor.getShort(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _item.tid = null;
        } else {
          _item.tid = _cursor.getShort(_cursorIndexOfTid);
        }
        if (_cursor.isNull(_cursorIndexOfVName)) {
          _item.vName = null;
        } else {
          _item.vName = _cursor.getString(_cursorIndexOfVName);
        }
        if (_cursor.isNull(_cursorIndexOfVState)) {
          _item.vState = null;
        } else {
          _item.vState = _cursor.getInt(_cursorIndexOfVState);
        }
        if (_cursor.isNull(_cursorIndexOfVPic)) {
          _item.vPic = null;
        } else {
          _item.vPic = _cursor.getString(_cursorIndexOfVPic);
        }
        if (_cursor.isNull(_cursorIndexOfVActor)) {
          _item.vActor = null;
        } else {
          _item.vActor = _cursor.getString(_cursorIndexOfVActor);
        }
        if (_cursor.isNull(_cursorIndexOfVPublishyear)) {
          _item.vPublishyear = null;
        } else {
          _item.vPublishyear = _cursor.getInt(_cursorIndexOfVPublishyear);
        }
        if (_cursor.isNull(_cursorIndexOfVPublisharea)) {
          _item.vPublisharea = null;
        } else {
          _item.vPublisharea = _cursor.getString(_cursorIndexOfVPublisharea);
        }
        if (_cursor.isNull(_cursorIndexOfVAddtime)) {
          _item.vAddtime = null;
        } else {
          _item.vAddtime = _cursor.getLong(_cursorIndexOfVAddtime);
        }
        if (_cursor.isNull(_cursorIndexOfVNote)) {
          _item.vNote = null;
        } else {
          _item.vNote = _cursor.getString(_cursorIndexOfVNote);
        }
        if (_cursor.isNull(_cursorIndexOfVDirector)) {
          _item.vDirector = null;
        } else {
          _item.vDirector = _cursor.getString(_cursorIndexOfVDirector);
        }
        if (_cursor.isNull(_cursorIndexOfVLang)) {
          _item.vLang = null;
        } else {
          _item.vLang = _cursor.getString(_cursorIndexOfVLang);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfPlayUrls)) {
          _item.playUrls = null;
        } else {
          _item.playUrls = _cursor.getString(_cursorIndexOfPlayUrls);
        }
        // Like the other mappers, markTime is copied directly since the field cannot hold null.
        _item.markTime = _cursor.getLong(_cursorIndexOfMarkTime);
        _result.add(_item);
      }
      // The list is returned fully built; the cursor it came from is closed in the finally block
      // before the caller sees it.
      return _result;
    } finally {
      // Closing here and releasing next keeps the same cleanup order used by every query method
      // above.
      _cursor.close();
      _statement.release();
    }
  }
}
