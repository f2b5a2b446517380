/*
 * Saves, changes, removes and reads FavorVideo rows in a SQLite table through a RoomDatabase,
 * implementing the FavorVideoDao interface. The constructor builds three statement adapters
 * (insert, delete by vId, update by vId) that share the single database handle, and each write
 * method runs its adapter inside its own begin/mark-successful/end transaction. The read methods
 * each acquire a pooled RoomSQLiteQuery, bind their arguments by position, and query through
 * DBUtil. They then look up every column index by name and copy each row into a new FavorVideo,
 * null-checking every boxed field, before closing the cursor and releasing the statement in a
 * finally block. The placeholder order in each SQL string must stay aligned with the bind index
 * used for it, or values land in the wrong columns.
 */
package com.alsania.cms.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavorVideoDao_Impl implements FavorVideoDao {
  // Database handle shared by every adapter and query in this class; transactions and cursors are
  // all opened through it, so every operation here runs against the same database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it compiles the INSERT statement
  // and binds one FavorVideo per execution.
  private final EntityInsertionAdapter<FavorVideo> __insertionAdapterOfFavorVideo;

  // Deletes by the vId column alone, so only the key of the passed object matters; its other
  // fields are ignored.
  private final EntityDeletionOrUpdateAdapter<FavorVideo> __deletionAdapterOfFavorVideo;

  // Rewrites all sixteen columns of the row whose vId matches the object's vId.
  private final EntityDeletionOrUpdateAdapter<FavorVideo> __updateAdapterOfFavorVideo;

  // Only stores the handle and creates the adapter objects; no SQL runs here, and statements are
  // compiled later when an adapter is first used.
  public FavorVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorVideo = new EntityInsertionAdapter<FavorVideo>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders are filled by position in bind below: index 1 is vId through
        // index 16 markTime. OR ABORT means a constraint violation makes this statement fail and
        // throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `FavorVideo` (`vId`,`uid`,`tid`,`vName`,`vState`,`vPic`,`vActor`,`vPublishyear`,`vPublisharea`,`vAddtime`,`vNote`,`vDirector`,`vLang`,`description`,`playUrls`,`markTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavorVideo value) {
        // Boxed fields are checked before binding because passing a null Integer to bindLong would
        // unbox it and throw NullPointerException; a null field becomes SQL NULL instead.
        if (value.vId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.vId);
        }
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          // uid is read back with getShort, so its field holds a short; bindLong widens it to the
          // 64-bit value SQLite stores.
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
          // Text fields use bindString, again only after the null check, since a null string is
          // written as NULL rather than passed to bindString.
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
          // vAddtime is read back with getLong, so unlike the int-typed columns it keeps the full
          // 64-bit range.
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
        // markTime is bound without a null check, and the readers below also assign it straight
        // from getLong, so this column is handled as always having a value.
        stmt.bindLong(16, value.markTime);
      }
    };
    this.__deletionAdapterOfFavorVideo = new EntityDeletionOrUpdateAdapter<FavorVideo>(__db) {
      @Override
      public String createQuery() {
        // A single placeholder for the key; bind fills it from the entity's vId.
        return "DELETE FROM `FavorVideo` WHERE `vId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavorVideo value) {
        // A null vId binds NULL, and in SQL "vId = NULL" is never true, so a delete with a null
        // key removes no row.
        if (value.vId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.vId);
        }
      }
    };
    this.__updateAdapterOfFavorVideo = new EntityDeletionOrUpdateAdapter<FavorVideo>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: sixteen SET values in the same order as the insert, then the
        // WHERE key at index 17. Example: updating an object whose vId is 7 binds 7 at index 1 and
        // again at index 17, so the row keeps its key.
        return "UPDATE OR ABORT `FavorVideo` SET `vId` = ?,`uid` = ?,`tid` = ?,`vName` = ?,`vState` = ?,`vPic` = ?,`vActor` = ?,`vPublishyear` = ?,`vPublisharea` = ?,`vAddtime` = ?,`vNote` = ?,`vDirector` = ?,`vLang` = ?,`description` = ?,`playUrls` = ?,`markTime` = ? WHERE `vId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavorVideo value) {
        // Indexes 1 to 16 mirror the insertion binding exactly; keep both blocks in step if a
        // column is added or reordered.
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
        stmt.bindLong(16, value.markTime);
        // The WHERE key comes from the same vId as the SET value, so the update targets the row
        // the object already occupies; a null vId matches no row and nothing changes.
        if (value.vId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.vId);
        }
      }
    };
  }

  // Runs one insert in its own transaction. If the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the insert back before the exception propagates.
  @Override
  public void insert(final FavorVideo favorVideo) {
    // Room rejects this blocking call when it is made inside a suspending (coroutine) transaction,
    // which would otherwise mix the two transaction styles on one connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavorVideo.insert(favorVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All objects are inserted inside one transaction: if the third of five fails, the first two are
  // rolled back too and the table is left unchanged. With no arguments the adapter has nothing to
  // insert and an empty transaction commits.
  @Override
  public void insertAll(final FavorVideo... favorVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavorVideo.insert(favorVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle executes the DELETE for the object's vId; its row count is discarded here, so deleting
  // a row that does not exist completes without error.
  @Override
  public void delete(final FavorVideo favorVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavorVideo.handle(favorVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the DELETE once per element inside this single transaction, so a failure
  // part-way rolls back every earlier delete in the same call.
  @Override
  public void deleteAll(final FavorVideo... favorVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavorVideo.handleMultiple(favorVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Like delete, the affected-row count is dropped, so updating an object whose vId has no row
  // changes nothing and reports nothing.
  @Override
  public void update(final FavorVideo favorVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavorVideo.handle(favorVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FavorVideo> getAllFavor() {
    // Returns every stored row with the largest markTime first; rows with equal markTime come back
    // in an order SQLite chooses.
    final String _sql = "SELECT * FROM FavorVideo ORDER BY markTime DESC";
    // acquire takes a statement from Room's shared pool sized for zero arguments; it must be
    // handed back with release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument skips copying the cursor into memory first, and the null means the query
    // cannot be cancelled through a signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the row loop; getColumnIndexOrThrow
      // throws if a column is missing, so a table lacking one of these columns fails here instead
      // of yielding half-filled objects.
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
      // The list is presized to the cursor's row count; an empty table gives an empty list, not
      // null.
      final List<FavorVideo> _result = new ArrayList<FavorVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavorVideo _item;
        _item = new FavorVideo();
        // The null check comes first because typed getters such as getInt cannot report NULL, so a
        // NULL column would otherwise come back as a number and lose the null.
        if (_cursor.isNull(_cursorIndexOfVId)) {
          _item.vId = null;
        } else {
          _item.vId = _cursor.getInt(_cursorIndexOfVId);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.uid = null;
        } else {
          // uid and tid are read as shorts to match their Short fields, the counterpart of the
          // bindLong widening on write.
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
          // vAddtime uses getLong because its field is a Long; reading it with getInt would cut
          // values beyond the int range.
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
        // markTime is read without a null check, consistent with the unconditional bindLong on
        // write.
        _item.markTime = _cursor.getLong(_cursorIndexOfMarkTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws: the cursor is closed first and the pooled statement is then
      // returned, after which it must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FavorVideo loadVodFavor(int vId) {
    // LIMIT 1 stops SQLite after the first match, so at most one object is built even if several
    // rows share the vId.
    final String _sql = "SELECT * FROM FavorVideo WHERE vId = ? LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int key is widened to long for binding; the placeholder index starts at 1, as SQLite
    // parameter numbering does.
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
      final FavorVideo _result;
      // moveToFirst returns false when no row matched, which takes the else branch and makes the
      // method return null. Example: loadVodFavor(42) with no row whose vId is 42 returns null, so
      // callers must null-check the result.
      if(_cursor.moveToFirst()) {
        _result = new FavorVideo();
        if (_cursor.isNull(_cursorIndexOfVId)) {
          _result.vId = null;
        } else {
          _result.vId = _cursor.getInt(_cursorIndexOfVId);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _result.uid = null;
        } else {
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
        _result.markTime = _cursor.getLong(_cursorIndexOfMarkTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavorVideo> loadAllByIds(final int[] uids, final int tid) {
    // The IN list has one placeholder per array element, so the SQL text is assembled at call time
    // instead of being a fixed string. A null uids array throws NullPointerException at
    // uids.length before any query runs.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM FavorVideo WHERE uid IN (");
    final int _inputSize = uids.length;
    // For uids {3, 5} this appends "?,?", giving "SELECT * FROM FavorVideo WHERE uid IN (?,?) AND
    // tid != ?" with three arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The != test leaves out rows whose tid equals the argument, and since NULL compared with any
    // value is not true, rows with a NULL tid are left out as well.
    _stringBuilder.append(") AND tid != ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot per uid plus one for tid; acquire must be given exactly this count so every
    // placeholder has a bound value.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // uids fill indexes 1 to n in array order. Example: {3, 5} binds 3 at index 1 and 5 at index
    // 2.
    for (int _item : uids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The tid slot always sits after the last uid, at n + 1; for {3, 5} that is index 3, matching
    // the placeholder appended last.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    // The SQL has no ORDER BY, so the row order of the returned list is whatever SQLite produces.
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
      // Mapping below is column-for-column the same as in getAllFavor; only the SQL and its bound
      // arguments differ between these read methods.
      final List<FavorVideo> _result = new ArrayList<FavorVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavorVideo _item_1;
        _item_1 = new FavorVideo();
        if (_cursor.isNull(_cursorIndexOfVId)) {
          _item_1.vId = null;
        } else {
          _item_1.vId = _cursor.getInt(_cursorIndexOfVId);
        }
        // A NULL uid cannot have matched the IN list, so this branch yields null only if the SQL
        // above is changed.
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
      // Duplicate values in uids do not duplicate rows, since IN tests membership; each matching
      // row appears once.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavorVideo> getAllSkitFavor(final int tid) {
    // Filters on an exact tid and orders newest markTime first, the same ordering as getAllFavor
    // applied to one tid.
    final String _sql = "SELECT * FROM FavorVideo WHERE tid = ? ORDER BY markTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // tid is the only argument, so it goes to index 1, the statement's single placeholder.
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
      // If no row has this tid the loop body never runs and an empty list is returned.
      final List<FavorVideo> _result = new ArrayList<FavorVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavorVideo _item;
        _item = new FavorVideo();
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
        // Every row here matched tid = ?, so this NULL branch is not reached with the SQL as
        // written; it stays for uniformity with the other mappers.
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
        // markTime is copied last, matching its position as the sixteenth column in the insert and
        // update statements.
        _item.markTime = _cursor.getLong(_cursorIndexOfMarkTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavorVideo> loadAllSkitFavor(final int[] uids, final int tid) {
    // Same construction as loadAllByIds, except the final test is tid = ? rather than tid != ?, so
    // the two methods split a uid set into matching and non-matching tids.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM FavorVideo WHERE uid IN (");
    final int _inputSize = uids.length;
    // For uids {8} this yields "SELECT * FROM FavorVideo WHERE uid IN (?) AND tid = ?" with two
    // arguments: 8 at index 1 and tid at index 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND tid = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : uids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Recomputed as n + 1 after the loop, which equals the value the loop left in _argIndex, so
    // tid lands in the last slot either way.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    // As in loadAllByIds there is no ORDER BY, so callers wanting newest-first must sort the
    // result themselves.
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
      // Rows are copied in cursor order into a list presized to the row count.
      final List<FavorVideo> _result = new ArrayList<FavorVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavorVideo _item_1;
        _item_1 = new FavorVideo();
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
      // The returned list is a new ArrayList owned by the caller; changing it does not touch the
      // database.
      return _result;
    } finally {
      // Cleanup order matches the other readers: close the cursor, then return the statement to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every FavorVideo field is bound and read with the built-in long
  // and string calls, so no type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
