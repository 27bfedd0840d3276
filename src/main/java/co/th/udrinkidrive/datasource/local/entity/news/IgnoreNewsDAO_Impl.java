package co.th.udrinkidrive.datasource.local.entity.news;

import android.database.Cursor;

import m.u.d;
import m.u.i_2;
import m.u.k;
import m.u.m_2;
import m.u.p.b;
import m.w.a.f;
import m.w.a.g.e;

@SuppressWarnings("unchecked")
public final class IgnoreNewsDAO_Impl implements IgnoreNewsDAO {
  public final i_2 __db;

  public final d<IgnoreNewsEntity> __insertionAdapterOfIgnoreNewsEntity;

  public final m_2 __preparedStmtOfUpdateIgnoreNewsId;

  public IgnoreNewsDAO_Impl(i_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfIgnoreNewsEntity = new d<IgnoreNewsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose _id already exists is replaced instead of raising a
        // conflict.
        return "INSERT OR REPLACE INTO `ignoreNewsDB` (`_id`,`ignoreId`) VALUES (?,?)";
      }

      @Override
      public void bind(f stmt, IgnoreNewsEntity value) {
        ((e) stmt).a.bindLong(1, value.get_id());
        if (value.getIgnoreId() == null) {
          ((e) stmt).a.bindNull(2);
        } else {
          ((e) stmt).a.bindString(2, value.getIgnoreId());
        }
      }
    };
    this.__preparedStmtOfUpdateIgnoreNewsId = new m_2(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in ignoreNewsDB gets the same ignoreId.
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
    final f _stmt = __preparedStmtOfUpdateIgnoreNewsId.acquire();
    int _argIndex = 1;
    // A null ignoreID is stored as SQL NULL in every row.
    if (ignoreID == null) {
      ((e) _stmt).a.bindNull(_argIndex);
    } else {
      ((e) _stmt).a.bindString(_argIndex, ignoreID);
    }
    __db.beginTransaction();
    try {
      // executes the UPDATE statement
      ((m.w.a.g.f) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally, after the transaction ends, even when the UPDATE
      // throws.
      __preparedStmtOfUpdateIgnoreNewsId.release(_stmt);
    }
  }

  @Override
  public String getIgnoreNewsId() {
    final String _sql = "SELECT ignoreId FROM ignoreNewsDB";
    final k _statement = k.e(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.b(__db, _statement, false, null);
    try {
      String _result;
      // Only the first row is read; with no rows the result is null.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }
}
