/*
 * Stores saved cards in the cardDB table and reads them back as CardEntity objects. insert adds or
 * overwrites one row and deleteAll empties the table; each runs in its own transaction on the
 * shared RoomDatabase. getItem builds the list once on the calling thread. getItemFlow returns a
 * Flow that re-runs the same row-to-entity mapping each time Room reports a change to cardDB. Both
 * read paths decode isDefault from an integer column, where any nonzero value means true.
 */
package co.th.udrinkidrive.datasource.local.entity.card;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CardDAO_Impl implements CardDAO {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CardEntity> __insertionAdapterOfCardEntity;

  /**
   * One compiled DELETE statement is reused across deleteAll calls; each call acquires it before
   * use and hands it back afterwards so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CardDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds a CardEntity to the four placeholders in the order id, brand, card_num, isDefault. OR
    // REPLACE means a card whose id already exists overwrites that row instead of failing, so
    // inserting id "A" twice leaves one row holding the second values.
    this.__insertionAdapterOfCardEntity = new EntityInsertionAdapter<CardEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cardDB` (`id`,`brand`,`card_num`,`isDefault`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardEntity value) {
        // A null field is bound as SQL NULL. Every cardDB column is NOT NULL with no default, so
        // SQLite's REPLACE handling falls back to abort and the insert throws instead of storing
        // the row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          String _tmp = value.getId();
          stmt.bindString(1, _tmp);
        }
        if (value.getBrand() == null) {
          stmt.bindNull(2);
        } else {
          String _tmp_1 = value.getBrand();
          stmt.bindString(2, _tmp_1);
        }
        if (value.getCard_num() == null) {
          stmt.bindNull(3);
        } else {
          String _tmp_2 = value.getCard_num();
          stmt.bindString(3, _tmp_2);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; both read paths turn
        // any nonzero value back into true.
        final int _tmp_3 = value.isDefault() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cardDB";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CardEntity card) {
    // Rejects a blocking call made from inside a suspending transaction on this database before
    // any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardEntity.insert(card);
      // Only this call makes endTransaction commit; if insert throws first, the finally block ends
      // the transaction without it and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the finally block
    // after it closes, so it goes back for reuse even when the delete throws.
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
  public List<CardEntity> getItem() {
    final String _sql = "SELECT * from cardDB";
    // The query has no placeholders, so it is acquired with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the mapping does not depend on
      // the column order of SELECT *; a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "card_num");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      // The list is sized from the row count, and an empty table yields an empty list, never null.
      final List<CardEntity> _result = new ArrayList<CardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CardEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final String _tmpCard_num;
        _tmpCard_num = _cursor.getString(_cursorIndexOfCardNum);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item = new CardEntity(_tmpId,_tmpBrand,_tmpCard_num,_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<CardEntity>> getItemFlow() {
    final String _sql = "SELECT * FROM cardDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Every run of call opens and closes its own cursor on the same _statement. That is why
    // _statement.release() is left to finalize rather than call.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"cardDB"}, new Callable<List<CardEntity>>() {
      @Override
      public List<CardEntity> call() throws Exception {
        // Each emission opens a fresh cursor and closes it in the finally block, so no cursor
        // outlives one run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "card_num");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final List<CardEntity> _result = new ArrayList<CardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpCard_num;
            _tmpCard_num = _cursor.getString(_cursorIndexOfCardNum);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            _item = new CardEntity(_tmpId,_tmpBrand,_tmpCard_num,_tmpIsDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
