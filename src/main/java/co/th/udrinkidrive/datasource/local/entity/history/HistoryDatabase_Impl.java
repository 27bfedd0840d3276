package co.th.udrinkidrive.datasource.local.entity.history;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import m.u.g;
import m.u.i_2;
import m.u.j_2;

/**
 * Database holding the single historyDB table.
 */
public final class HistoryDatabase_Impl extends HistoryDatabase {
  public volatile HistoryDAO _historyDAO;

  @Override
  public m.w.a.c_2 createOpenHelper(final m.u.c_2 configuration) {
    final j_2 _openCallback = new j_2(configuration, new j_2.a(1) {
      // IF NOT EXISTS lets this run on a file that already contains the tables.
      @Override
      public void createAllTables(final m.w.a.b _db) {
        ((m.w.a.g.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `historyDB` (`pickup_time` TEXT NOT NULL, `source` TEXT NOT NULL, `destination` TEXT NOT NULL, `price` INTEGER NOT NULL, PRIMARY KEY(`pickup_time`))");
        m.w.a.g.a sqliteDb = (m.w.a.g.a) _db;
        sqliteDb.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same literal passed as the first string argument to j_2 below. Both
        // must change together with the schema.
        sqliteDb.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9d68a6d5a2de5da0f4feacd235898b4')");
      }

      @Override
      public void dropAllTables(final m.w.a.b _db) {
        ((m.w.a.g.a) _db).a.execSQL("DROP TABLE IF EXISTS `historyDB`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // A null entry in mCallbacks makes this throw NullPointerException. Non-null entries
            // are left untouched.
            if ((i_2.b) mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onCreate(final m.w.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if ((i_2.b) mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onOpen(final m.w.a.b _db) {
        // mDatabase and the invalidation tracker are set first, so the callbacks that follow see
        // an initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((i_2.b) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final m.w.a.b _db) {
        m.u.p.b.a(_db);
      }

      @Override
      public void onPostMigrate(final m.w.a.b _db) {
      }

      @Override
      public j_2.b onValidateSchema(final m.w.a.b _db) {
        // These entries must agree with the CREATE TABLE statement in createAllTables, including
        // pickup_time as primary key. Any mismatch returns a failed result that shows both the
        // expected and the found table.
        final HashMap<String, m.u.p.c_2.a> _columnsHistoryDB = new HashMap<String, m.u.p.c_2.a>(4);
        _columnsHistoryDB.put("pickup_time", new m.u.p.c_2.a("pickup_time", "TEXT", true, 1, null, 1));
        _columnsHistoryDB.put("source", new m.u.p.c_2.a("source", "TEXT", true, 0, null, 1));
        _columnsHistoryDB.put("destination", new m.u.p.c_2.a("destination", "TEXT", true, 0, null, 1));
        _columnsHistoryDB.put("price", new m.u.p.c_2.a("price", "INTEGER", true, 0, null, 1));
        final HashSet<m.u.p.c_2.b> _foreignKeysHistoryDB = new HashSet<m.u.p.c_2.b>(0);
        final HashSet<m.u.p.c_2.d> _indicesHistoryDB = new HashSet<m.u.p.c_2.d>(0);
        final m.u.p.c_2 _infoHistoryDB = new m.u.p.c_2("historyDB", _columnsHistoryDB, _foreignKeysHistoryDB, _indicesHistoryDB);
        final m.u.p.c_2 _existingHistoryDB = m.u.p.c_2.a(_db, "historyDB");
        if (!_infoHistoryDB.equals(_existingHistoryDB)) {
          return new j_2.b(false, "historyDB(co.th.udrinkidrive.datasource.local.entity.history.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistoryDB + "\n"
                  + " Found:\n" + _existingHistoryDB);
        }
        return new j_2.b(true, null);
      }
    }, "e9d68a6d5a2de5da0f4feacd235898b4", "df3ddc2b51f018d388bc253a9894d75b");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected with IllegalArgumentException before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final m.w.a.c_2.b _sqliteConfig = new m.w.a.c_2.b(_context, _name, _openCallback, false);
    final m.w.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty. historyDB is the only table
    // listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "historyDB");
  }

  @Override
  public void clearAllTables() {
    // Must not be called on the main thread.
    super.assertNotMainThread();
    final m.w.a.b _db = super.getOpenHelper().l0();
    try {
      super.beginTransaction();
      ((m.w.a.g.a) _db).a.execSQL("DELETE FROM `historyDB`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the checkpoint and VACUUM happen even if the delete throws. They
      // follow endTransaction because SQLite will not VACUUM inside an open transaction.
      super.endTransaction();
      ((m.w.a.g.a) _db).e(new m.w.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      if (!((m.w.a.g.a) _db).d()) {
        ((m.w.a.g.a) _db).a.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryDAO historyDAO() {
    // Double-checked locking on a volatile field. This keeps exactly one HistoryDAO_Impl per
    // database without locking on every call.
    if (_historyDAO != null) {
      return _historyDAO;
    } else {
      synchronized(this) {
        if(_historyDAO == null) {
          _historyDAO = new HistoryDAO_Impl(this);
        }
        return _historyDAO;
      }
    }
  }
}
