package co.th.udrinkidrive.datasource.local.entity.history;

import android.database.Cursor;

import j.a.b2.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import m.u.d;
import m.u.i_2;
import m.u.k;
import m.u.m_2;
import m.u.p.b;
import m.w.a.f;
import m.w.a.g.e;

/**
 * Data access for the historyDB table. Writes run inside a transaction on __db.
 */
public final class HistoryDAO_Impl implements HistoryDAO {
  public final i_2 __db;

  public final d<HistoryEntity> __insertionAdapterOfHistoryEntity;

  public final m_2 __preparedStmtOfDeleteAll;

  public HistoryDAO_Impl(final i_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new d<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // pickup_time is the primary key. With OR REPLACE, two trips sharing the same pickup_time
        // string keep only the one inserted last.
        return "INSERT OR REPLACE INTO `historyDB` (`pickup_time`,`source`,`destination`,`price`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(f stmt, HistoryEntity value) {
        // Placeholders are 1-based and follow the insert column order. A null string is bound as
        // NULL, which the NOT NULL columns reject, so the insert throws.
        if (value.getPickup_time() == null) {
          ((e) stmt).a.bindNull(1);
        } else {
          String _tmp = value.getPickup_time();
          ((e) stmt).a.bindString(1, _tmp);
        }
        if (value.getSource() == null) {
          ((e) stmt).a.bindNull(2);
        } else {
          String _tmp_1 = value.getSource();
          ((e) stmt).a.bindString(2, _tmp_1);
        }
        if (value.getDestination() == null) {
          ((e) stmt).a.bindNull(3);
        } else {
          String _tmp_2 = value.getDestination();
          ((e) stmt).a.bindString(3, _tmp_2);
        }
        // Bound as a 64-bit integer but read back with getInt, so only values within int range
        // return unchanged.
        final long _tmp_3 = value.getPrice();
        ((e) stmt).a.bindLong(4, _tmp_3);
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM historyDB";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HistoryEntity item) {
    // setTransactionSuccessful is reached only if the insert did not throw. Otherwise
    // endTransaction in finally rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released after endTransaction in finally, so the statement is handed back even when the
    // delete throws.
    final f _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      ((m.w.a.g.f) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public a<List<HistoryEntity>> getHistoryListFlow() {
    final String _sql = "SELECT * from historyDB";
    final k _statement = k.e(_sql, 0);
    // The same _statement serves every run of call, each run with its own cursor. That is why
    // _statement.k() waits for finalize.
    return m.u.b.a(__db, false, new String[] {"historyDB"}, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in SELECT * does not matter.
          final int _cursorIndexOfPickupTime = l.a.a.a.a.J(_cursor, "pickup_time");
          final int _cursorIndexOfSource = l.a.a.a.a.J(_cursor, "source");
          final int _cursorIndexOfDestination = l.a.a.a.a.J(_cursor, "destination");
          final int _cursorIndexOfPrice = l.a.a.a.a.J(_cursor, "price");
          // Sized to the row count. An empty table yields an empty list.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryEntity _item;
            final String _tmpPickup_time;
            _tmpPickup_time = _cursor.getString(_cursorIndexOfPickupTime);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            final String _tmpDestination;
            _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            _item = new HistoryEntity(_tmpPickup_time,_tmpSource,_tmpDestination,_tmpPrice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.k();
      }
    });
  }

  /**
   * One-shot read of all rows. The cursor and _statement are both finished in finally even if
   * mapping a row throws.
   */
  @Override
  public List<HistoryEntity> getItem() {
    final String _sql = "SELECT * from historyDB";
    final k _statement = k.e(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPickupTime = l.a.a.a.a.J(_cursor, "pickup_time");
      final int _cursorIndexOfSource = l.a.a.a.a.J(_cursor, "source");
      final int _cursorIndexOfDestination = l.a.a.a.a.J(_cursor, "destination");
      final int _cursorIndexOfPrice = l.a.a.a.a.J(_cursor, "price");
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryEntity _item;
        final String _tmpPickup_time;
        _tmpPickup_time = _cursor.getString(_cursorIndexOfPickupTime);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final String _tmpDestination;
        _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        _item = new HistoryEntity(_tmpPickup_time,_tmpSource,_tmpDestination,_tmpPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }
}
