/*
 * Persists notification topics in the notificationDB table through Room's generated pattern, with
 * a fixed insert statement, a reusable delete statement and a select query. Every write runs
 * inside a database transaction that is committed only when the statement finishes without
 * throwing, and the finally blocks end the transaction and give back statement or cursor
 * resources.
 */
package co.th.udrinkidrive.datasource.local.entity.notification;

import android.database.Cursor;

import e.t.a;
import e.u.d_2;
import e.u.i_2;
import e.u.k_2;
import e.u.m_2;
import e.u.p.b_2;
import e.w.a.f_2;
import e.w.a.g.e_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDAO_Impl implements NotificationDAO {
  private final i_2 __db;

  // Holds the insert SQL and binds one entity's topic into it; it is built once in the constructor
  // and reused by each insert call.
  private final d_2<NotificationEntity> __insertionAdapterOfNotificationEntity;

  // Reusable delete statement: deleteAll acquires it and must release it, or it cannot be handed
  // out again.
  private final m_2 __preparedStmtOfDeleteAll;

  public NotificationDAO_Impl(i_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new d_2<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a topic that already exists overwrites that row instead of
        // failing, so duplicates collapse into one.
        return "INSERT OR REPLACE INTO `notificationDB` (`topic`) VALUES (?)";
      }

      @Override
      public void bind(f_2 stmt, NotificationEntity value) {
        // A null topic is bound as SQL NULL, which the NOT NULL topic column rejects.
        if (value.getTopic() == null) {
          ((e_2) stmt).a.bindNull(1);
        } else {
          ((e_2) stmt).a.bindString(1, value.getTopic());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notificationDB";
        return _query;
      }
    };
  }

  @Override
  public void insert(NotificationEntity item) {
    __db.assertNotSuspendingTransaction();
    // The transaction wraps even this single insert so that a failure leaves no partial write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      ((e.w.a.g.f_2) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the statement goes back even if the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<NotificationEntity> getTopics() {
    final String _sql = "SELECT topic FROM notificationDB";
    final k_2 _statement = k_2.e(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTopic = a.f(_cursor, "topic");
      // Sizing the list from the cursor's row count avoids regrowth, and it yields an empty list
      // when the table is empty.
      final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationEntity _item;
        _item = new NotificationEntity();
        final String _tmpTopic;
        _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        _item.setTopic(_tmpTopic);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and the statement in finally frees them even if reading a row throws.
      _cursor.close();
      _statement.o();
    }
  }
}
