/*
 * Runs the search history DAO against SQLite. Two prepared adapters handle writes, and reads map
 * cursor rows back into SearchHistoryInfo objects. insertInfo and updateInfo run the same REPLACE
 * insert, so either one adds a keyword or re-adds a stored one, while deleteInfo removes a row by
 * id. Each read takes a pooled query, finds the id and name columns by name, and always closes the
 * cursor and releases the query.
 */
package com.fenvolix.abroadstudent.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for the search_history table, written by hand in the generated form;
 * each write runs inside its own transaction on the shared database.
 */
public final class SearchInfoDao_Impl implements SearchInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSearchHistoryInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchHistoryInfo;

  public SearchInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // An id of 0 becomes NULL, so the database gives the next id; a name that is already stored
    // conflicts on the unique index and its old row is replaced.
    this.__insertionAdapterOfSearchHistoryInfo = new EntityInsertionAdapter<SearchHistoryInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_history`(`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryInfo value) {
        stmt.bindLong(1, value.id);
        // A null name is stored as NULL. SQLite lets several NULLs share a unique index, so such
        // rows never replace each other.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
      }
    };
    this.__deletionAdapterOfSearchHistoryInfo = new EntityDeletionOrUpdateAdapter<SearchHistoryInfo>(__db) {
      @Override
      public String createQuery() {
        // An id of 0, or one not in the table, matches no row and deletes nothing without an
        // error.
        return "DELETE FROM `search_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryInfo value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertInfo(SearchHistoryInfo info) {
    // The transaction keeps the replace a single unit, since it may delete one row and insert
    // another.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInfo(SearchHistoryInfo info) {
    __db.beginTransaction();
    try {
      // The same adapter as insertInfo, an INSERT OR REPLACE and not an UPDATE, so the row gets a
      // fresh id only when info.id is 0.
      __insertionAdapterOfSearchHistoryInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInfo(SearchHistoryInfo info) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchHistoryInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchHistoryInfo> getAllHistory() {
    final String _sql = "Select * From search_history order by id desc";
    // The query has no arguments, so it is taken from the pool with 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<SearchHistoryInfo> _result = new ArrayList<SearchHistoryInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryInfo _item;
        _item = new SearchHistoryInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally returns the statement to Room's pool even when
      // getColumnIndexOrThrow throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchHistoryInfo getHistoryByName(String name) {
    final String _sql = "Select * From search_history where name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name=NULL matches no row in SQL, so the method returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final SearchHistoryInfo _result;
      // The unique name index allows at most one match.
      if(_cursor.moveToFirst()) {
        _result = new SearchHistoryInfo();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
