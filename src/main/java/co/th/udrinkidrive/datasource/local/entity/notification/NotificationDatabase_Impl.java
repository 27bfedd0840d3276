/*
 * Creates, validates and opens the single-table Room database that holds notification topics, and
 * hands out its DAO. createOpenHelper builds a version-1 callback that creates the notificationDB
 * table plus Room's master table, and on open it stores the database and starts invalidation
 * tracking. onValidateSchema compares the on-disk table against the expected one-column layout.
 * clearAllTables empties the table in a transaction and then checkpoints, while notificationDAO
 * lazily creates one shared DAO bound to this database.
 */
package co.th.udrinkidrive.datasource.local.entity.notification;

import android.content.Context;

import e.u.g_2;
import e.u.i_2;
import e.u.j_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDatabase_Impl extends NotificationDatabase {
  // Volatile so that the lock-free first read in notificationDAO sees a DAO fully published by
  // another thread.
  private volatile NotificationDAO _notificationDAO;

  @Override
  public e.w.a.c createOpenHelper(e.u.c configuration) {
    final j_2 _openCallback = new j_2(configuration, new j_2.a(1) {
      @Override
      public void createAllTables(e.w.a.b_2 _db) {
        final e.w.a.g.a _cast = (e.w.a.g.a)_db;
        // topic is both NOT NULL and the primary key, so each topic can be stored at most once.
        _cast.l.execSQL("CREATE TABLE IF NOT EXISTS `notificationDB` (`topic` TEXT NOT NULL, PRIMARY KEY(`topic`))");
        _cast.l.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash matches the one passed to the open callback below, which lets
        // later opens detect a changed schema.
        _cast.l.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e0bb4e55bcc100b67e4a4aaf2c8239a')");
      }

      @Override
      public void dropAllTables(e.w.a.b_2 _db) {
        final e.w.a.g.a _cast = (e.w.a.g.a)_db;
        _cast.l.execSQL("DROP TABLE IF EXISTS `notificationDB`");
        if (mCallbacks != null) {
          // These loops only null-check each registered callback; onOpen is the one hook that
          // invokes them.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull((i_2.b_2) mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(e.w.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull((i_2.b_2) mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(e.w.a.b_2 _db) {
        // The database must be stored before invalidation tracking starts, since the tracker is
        // initialised against it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((i_2.b_2) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(e.w.a.b_2 _db) {
        e.u.p.b_2.a(_db);
      }

      @Override
      public void onPostMigrate(e.w.a.b_2 _db) {
      }

      // Expected layout: column topic of type TEXT, not null, primary-key position 1, and no
      // foreign keys or indices. Any difference from the table read from disk returns a failure
      // result whose message shows both the expected and found layouts.
      @Override
      public j_2.b_2 onValidateSchema(e.w.a.b_2 _db) {
        final HashMap<String, e.u.p.c.a> _columnsNotificationDB = new HashMap<String, e.u.p.c.a>(1);
        _columnsNotificationDB.put("topic", new e.u.p.c.a("topic", "TEXT", true, 1, null, 1));
        final HashSet<e.u.p.c.b_2> _foreignKeysNotificationDB = new HashSet<e.u.p.c.b_2>(0);
        final HashSet<e.u.p.c.d_2> _indicesNotificationDB = new HashSet<e.u.p.c.d_2>(0);
        final e.u.p.c _infoNotificationDB = new e.u.p.c("notificationDB", _columnsNotificationDB, _foreignKeysNotificationDB, _indicesNotificationDB);
        final e.u.p.c _existingNotificationDB = e.u.p.c.a(_db, "notificationDB");
        if (! _infoNotificationDB.equals(_existingNotificationDB)) {
          return new j_2.b_2(false, "notificationDB(co.th.udrinkidrive.datasource.local.entity.notification.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotificationDB + "\n"
                  + " Found:\n" + _existingNotificationDB);
        }
        return new j_2.b_2(true, null);
      }
    }, "3e0bb4e55bcc100b67e4a4aaf2c8239a", "154ca896f9fff074b191bf16ad0e4b03");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A configuration without a context cannot open a file-backed database, so it fails early
    // here.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e.w.a.c.b_2 _sqliteConfig = new e.w.a.c.b_2(_context, _name, _openCallback, false);
    final e.w.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "notificationDB");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so calling this on the main thread is refused.
    super.assertNotMainThread();
    final e.w.a.b_2 _db = super.getOpenHelper().C();
    final e.w.a.g.a _cast = (e.w.a.g.a)_db;
    try {
      super.beginTransaction();
      _cast.l.execSQL("DELETE FROM `notificationDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, so cleared pages are flushed from the
      // write-ahead log before any VACUUM.
      _cast.e(new e.w.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      if (!_cast.d()) {
        _cast.l.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotificationDAO notificationDAO() {
    // Double-checked locking: later calls return without locking, and only the first callers race
    // on the monitor, so exactly one DAO is built.
    if (_notificationDAO != null) {
      return _notificationDAO;
    } else {
      synchronized(this) {
        if(_notificationDAO == null) {
          _notificationDAO = new NotificationDAO_Impl(this);
        }
        return _notificationDAO;
      }
    }
  }
}
