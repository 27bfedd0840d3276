package co.th.udrinkidrive.datasource.local.entity.state;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import m.u.g;
import m.u.i_2;
import m.u.j_2;
import m.u.p.c_2;

/**
 * Room database backed by a single table, stateDB. Every schema detail here appears twice, in the
 * CREATE statement and in the validation map, and the two must stay identical.
 */
public final class TripStateDatabase_Impl extends TripStateDatabase {
  /**
   * volatile makes the double-checked locking in tripStateDAO() publish a fully built DAO to other
   * threads.
   */
  public volatile TripStateDAO _tripStateDAO;

  @Override
  public g createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. The table name passed here must
    // match the one created below, or changes to stateDB will go unnoticed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "stateDB");
  }

  @Override
  public void clearAllTables() {
    // Deleting rows and running VACUUM are blocking disk work, so calls from the main thread are
    // rejected.
    super.assertNotMainThread();
    final m.w.a.b _db = super.getOpenHelper().l0();
    try {
      super.beginTransaction();
      ((m.w.a.g.a) _db).a.execSQL("DELETE FROM `stateDB`");
      super.setTransactionSuccessful();
    } finally {
      // This runs in finally so the checkpoint is attempted even when the DELETE throws. SQLite
      // refuses VACUUM inside an open transaction, so it must stay after endTransaction(). VACUUM
      // is skipped whenever d() returns true.
      super.endTransaction();
      ((m.w.a.g.a) _db).e(new m.w.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      if (!((m.w.a.g.a) _db).d()) {
        ((m.w.a.g.a) _db).a.execSQL("VACUUM");
      }
    }
  }

  @Override
  public m.w.a.c_2 createOpenHelper(m.u.c_2 configuration) {
    final j_2 _openCallback = new j_2(configuration, new j_2.a(3) {
      @Override
      public void createAllTables(m.w.a.b _db) {
        final m.w.a.g.a frameworkDB = (m.w.a.g.a) _db;
        // The NOT NULL columns here (_id, trip_state, hasReviewed) are the ones marked true in
        // onValidateSchema. Editing one list without the other makes validation fail on open.
        frameworkDB.a.execSQL("CREATE TABLE IF NOT EXISTS `stateDB` (`_id` INTEGER NOT NULL, `message` TEXT, `first_name` TEXT, `last_name` TEXT, `image_url` TEXT, `sex_id` INTEGER, `payment_type` TEXT, `price` INTEGER, `price_final` INTEGER, `trip_id` TEXT, `pickup_time` TEXT, `trip_duration` INTEGER, `cost_wait` INTEGER, `wait_time` INTEGER, `show_waiting_info` INTEGER, `distance` INTEGER, `status` TEXT, `phone_no` TEXT, `rating_avg` INTEGER, `driver_lat` TEXT, `duration` TEXT, `trip_state` INTEGER NOT NULL, `hasReviewed` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        frameworkDB.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash string passed to j_2 below. The fixed id
        // 42 with INSERT OR REPLACE keeps exactly one row.
        frameworkDB.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51f7889155c7baf74a721f883d83d8d0')");
      }

      @Override
      public void dropAllTables(m.w.a.b _db) {
        final m.w.a.g.a frameworkDB = (m.w.a.g.a) _db;
        // Only stateDB is dropped; room_master_table survives and is overwritten by the next
        // createAllTables.
        frameworkDB.a.execSQL("DROP TABLE IF EXISTS `stateDB`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if (mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onCreate(m.w.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if (mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onOpen(m.w.a.b _db) {
        // The connection is stored and the tracker initialised before callbacks run, so callbacks
        // see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((i_2.b) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(m.w.a.b _db) {
        // Runs before any migration step touches the schema.
        m.u.p.b.a(_db);
      }

      @Override
      public void onPostMigrate(m.w.a.b _db) {
      }

      @Override
      public j_2.b onValidateSchema(m.w.a.b _db) {
        // Capacity 23 equals the number of columns put below.
        final HashMap<String, c_2.a> _columnsStateDB = new HashMap<String, c_2.a>(23);
        // The fourth argument is 1 only for the primary key _id and 0 for every other column.
        _columnsStateDB.put("_id", new c_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsStateDB.put("message", new c_2.a("message", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("first_name", new c_2.a("first_name", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("last_name", new c_2.a("last_name", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("image_url", new c_2.a("image_url", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("sex_id", new c_2.a("sex_id", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("payment_type", new c_2.a("payment_type", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("price", new c_2.a("price", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("price_final", new c_2.a("price_final", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("trip_id", new c_2.a("trip_id", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("pickup_time", new c_2.a("pickup_time", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("trip_duration", new c_2.a("trip_duration", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("cost_wait", new c_2.a("cost_wait", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("wait_time", new c_2.a("wait_time", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("show_waiting_info", new c_2.a("show_waiting_info", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("distance", new c_2.a("distance", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("status", new c_2.a("status", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("phone_no", new c_2.a("phone_no", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("rating_avg", new c_2.a("rating_avg", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("driver_lat", new c_2.a("driver_lat", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("duration", new c_2.a("duration", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("trip_state", new c_2.a("trip_state", "INTEGER", true, 0, null, 1));
        _columnsStateDB.put("hasReviewed", new c_2.a("hasReviewed", "INTEGER", true, 0, null, 1));
        final HashSet<c_2.b> _foreignKeysStateDB = new HashSet<c_2.b>(0);
        final HashSet<c_2.d> _indicesStateDB = new HashSet<c_2.d>(0);
        final c_2 _infoStateDB = new c_2("stateDB", _columnsStateDB, _foreignKeysStateDB, _indicesStateDB);
        final c_2 _existingStateDB = c_2.a(_db, "stateDB");
        // A mismatch is reported as a failed result whose message lists both the expected and the
        // found table, rather than thrown here.
        if (!_infoStateDB.equals(_existingStateDB)) {
          return new j_2.b(false, "stateDB(co.th.udrinkidrive.datasource.local.entity.state.TripStateEntity).\n"
                  + " Expected:\n" + _infoStateDB + "\n"
                  + " Found:\n" + _existingStateDB);
        }
        return new j_2.b(true, null);
      }
    }, "51f7889155c7baf74a721f883d83d8d0", "97cd777808f03caa7235be1899537e74");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final m.w.a.c_2.b _sqliteConfig = new m.w.a.c_2.b(_context, _name, _openCallback, false);
    final m.w.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public TripStateDAO tripStateDAO() {
    // This fast path takes no lock. The second null check under the lock ensures that racing
    // callers share a single TripStateDAO_Impl.
    if (_tripStateDAO != null) {
      return _tripStateDAO;
    } else {
      synchronized(this) {
        if(_tripStateDAO == null) {
          _tripStateDAO = new TripStateDAO_Impl(this);
        }
        return _tripStateDAO;
      }
    }
  }
}
