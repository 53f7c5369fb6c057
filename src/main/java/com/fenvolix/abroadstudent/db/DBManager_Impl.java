/*
 * Supplies Room with the SQLite side of DBManager: creating, dropping, opening and validating the
 * two tables, which tables change tracking watches, how to empty them, and the DAOs, built lazily.
 * Room calls createOpenHelper when the database is built. The open helper then runs
 * createAllTables on a new file or onValidateSchema on an existing one, and onOpen after either,
 * which stores the connection and starts the invalidation tracker. Both DAOs share this database
 * object for their transactions and queries.
 */
package com.fenvolix.abroadstudent.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database implementation of DBManager, written by hand in the generated form: Room finds it
 * by the name DBManager_Impl. The identity hash is the MD5 of the three schema statements.
 */
public final class DBManager_Impl extends DBManager {
  /**
   * Volatile, so a DAO built on one thread is seen fully built by every other thread.
   */
  private volatile UserDao _userDao;

  private volatile SearchInfoDao _searchInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version the helper compares with the one stored in the file; a change to
    // the tables needs it raised here and in DBManager's @Database together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // userId is the only key and may not be null; header and userName may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`userId` TEXT NOT NULL, `header` TEXT, `userName` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        // This unique index makes an insert of an already stored keyword conflict, which the DAO's
        // REPLACE resolves by deleting the old row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_name` ON `search_history` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity in the file so a later open can check it; this string and
        // the two passed to RoomOpenHelper below must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6910ab308ae9f7c5d27f19cafe29c40')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only drops; after a destructive migration the library then runs createAllTables, and
        // registered callbacks are told first.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection must be stored before the tracker is set up and the callbacks run, since
        // both use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // The schema has no full-text tables, but the migration hook still clears any full-text
        // sync triggers before a migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what is read from the file.
        // The first table that differs stops the check with a message giving both shapes, so users
        // is checked before search_history.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(3);
        // Key position 1 marks userId as the primary key; 0 marks the other columns as outside it.
        _columnsUsers.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.fenvolix.abroadstudent.db.UserInfo).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(1);
        // The index has to be declared unique here as in the create statement, or every open of
        // the file fails validation.
        _indicesSearchHistory.add(new TableInfo.Index("index_search_history_name", true, Arrays.asList("name")));
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.fenvolix.abroadstudent.db.SearchHistoryInfo).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b6910ab308ae9f7c5d27f19cafe29c40", "b6910ab308ae9f7c5d27f19cafe29c40");
    // Takes the file name from the configuration, so it is the name DBManager passed to the
    // builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are watched; changes made through this database are reported to
    // observers of them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","search_history");
  }

  @Override
  public void clearAllTables() {
    // Checked against the main-thread rule that the builder set for this database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `search_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full checkpoint moves the write-ahead log into the main file
      // so the deleted rows leave it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM then shrinks the file, but only outside any outer transaction, because SQLite
      // cannot run it inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    // Double-checked: the volatile read skips the lock once the DAO exists, and the second check
    // under the lock builds exactly one UserDao_Impl even if two threads arrive together.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public SearchInfoDao getSearchInfoDao() {
    // Same pattern as getUserDao, locking on the same database object.
    if (_searchInfoDao != null) {
      return _searchInfoDao;
    } else {
      synchronized(this) {
        if(_searchInfoDao == null) {
          _searchInfoDao = new SearchInfoDao_Impl(this);
        }
        return _searchInfoDao;
      }
    }
  }
}
