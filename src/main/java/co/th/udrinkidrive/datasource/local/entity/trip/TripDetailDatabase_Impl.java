package co.th.udrinkidrive.datasource.local.entity.trip;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import m.u.g;
import m.u.i_2;
import m.u.j_2;
import m.u.p.c_2;

/**
 * Room database backed by a single table, tripDetailDB. The CREATE statement, the validation map
 * and the hash strings must all change together.
 */
public final class TripDetailDatabase_Impl extends TripDetailDatabase {
  /**
   * volatile is required for the double-checked locking in tripDetailDAO(); without it another
   * thread could see a partly constructed DAO.
   */
  public volatile TripDetailDAO _tripDetailDAO;

  @Override
  public g createInvalidationTracker() {
    // No shadow tables or views exist, so only tripDetailDB is watched. This name must match the
    // table created below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "tripDetailDB");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls are refused because this deletes every row, checkpoints and may VACUUM.
    super.assertNotMainThread();
    final m.w.a.b _db = super.getOpenHelper().l0();
    try {
      super.beginTransaction();
      ((m.w.a.g.a) _db).a.execSQL("DELETE FROM `tripDetailDB`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM sit in finally so they run even if the DELETE fails. VACUUM must
      // come after endTransaction(), since SQLite will not vacuum inside a transaction, and it is
      // skipped when d() is true.
      super.endTransaction();
      ((m.w.a.g.a) _db).e(new m.w.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      if (!((m.w.a.g.a) _db).d()) {
        ((m.w.a.g.a) _db).a.execSQL("VACUUM");
      }
    }
  }

  @Override
  public m.w.a.c_2 createOpenHelper(m.u.c_2 configuration) {
    final j_2 _openCallback = new j_2(configuration, new j_2.a(4) {
      @Override
      public void createAllTables(m.w.a.b _db) {
        final m.w.a.g.a frameworkDB = (m.w.a.g.a) _db;
        // The primary key is the INTEGER tmp_id. _id is TEXT NOT NULL but is not a key, so two
        // rows may share an _id. The fromLocation_, toLocation_ and customer_ prefixes must match
        // the validation map exactly.
        frameworkDB.a.execSQL("CREATE TABLE IF NOT EXISTS `tripDetailDB` (`tmp_id` INTEGER NOT NULL, `_id` TEXT NOT NULL, `pickupDate` TEXT, `stopsLocation` TEXT, `distance` INTEGER, `priceDistance` INTEGER, `priceNet` INTEGER, `discountPromotion` INTEGER, `remark` TEXT, `runningNumber` TEXT, `bookType` TEXT, `promotionCode` TEXT, `hasReviewed` INTEGER NOT NULL, `fromLocation_name` TEXT, `fromLocation_formatted_address` TEXT, `fromLocation_lat` REAL, `fromLocation_lng` REAL, `fromLocation_place_id` TEXT, `toLocation_name` TEXT, `toLocation_formatted_address` TEXT, `toLocation_lat` REAL, `toLocation_lng` REAL, `toLocation_place_id` TEXT, `customer_name` TEXT, `customer_phone` TEXT, `customer_transmission` TEXT, `customer_gender` INTEGER, `customer_preferredDriverGender` INTEGER, `customer_paymentType` TEXT, `customer_registerSource` INTEGER, `customer_imei` TEXT, `customer_id` TEXT, PRIMARY KEY(`tmp_id`))");
        frameworkDB.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash argument to j_2 below. Row 42 is fixed, and INSERT
        // OR REPLACE keeps it a single row.
        frameworkDB.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c1e9c1ace0363f2b39ca2c2a88cfae0')");
      }

      @Override
      public void dropAllTables(m.w.a.b _db) {
        final m.w.a.g.a frameworkDB = (m.w.a.g.a) _db;
        // Drops only tripDetailDB; room_master_table is left and rewritten on the next create.
        frameworkDB.a.execSQL("DROP TABLE IF EXISTS `tripDetailDB`");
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
        // operate on an initialised database.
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
        // Called before migration steps run.
        m.u.p.b.a(_db);
      }

      @Override
      public void onPostMigrate(m.w.a.b _db) {
      }

      @Override
      public j_2.b onValidateSchema(m.w.a.b _db) {
        // Capacity 32 is the column count: 13 plain columns, 5 fromLocation_, 5 toLocation_ and 9
        // customer_ columns.
        final HashMap<String, c_2.a> _columnsTripDetailDB = new HashMap<String, c_2.a>(32);
        // The fourth argument is 1 for tmp_id, the primary key, and 0 everywhere else, including
        // _id.
        _columnsTripDetailDB.put("tmp_id", new c_2.a("tmp_id", "INTEGER", true, 1, null, 1));
        _columnsTripDetailDB.put("_id", new c_2.a("_id", "TEXT", true, 0, null, 1));
        _columnsTripDetailDB.put("pickupDate", new c_2.a("pickupDate", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("stopsLocation", new c_2.a("stopsLocation", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("distance", new c_2.a("distance", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("priceDistance", new c_2.a("priceDistance", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("priceNet", new c_2.a("priceNet", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("discountPromotion", new c_2.a("discountPromotion", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("remark", new c_2.a("remark", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("runningNumber", new c_2.a("runningNumber", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("bookType", new c_2.a("bookType", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("promotionCode", new c_2.a("promotionCode", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("hasReviewed", new c_2.a("hasReviewed", "INTEGER", true, 0, null, 1));
        _columnsTripDetailDB.put("fromLocation_name", new c_2.a("fromLocation_name", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("fromLocation_formatted_address", new c_2.a("fromLocation_formatted_address", "TEXT", false, 0, null, 1));
        // The lat and lng columns are REAL, the only non-INTEGER, non-TEXT type in this table.
        // Their type must be REAL here as well as in the CREATE statement.
        _columnsTripDetailDB.put("fromLocation_lat", new c_2.a("fromLocation_lat", "REAL", false, 0, null, 1));
        _columnsTripDetailDB.put("fromLocation_lng", new c_2.a("fromLocation_lng", "REAL", false, 0, null, 1));
        _columnsTripDetailDB.put("fromLocation_place_id", new c_2.a("fromLocation_place_id", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("toLocation_name", new c_2.a("toLocation_name", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("toLocation_formatted_address", new c_2.a("toLocation_formatted_address", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("toLocation_lat", new c_2.a("toLocation_lat", "REAL", false, 0, null, 1));
        _columnsTripDetailDB.put("toLocation_lng", new c_2.a("toLocation_lng", "REAL", false, 0, null, 1));
        _columnsTripDetailDB.put("toLocation_place_id", new c_2.a("toLocation_place_id", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_name", new c_2.a("customer_name", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_phone", new c_2.a("customer_phone", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_transmission", new c_2.a("customer_transmission", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_gender", new c_2.a("customer_gender", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_preferredDriverGender", new c_2.a("customer_preferredDriverGender", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_paymentType", new c_2.a("customer_paymentType", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_registerSource", new c_2.a("customer_registerSource", "INTEGER", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_imei", new c_2.a("customer_imei", "TEXT", false, 0, null, 1));
        _columnsTripDetailDB.put("customer_id", new c_2.a("customer_id", "TEXT", false, 0, null, 1));
        final HashSet<c_2.b> _foreignKeysTripDetailDB = new HashSet<c_2.b>(0);
        final HashSet<c_2.d> _indicesTripDetailDB = new HashSet<c_2.d>(0);
        final c_2 _infoTripDetailDB = new c_2("tripDetailDB", _columnsTripDetailDB, _foreignKeysTripDetailDB, _indicesTripDetailDB);
        final c_2 _existingTripDetailDB = c_2.a(_db, "tripDetailDB");
        // On mismatch, the result carries the expected and found table descriptions instead of
        // throwing.
        if (!_infoTripDetailDB.equals(_existingTripDetailDB)) {
          return new j_2.b(false, "tripDetailDB(co.th.udrinkidrive.datasource.local.entity.trip.TripEntity).\n"
                  + " Expected:\n" + _infoTripDetailDB + "\n"
                  + " Found:\n" + _existingTripDetailDB);
        }
        return new j_2.b(true, null);
      }
    }, "8c1e9c1ace0363f2b39ca2c2a88cfae0", "d80e998ab9805c62c5c88d0970ed64fa");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A context is mandatory; the check runs before the helper configuration is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final m.w.a.c_2.b _sqliteConfig = new m.w.a.c_2.b(_context, _name, _openCallback, false);
    final m.w.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public TripDetailDAO tripDetailDAO() {
    // Lock-free fast path. The re-check under the lock ensures only one TripDetailDAO_Impl is ever
    // created.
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
