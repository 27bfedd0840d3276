/*
 * Keeps auth records (a numeric id, a user id and a token) in the SQLite table authDB through
 * Room. A record is written with an insert that replaces any conflicting row, and deleteAll
 * empties the table. Reads come back as a single AuthEntity, as a Flow of it, or as just the token
 * string. Each read takes whichever row the cursor yields first, and gives null when the table is
 * empty. The blocking methods share one database handle, and each runs inside its own transaction
 * or query.
 */
package co.th.udrinkidrive.datasource.local.entity.auth;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AuthDAO_Impl implements AuthDAO {
  /**
   * Database handle used by every method for transactions, queries and change tracking.
   */
  public final RoomDatabase __db;

  /**
   * Binds an entity's fields to the three positional parameters, in the column order of the insert
   * text.
   */
  public final EntityInsertionAdapter<AuthEntity> __insertionAdapterOfAuthEntity;

  /**
   * One delete statement reused across deleteAll calls; every acquire must be matched by a
   * release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AuthDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthEntity = new EntityInsertionAdapter<AuthEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique constraint be deleted and replaced,
        // instead of raising an error.
        return "INSERT OR REPLACE INTO `authDB` (`_id`,`user_id`,`token`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AuthEntity value) {
        statement.bindLong(1, value.get_id());
        // Null strings are bound as SQL NULL explicitly rather than passed to bindString; the
        // token below follows the same rule.
        if (value.getUser_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUser_id());
        }
        if (value.getToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getToken());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM authDB";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AuthEntity authEntity) {
    // Refuses to run inside a Room suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAuthEntity.insert(authEntity);
      // Only this mark makes endTransaction commit; if the insert throws, the mark is skipped and
      // the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released last in finally, so it is
    // returned even when the delete fails.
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

  @Override
  public AuthEntity getItem() {
    // With no WHERE or ORDER BY, several rows would leave the returned one up to SQLite's scan
    // order.
    final String _sql = "SELECT * from authDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of the SELECT * columns does not matter; a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final AuthEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _result = new AuthEntity(_tmpId,_tmpUser_id,_tmpToken);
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
  public kotlinx.coroutines.flow.Flow<AuthEntity> getItemFlow() {
    final String _sql = "SELECT * from authDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs again each time Room sees authDB change, emitting the current first row,
    // or null once the table is empty.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"authDB"}, new Callable<AuthEntity>() {
      @Override
      public AuthEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final AuthEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUser_id;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUser_id = null;
            } else {
              _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            _result = new AuthEntity(_tmpId,_tmpUser_id,_tmpToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, because the same query statement is reused by every
          // later emission.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The shared statement is released only when this Callable is finalized, after which no
        // run can reuse it.
        _statement.release();
      }
    });
  }

  @Override
  public String getToken() {
    // Only the token column is selected, so it is read at index 0.
    final String _sql = "SELECT token FROM authDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // A NULL token and an empty table both return null, so a caller cannot tell them apart.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
