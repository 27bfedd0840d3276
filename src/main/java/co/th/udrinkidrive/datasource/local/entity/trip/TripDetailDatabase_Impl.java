/*
 * Room database holding one table, tripDetailDB, at schema version 4. Room calls createOpenHelper
 * while it builds the database. The delegate passed to RoomOpenHelper creates the table and
 * identity row, drops the table for a destructive rebuild, validates the file's columns against
 * the expected set, and starts invalidation tracking when the file opens. A single TripDetailDAO
 * is lazily created by tripDetailDAO and shares this database, while clearAllTables deletes every
 * row and compacts the file from a background thread.
 */
package co.th.udrinkidrive.datasource.local.entity.trip;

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

public final class TripDetailDatabase_Impl extends TripDetailDatabase {
  /**
   * Volatile so that a DAO published inside the lock in tripDetailDAO is seen fully built by
   * threads that read it without locking.
   */
  public volatile TripDetailDAO _tripDetailDAO;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only tripDetailDB is tracked for changes
    // that should notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tripDetailDB");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM below do blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete happens inside a transaction, and the finally block ends it whether or not the
      // statement succeeded; it is rolled back if setTransactionSuccessful was not reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tripDetailDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint moves the emptied pages into the main file first. VACUUM, which
      // cannot run inside a transaction, runs only when no outer transaction is open, and rewrites
      // the file to release that space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 is compared with the version stored in the file; a lower stored version triggers
    // migration, and a missing file triggers createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase frameworkDB = _db;
        // tmp_id is the integer primary key, while _id is TEXT NOT NULL with no unique index, so
        // the schema itself allows two rows with the same _id. The fromLocation_, toLocation_ and
        // customer_ columns are flat columns grouped by prefix, and every one of them is nullable.
        frameworkDB.execSQL("CREATE TABLE IF NOT EXISTS `tripDetailDB` (`tmp_id` INTEGER NOT NULL, `_id` TEXT NOT NULL, `pickupDate` TEXT, `stopsLocation` TEXT, `distance` INTEGER, `priceDistance` INTEGER, `priceNet` INTEGER, `discountPromotion` INTEGER, `remark` TEXT, `runningNumber` TEXT, `bookType` TEXT, `promotionCode` TEXT, `hasReviewed` INTEGER NOT NULL, `fromLocation_name` TEXT, `fromLocation_formatted_address` TEXT, `fromLocation_lat` REAL, `fromLocation_lng` REAL, `fromLocation_place_id` TEXT, `toLocation_name` TEXT, `toLocation_formatted_address` TEXT, `toLocation_lat` REAL, `toLocation_lng` REAL, `toLocation_place_id` TEXT, `customer_name` TEXT, `customer_phone` TEXT, `customer_transmission` TEXT, `customer_gender` INTEGER, `customer_preferredDriverGender` INTEGER, `customer_paymentType` TEXT, `customer_registerSource` INTEGER, `customer_imei` TEXT, `customer_id` TEXT, PRIMARY KEY(`tmp_id`))");
        frameworkDB.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash argument to RoomOpenHelper below. Row 42 is fixed, and INSERT
        // OR REPLACE keeps it a single row.
        frameworkDB.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c1e9c1ace0363f2b39ca2c2a88cfae0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase frameworkDB = _db;
        // Called on destructive fallback, which then recreates the table empty, so all stored trip
        // details are lost.
        frameworkDB.execSQL("DROP TABLE IF EXISTS `tripDetailDB`");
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
        // The handle is stored before internalInitInvalidationTracker so the tracker works on the
        // same connection, and user callbacks get onOpen only after both steps.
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
        // Clears any leftover FTS sync triggers before migrations run, although this schema
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is sized to the 32 columns declared in createAllTables. Each Column gives name,
        // type, not-null flag and primary-key position, then a null default. Only tmp_id has
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsTripDetailDB = new HashMap<String, TableInfo.Column>(32);
        _columnsTripDetailDB.put("tmp_id", new TableInfo.Column("tmp_id", "INTEGER", true, 1, null, 1));
        // _id is marked not null but has primary-key position 0, matching the CREATE statement
        // where only tmp_id is the key.
        _columnsTripDetailDB.put("_id", new TableInfo.Column("_id", "TEXT", true, 0, null, 1));
        _columnsTripDetailDB.put("pickupDate", new TableInfo.Column("pickupDate", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("stopsLocation", new TableInfo.Column("stopsLocation", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("priceDistance", new TableInfo.Column("priceDistance", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("priceNet", new TableInfo.Column("priceNet", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("discountPromotion", new TableInfo.Column("discountPromotion", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("runningNumber", new TableInfo.Column("runningNumber", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("bookType", new TableInfo.Column("bookType", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("promotionCode", new TableInfo.Column("promotionCode", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("hasReviewed", new TableInfo.Column("hasReviewed", "INTEGER", true, 0, null, 1));
        _columnsTripDetailDB.put("fromLocation_name", new TableInfo.Column("fromLocation_name", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("fromLocation_formatted_address", new TableInfo.Column("fromLocation_formatted_address", "TEXT", false, 0, null, 1));
        // Coordinates are REAL. TableInfo compares type affinity, so a file where these columns
        // had INTEGER affinity would fail validation.
        _columnsTripDetailDB.put("fromLocation_lat", new TableInfo.Column("fromLocation_lat", "REAL", false, 0, null, 1));
        _columnsTripDetailDB.put("fromLocation_lng", new TableInfo.Column("fromLocation_lng", "REAL", false, 0, null, 1));
        _columnsTripDetailDB.put("fromLocation_place_id", new TableInfo.Column("fromLocation_place_id", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("toLocation_name", new TableInfo.Column("toLocation_name", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("toLocation_formatted_address", new TableInfo.Column("toLocation_formatted_address", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("toLocation_lat", new TableInfo.Column("toLocation_lat", "REAL", false, 0, null, 1));
        _columnsTripDetailDB.put("toLocation_lng", new TableInfo.Column("toLocation_lng", "REAL", false, 0, null, 1));
        _columnsTripDetailDB.put("toLocation_place_id", new TableInfo.Column("toLocation_place_id", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_phone", new TableInfo.Column("customer_phone", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_transmission", new TableInfo.Column("customer_transmission", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_gender", new TableInfo.Column("customer_gender", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_preferredDriverGender", new TableInfo.Column("customer_preferredDriverGender", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_paymentType", new TableInfo.Column("customer_paymentType", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_registerSource", new TableInfo.Column("customer_registerSource", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_imei", new TableInfo.Column("customer_imei", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_id", new TableInfo.Column("customer_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripDetailDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripDetailDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripDetailDB = new TableInfo("tripDetailDB", _columnsTripDetailDB, _foreignKeysTripDetailDB, _indicesTripDetailDB);
        // The existing table is read from the file and compared with the expected one, including
        // the empty foreign-key and index sets. A file with an extra index would also differ and
        // fail.
        final TableInfo _existingTripDetailDB = TableInfo.read(_db, "tripDetailDB");
        if (!_infoTripDetailDB.equals(_existingTripDetailDB)) {
          // On mismatch, both the expected and found descriptions go into the message, which
          // RoomOpenHelper raises as an exception when the file is opened.
          return new RoomOpenHelper.ValidationResult(false, "tripDetailDB(co.th.udrinkidrive.datasource.local.entity.trip.TripEntity).\n"
                  + " Expected:\n" + _infoTripDetailDB + "\n"
                  + " Found:\n" + _existingTripDetailDB);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8c1e9c1ace0363f2b39ca2c2a88cfae0", "d80e998ab9805c62c5c88d0970ed64fa");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Checked before building the configuration, because the SQLite helper cannot be created
    // without a Context; a null name is allowed and opens an in-memory database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory from the Room configuration builds the actual helper, and the RoomOpenHelper
    // acts as its callback, so the delegate runs during open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public TripDetailDAO tripDetailDAO() {
    // Fast path returns the cached DAO without locking. The synchronized block re-checks so that
    // only one TripDetailDAO_Impl is ever built per database instance.
    if (_tripDetailDAO != null) {
      return _tripDetailDAO;
    } else {
      synchronized(this) {
        if(_tripDetailDAO == null) {
          _tripDetailDAO = new TripDetailDAO_Impl(this);
        }
        return _tripDetailDAO;
      }
    }
  }
}
