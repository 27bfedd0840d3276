/*
 * Room database holding one table, stateDB, at schema version 3. Room calls createOpenHelper while
 * it builds the database. The helper it returns runs the delegate below, which creates the table
 * and the identity row on first open, drops the table for a destructive rebuild, checks the live
 * schema against the expected columns, and starts invalidation tracking once the file is open. The
 * same instance backs a single TripStateDAO, made on first request by tripStateDAO, and
 * clearAllTables empties stateDB through the helper's writable connection.
 */
package co.th.udrinkidrive.datasource.local.entity.state;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

public final class TripStateDatabase_Impl extends TripStateDatabase {
  /**
   * Volatile so the unlocked read in tripStateDAO sees a DAO that was fully built inside the
   * synchronized block.
   */
  public volatile TripStateDAO _tripStateDAO;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no views, so the tracker only
    // watches the stateDB table named as the last argument.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stateDB");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block on disk, so Room's main-thread check runs before any work
    // starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in Room's own transaction, and the finally block always ends it,
      // committing only if setTransactionSuccessful was reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stateDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies the freed pages back into the
      // main file. VACUUM then shrinks the file, but SQLite rejects it inside a transaction, so it
      // is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to the delegate is compared with the file's stored version to choose
    // between create, migrate and plain open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase frameworkDB = _db;
        // This column list must match onValidateSchema exactly. Only _id, trip_state and
        // hasReviewed are NOT NULL, and _id is the sole primary key.
        frameworkDB.execSQL("CREATE TABLE IF NOT EXISTS `stateDB` (`_id` INTEGER NOT NULL, `message` TEXT, `first_name` TEXT, `last_name` TEXT, `image_url` TEXT, `sex_id` INTEGER, `payment_type` TEXT, `price` INTEGER, `price_final` INTEGER, `trip_id` TEXT, `pickup_time` TEXT, `trip_duration` INTEGER, `cost_wait` INTEGER, `wait_time` INTEGER, `show_waiting_info` INTEGER, `distance` INTEGER, `status` TEXT, `phone_no` TEXT, `rating_avg` INTEGER, `driver_lat` TEXT, `duration` TEXT, `trip_state` INTEGER NOT NULL, `hasReviewed` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        frameworkDB.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash string passed to RoomOpenHelper below. The fixed id
        // 42 with INSERT OR REPLACE keeps exactly one row.
        frameworkDB.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51f7889155c7baf74a721f883d83d8d0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase frameworkDB = _db;
        // Used when a migration is missing and destructive fallback is allowed; createAllTables
        // then rebuilds the table empty.
        frameworkDB.execSQL("DROP TABLE IF EXISTS `stateDB`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if (mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if (mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored in the base class and invalidation tracking is set up on it
        // before any user callback's onOpen sees the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers left in the file before migrations run; this schema
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected schema is built column by column. The Column arguments are name, type,
        // not-null flag and position in the primary key (1 for _id, 0 elsewhere), followed by a
        // null default value.
        final HashMap<String, TableInfo.Column> _columnsStateDB = new HashMap<String, TableInfo.Column>(23);
        _columnsStateDB.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsStateDB.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("sex_id", new TableInfo.Column("sex_id", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("payment_type", new TableInfo.Column("payment_type", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("price_final", new TableInfo.Column("price_final", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("pickup_time", new TableInfo.Column("pickup_time", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("trip_duration", new TableInfo.Column("trip_duration", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("cost_wait", new TableInfo.Column("cost_wait", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("wait_time", new TableInfo.Column("wait_time", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("show_waiting_info", new TableInfo.Column("show_waiting_info", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("phone_no", new TableInfo.Column("phone_no", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("rating_avg", new TableInfo.Column("rating_avg", "INTEGER", false, 0, null, 1));
        _columnsStateDB.put("driver_lat", new TableInfo.Column("driver_lat", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsStateDB.put("trip_state", new TableInfo.Column("trip_state", "INTEGER", true, 0, null, 1));
        _columnsStateDB.put("hasReviewed", new TableInfo.Column("hasReviewed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStateDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStateDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStateDB = new TableInfo("stateDB", _columnsStateDB, _foreignKeysStateDB, _indicesStateDB);
        // TableInfo.read loads the real columns, foreign keys and indices from the file, and
        // equals compares them with the expected ones. Any mismatch, for example trip_state being
        // nullable in the file, returns a failed result carrying both descriptions, and
        // RoomOpenHelper turns that into an exception.
        final TableInfo _existingStateDB = TableInfo.read(_db, "stateDB");
        if (!_infoStateDB.equals(_existingStateDB)) {
          return new RoomOpenHelper.ValidationResult(false, "stateDB(co.th.udrinkidrive.datasource.local.entity.state.TripStateEntity).\n"
                  + " Expected:\n" + _infoStateDB + "\n"
                  + " Found:\n" + _existingStateDB);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "51f7889155c7baf74a721f883d83d8d0", "97cd777808f03caa7235be1899537e74");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A Context is required to locate the database file; a null name with a valid context gives an
    // in-memory database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configured factory builds the real SQLite helper, and the RoomOpenHelper is passed in as
    // its callback, so the delegate above runs on create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public TripStateDAO tripStateDAO() {
    // Double-checked locking: the fast path skips the lock. Inside the lock a second test ensures
    // two racing threads create only one DAO.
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
