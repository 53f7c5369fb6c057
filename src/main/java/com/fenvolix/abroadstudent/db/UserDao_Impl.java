/*
 * Stores and reads UserInfo rows in the users table through a RoomDatabase. Two prepared-statement
 * adapters write rows, each inside its own transaction. Two queries read rows back by copying
 * cursor columns onto new UserInfo objects. Reads and writes share only the database handle. Each
 * query takes a pooled statement and releases it together with its cursor in a finally block, so
 * callers need nothing beyond the database passed in.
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

public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserInfo;

  /**
   * Both adapters are built once here against the same database and reused for every insert or
   * update call.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, inserting a userId that already exists replaces the old row
        // instead of failing, so insertInfo also works as an upsert.
        return "INSERT OR REPLACE INTO `users`(`userId`,`header`,`userName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // A null field is bound as SQL NULL rather than passed to bindString; placeholders 1 to 3
        // follow the column order of the query.
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.header == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.header);
        }
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
      }
    };
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // The fourth placeholder is the WHERE key, and bind fills it with the same userId as
        // placeholder 1, so the row's key is rewritten with its own value.
        return "UPDATE OR REPLACE `users` SET `userId` = ?,`header` = ?,`userName` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.header == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.header);
        }
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
        if (value.userId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userId);
        }
      }
    };
  }

  @Override
  public void insertInfo(UserInfo bean) {
    // The change commits only if setTransactionSuccessful is reached; an exception from the
    // adapter skips it, and endTransaction in finally then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInfo(UserInfo bean) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for the bean's userId; when no row has that id, nothing changes and
      // nothing is inserted.
      __updateAdapterOfUserInfo.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserInfo getUserInfoById(String id) {
    final String _sql = "Select * From users where userId=?";
    // The statement comes from a shared pool and must be released, which the finally block does
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and in SQL userId = NULL matches no row, so the method then returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfHeader = _cursor.getColumnIndexOrThrow("header");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final UserInfo _result;
      // Only the first matching row is read; an id with no row leaves the cursor empty and gives
      // null.
      if(_cursor.moveToFirst()) {
        _result = new UserInfo();
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.header = _cursor.getString(_cursorIndexOfHeader);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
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
  public List<UserInfo> getAllUserInfo() {
    final String _sql = "Select * From users ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfHeader = _cursor.getColumnIndexOrThrow("header");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInfo _item;
        _item = new UserInfo();
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.header = _cursor.getString(_cursorIndexOfHeader);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
