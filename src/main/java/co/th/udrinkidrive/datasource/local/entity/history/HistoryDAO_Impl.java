/*
 * Keeps a local list of past rides in the historyDB table and reads them back as HistoryEntity
 * objects. insert adds or replaces a ride keyed by its pickup time, and deleteAll empties the
 * table; each runs in its own transaction on the shared RoomDatabase. getHistoryListFlow returns a
 * Flow that remaps the whole table each time Room reports a change to historyDB. getItem produces
 * the same list once, blocking the caller.
 */
package co.th.udrinkidrive.datasource.local.entity.history;

import android.database.Cursor;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class HistoryDAO_Impl implements HistoryDAO {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  /**
   * One compiled DELETE statement is shared by every deleteAll call; it is acquired per call and
   * released afterwards for reuse.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds a HistoryEntity to the placeholders in the order pickup_time, source, destination,
    // price. pickup_time is the primary key, so inserting two rides that both have pickup_time
    // "10:00" leaves one row carrying the second ride's source, destination and price.
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `historyDB` (`pickup_time`,`source`,`destination`,`price`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
        // A null string is bound as SQL NULL. The table declares these columns NOT NULL with no
        // default, so the REPLACE conflict handling aborts and the insert throws.
        if (value.getPickup_time() == null) {
          stmt.bindNull(1);
        } else {
          String _tmp = value.getPickup_time();
          stmt.bindString(1, _tmp);
        }
        if (value.getSource() == null) {
          stmt.bindNull(2);
        } else {
          String _tmp_1 = value.getSource();
          stmt.bindString(2, _tmp_1);
        }
        if (value.getDestination() == null) {
          stmt.bindNull(3);
        } else {
          String _tmp_2 = value.getDestination();
          stmt.bindString(3, _tmp_2);
        }
        // The price is bound as a 64-bit integer into an INTEGER column; both read paths fetch it
        // back with getInt.
        final long _tmp_3 = value.getPrice();
        stmt.bindLong(4, _tmp_3);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM historyDB";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HistoryEntity item) {
    // Blocks use from inside a suspending transaction on this database before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntity.insert(item);
      // The write commits only once success is marked; an exception skips this line, and
      // endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the finally block after the transaction
    // ends, so a failed delete still returns the statement for reuse.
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
  public Flow<List<HistoryEntity>> getHistoryListFlow() {
    final String _sql = "SELECT * from historyDB";
    // The query has no placeholders, hence zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same _statement serves every run of call, each run with its own cursor. That is why
    // _statement.release() waits for finalize.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"historyDB"}, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name, so the order of columns returned by SELECT *
          // does not matter; a missing column throws.
          final int _cursorIndexOfPickupTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_time");
          final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfDestination = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          // Sized from the row count; an empty table emits an empty list.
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
          // Each run closes its own cursor, even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<HistoryEntity> getItem() {
    final String _sql = "SELECT * from historyDB";
    // Zero bind arguments, since the SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rejects a blocking read from inside a suspending transaction before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPickupTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_time");
      final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfDestination = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
      final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price");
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
      // The cursor is closed and the pooled query released even when mapping fails.
      _cursor.close();
      _statement.release();
    }
  }
}
