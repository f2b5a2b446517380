/*
 * Implements the Room database. It builds the SQLite open helper, whose delegate creates, drops,
 * validates and opens the three tables, and sets up change tracking for them. It also clears the
 * tables on request and hands out one lazily created DAO per table. Room calls createOpenHelper
 * and createInvalidationTracker while setting the database up, and onOpen stores the live
 * connection in mDatabase before any user callback runs. The table SQL in createAllTables and the
 * expected schemas in onValidateSchema describe the same columns and must change together.
 */
package com.alsania.cms.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so that a thread taking the unlocked path in favorVideoDao sees a fully constructed
  // DAO written by another thread.
  private volatile FavorVideoDao _favorVideoDao;

  private volatile DownloadHistoryDao _downloadHistoryDao;

  private volatile WatchHistoryDao _watchHistoryDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 3 passed to the delegate is the schema version and matches the @Database annotation; the
    // first string after the delegate is the same value createAllTables writes into
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // vId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a fresh rowid, never reused
        // after deletes, when a row is inserted with vId null; markTime is the only column
        // declared NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavorVideo` (`vId` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER, `tid` INTEGER, `vName` TEXT, `vState` INTEGER, `vPic` TEXT, `vActor` TEXT, `vPublishyear` INTEGER, `vPublisharea` TEXT, `vAddtime` INTEGER, `vNote` TEXT, `vDirector` TEXT, `vLang` TEXT, `description` TEXT, `playUrls` TEXT, `markTime` INTEGER NOT NULL)");
        // DownloadHistory is keyed by url, not vId, so two rows may share a vId but never a url;
        // an insert with an existing url is settled by the insert's conflict strategy, not by
        // adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadHistory` (`url` TEXT NOT NULL, `vId` INTEGER, `tid` INTEGER, `vName` TEXT, `vState` INTEGER, `vPic` TEXT, `vActor` TEXT, `vPublishyear` INTEGER, `vPublisharea` TEXT, `vAddtime` INTEGER, `vNote` TEXT, `vDirector` TEXT, `vLang` TEXT, `description` TEXT, `playUrls` TEXT, `downloadTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // Same columns as FavorVideo with only the table name changed, and onValidateSchema checks
        // it against an identical column list.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WatchHistory` (`vId` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER, `tid` INTEGER, `vName` TEXT, `vState` INTEGER, `vPic` TEXT, `vActor` TEXT, `vPublishyear` INTEGER, `vPublisharea` TEXT, `vAddtime` INTEGER, `vNote` TEXT, `vDirector` TEXT, `vLang` TEXT, `description` TEXT, `playUrls` TEXT, `markTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored hash with the one given to RoomOpenHelper on each open to
        // detect a schema change; INSERT OR REPLACE with a fixed id keeps a single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '245f0321e5d2e716f81fc9df21d60648')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The tables are dropped before callbacks hear of the destructive migration, so an
        // onDestructiveMigration callback sees a database without them.
        db.execSQL("DROP TABLE IF EXISTS `FavorVideo`");
        db.execSQL("DROP TABLE IF EXISTS `DownloadHistory`");
        db.execSQL("DROP TABLE IF EXISTS `WatchHistory`");
        // mCallbacks is null when no callbacks were registered, hence the check; the list is read
        // once into a local.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker initialised before the user's onOpen
        // callbacks, so a callback that queries or observes tables already works against this
        // connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops FTS sync triggers before migrations run, although the three tables created here
        // are plain tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The column arguments are name, SQL type, NOT NULL flag, position in the primary key (0
        // when not part of it) and default value; the map capacity of 16 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsFavorVideo = new HashMap<String, TableInfo.Column>(16);
        // vId has primary key position 1 but NOT NULL false, matching the CREATE statement, which
        // gives it no NOT NULL.
        _columnsFavorVideo.put("vId", new TableInfo.Column("vId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("uid", new TableInfo.Column("uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("tid", new TableInfo.Column("tid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("vName", new TableInfo.Column("vName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("vState", new TableInfo.Column("vState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("vPic", new TableInfo.Column("vPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("vActor", new TableInfo.Column("vActor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("vPublishyear", new TableInfo.Column("vPublishyear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("vPublisharea", new TableInfo.Column("vPublisharea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("vAddtime", new TableInfo.Column("vAddtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("vNote", new TableInfo.Column("vNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("vDirector", new TableInfo.Column("vDirector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("vLang", new TableInfo.Column("vLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorVideo.put("playUrls", new TableInfo.Column("playUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // markTime is the one column flagged NOT NULL, matching INTEGER NOT NULL in the CREATE
        // statement.
        _columnsFavorVideo.put("markTime", new TableInfo.Column("markTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorVideo = new TableInfo("FavorVideo", _columnsFavorVideo, _foreignKeysFavorVideo, _indicesFavorVideo);
        // TableInfo.read builds the same kind of description from the table actually in the
        // database; any difference in columns, foreign keys or indices makes equals false.
        final TableInfo _existingFavorVideo = TableInfo.read(db, "FavorVideo");
        if (!_infoFavorVideo.equals(_existingFavorVideo)) {
          // The first mismatching table ends validation, so later tables go unchecked; the message
          // carries both the expected and the found schema.
          return new RoomOpenHelper.ValidationResult(false, "FavorVideo(com.alsania.cms.db.FavorVideo).\n"
                  + " Expected:\n" + _infoFavorVideo + "\n"
                  + " Found:\n" + _existingFavorVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadHistory = new HashMap<String, TableInfo.Column>(17);
        // url is the sole primary key column, at position 1, and is NOT NULL, as in the PRIMARY
        // KEY(`url`) clause of the CREATE statement.
        _columnsDownloadHistory.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("vId", new TableInfo.Column("vId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("tid", new TableInfo.Column("tid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("vName", new TableInfo.Column("vName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("vState", new TableInfo.Column("vState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("vPic", new TableInfo.Column("vPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("vActor", new TableInfo.Column("vActor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("vPublishyear", new TableInfo.Column("vPublishyear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("vPublisharea", new TableInfo.Column("vPublisharea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("vAddtime", new TableInfo.Column("vAddtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("vNote", new TableInfo.Column("vNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("vDirector", new TableInfo.Column("vDirector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("vLang", new TableInfo.Column("vLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("playUrls", new TableInfo.Column("playUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // downloadTime and updateTime are both NOT NULL, mirroring the CREATE statement.
        _columnsDownloadHistory.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadHistory = new TableInfo("DownloadHistory", _columnsDownloadHistory, _foreignKeysDownloadHistory, _indicesDownloadHistory);
        final TableInfo _existingDownloadHistory = TableInfo.read(db, "DownloadHistory");
        if (!_infoDownloadHistory.equals(_existingDownloadHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadHistory(com.alsania.cms.db.DownloadHistory).\n"
                  + " Expected:\n" + _infoDownloadHistory + "\n"
                  + " Found:\n" + _existingDownloadHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsWatchHistory = new HashMap<String, TableInfo.Column>(16);
        _columnsWatchHistory.put("vId", new TableInfo.Column("vId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("uid", new TableInfo.Column("uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("tid", new TableInfo.Column("tid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("vName", new TableInfo.Column("vName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("vState", new TableInfo.Column("vState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("vPic", new TableInfo.Column("vPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("vActor", new TableInfo.Column("vActor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("vPublishyear", new TableInfo.Column("vPublishyear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("vPublisharea", new TableInfo.Column("vPublisharea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("vAddtime", new TableInfo.Column("vAddtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("vNote", new TableInfo.Column("vNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("vDirector", new TableInfo.Column("vDirector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("vLang", new TableInfo.Column("vLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("playUrls", new TableInfo.Column("playUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchHistory.put("markTime", new TableInfo.Column("markTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchHistory = new TableInfo("WatchHistory", _columnsWatchHistory, _foreignKeysWatchHistory, _indicesWatchHistory);
        final TableInfo _existingWatchHistory = TableInfo.read(db, "WatchHistory");
        if (!_infoWatchHistory.equals(_existingWatchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "WatchHistory(com.alsania.cms.db.WatchHistory).\n"
                  + " Expected:\n" + _infoWatchHistory + "\n"
                  + " Found:\n" + _existingWatchHistory);
        }
        // Reached only when all three tables match their expected schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "245f0321e5d2e716f81fc9df21d60648", "75b75d385cc9462e3d8e02b0ca984c10");
    // The helper comes from the configured factory with the database name from config and the
    // callback above, so creation, migration and validation run when the helper first opens the
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has a shadow table and there are no views, so only the
    // three named tables are tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavorVideo","DownloadHistory","WatchHistory");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database allows main-thread queries; the
    // deletes and VACUUM below do blocking I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if one
      // fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavorVideo`");
      _db.execSQL("DELETE FROM `DownloadHistory`");
      _db.execSQL("DELETE FROM `WatchHistory`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends in finally so a failed delete still releases it; if
      // setTransactionSuccessful did not run, endTransaction rolls the deletes back.
      super.endTransaction();
      // The checkpoint moves write-ahead log content into the main file before VACUUM; its cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when this call was not nested
      // inside an outer transaction on the same connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check that those converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavorVideoDao.class, FavorVideoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WatchHistoryDao.class, WatchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadHistoryDao.class, DownloadHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList over an empty array gives a fixed-size empty list, so no auto-migrations run
    // and callers cannot add to it.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public FavorVideoDao favorVideoDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check
    // inside the lock stops two threads from each creating a DAO.
    if (_favorVideoDao != null) {
      return _favorVideoDao;
    } else {
      synchronized(this) {
        if(_favorVideoDao == null) {
          _favorVideoDao = new FavorVideoDao_Impl(this);
        }
        return _favorVideoDao;
      }
    }
  }

  @Override
  public DownloadHistoryDao downloadHistoryDao() {
    // Same lazy pattern as favorVideoDao, with its own volatile field but the same lock on this.
    if (_downloadHistoryDao != null) {
      return _downloadHistoryDao;
    } else {
      synchronized(this) {
        if(_downloadHistoryDao == null) {
          _downloadHistoryDao = new DownloadHistoryDao_Impl(this);
        }
        return _downloadHistoryDao;
      }
    }
  }

  @Override
  public WatchHistoryDao watchHistoryDao() {
    // Same lazy pattern again, so each DAO is created at most once per database instance.
    if (_watchHistoryDao != null) {
      return _watchHistoryDao;
    } else {
      synchronized(this) {
        if(_watchHistoryDao == null) {
          _watchHistoryDao = new WatchHistoryDao_Impl(this);
        }
        return _watchHistoryDao;
      }
    }
  }
}
