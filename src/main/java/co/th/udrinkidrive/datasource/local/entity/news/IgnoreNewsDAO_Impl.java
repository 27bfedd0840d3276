/*
 * Room-backed persistence for a single "ignore" id in the ignoreNewsDB table, exposing insert,
 * bulk update and a single-value read. The constructor builds two reusable SQL helpers from the
 * shared database: an insertion adapter for whole rows and a shared UPDATE statement. Each write
 * runs inside its own transaction, and each method first checks that it is not inside a suspending
 * transaction. Reads return only one value, so callers see the table as holding one id.
 */
package co.th.udrinkidrive.datasource.local.entity.news;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
public final class IgnoreNewsDAO_Impl implements IgnoreNewsDAO {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<IgnoreNewsEntity> __insertionAdapterOfIgnoreNewsEntity;

  public final SharedSQLiteStatement __preparedStmtOfUpdateIgnoreNewsId;

  public IgnoreNewsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIgnoreNewsEntity = new EntityInsertionAdapter<IgnoreNewsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts with an existing row overwrite it instead of
        // failing.
        return "INSERT OR REPLACE INTO `ignoreNewsDB` (`_id`,`ignoreId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgnoreNewsEntity value) {
        // Bind positions follow the column list above: 1 is _id and 2 is ignoreId, with a null id
        // stored as SQL NULL.
        stmt.bindLong(1, value.get_id());
        if (value.getIgnoreId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIgnoreId());
        }
      }
    };
    this.__preparedStmtOfUpdateIgnoreNewsId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row gets the new value, and an empty table stays
        // unchanged.
        final String _query = "UPDATE ignoreNewsDB SET ignoreId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(IgnoreNewsEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIgnoreNewsEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIgnoreNewsId(String ignoreID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIgnoreNewsId.acquire();
    int _argIndex = 1;
    if (ignoreID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ignoreID);
    }
    __db.beginTransaction();
    try {
      // executes the UPDATE statement
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement for reuse even when the update throws.
      __preparedStmtOfUpdateIgnoreNewsId.release(_stmt);
    }
  }

  @Override
  public String getIgnoreNewsId() {
    final String _sql = "SELECT ignoreId FROM ignoreNewsDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      String _result;
      // Only the first row is read, and its order is unspecified without ORDER BY. The result is
      // null both for an empty table and for a NULL ignoreId.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
