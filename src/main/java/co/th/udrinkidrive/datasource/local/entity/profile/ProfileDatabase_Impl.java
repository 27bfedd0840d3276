/*
 * Implements a Room database with three tables, profileDB, authDB and ignoreNewsDB, at schema
 * version 3. createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and
 * validates those tables, and hands it to the SQLite open-helper factory from the configuration.
 * On open, the delegate stores the database handle and starts the invalidation tracker, which
 * watches the same three tables. The DAO getters each build one DAO lazily and share this
 * instance. clearAllTables empties all three tables in one transaction and then compacts the file.
 */
package co.th.udrinkidrive.datasource.local.entity.profile;

import android.content.Context;

import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO;
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO_Impl;
import co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsDAO;
import co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsDAO_Impl;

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

@SuppressWarnings("unchecked")
public final class ProfileDatabase_Impl extends ProfileDatabase {
  /**
   * Volatile so that the unlocked first check in profileDAO sees a fully built instance published
   * by another thread; the two fields below work the same way.
   */
  public volatile ProfileDAO _profileDAO;

  public volatile AuthDAO _authDAO;

  public volatile IgnoreNewsDAO _ignoreNewsDAO;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 3 with the version stored on disk to decide between
    // creating, migrating or simply opening the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns, types and nullability here must match the TableInfo built in
        // onValidateSchema, or an opened database fails validation; my_id is the only primary key,
        // and seven columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profileDB` (`my_id` INTEGER NOT NULL, `IMEI` TEXT, `_id` TEXT NOT NULL, `api_token` TEXT NOT NULL, `apple_id` TEXT, `credit` INTEGER, `email` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `omise_customer_id` TEXT, `phone` TEXT, `points` INTEGER, `referral_code` TEXT, `sex_id` INTEGER, `total_points` INTEGER, `username` TEXT NOT NULL, `image_url` TEXT, `point_km` INTEGER, `exp` INTEGER, `level_name` TEXT, `star_number` INTEGER, `reward_badge` INTEGER, `connected_facbook` INTEGER, `ignore_news_id` TEXT, PRIMARY KEY(`my_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `authDB` (`_id` INTEGER NOT NULL, `user_id` TEXT, `token` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ignoreNewsDB` (`_id` INTEGER NOT NULL, `ignoreId` TEXT, PRIMARY KEY(`_id`))");
        // room_master_table holds the hash that RoomOpenHelper reads back on later opens to check
        // the stored schema against this class; INSERT OR REPLACE keeps a single row under its
        // fixed id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b039425d90eedc0d033d32b9f71618e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays, and createAllTables
        // overwrites its row through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `profileDB`");
        _db.execSQL("DROP TABLE IF EXISTS `authDB`");
        _db.execSQL("DROP TABLE IF EXISTS `ignoreNewsDB`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // callbacks have no destructive-migration handler; only a null entry fails
            if ((RoomDatabase.Callback) mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      // Runs after the tables are first created for a new database file.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // callbacks have no create handler; only a null entry fails
            if ((RoomDatabase.Callback) mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so the tracker setup and the callbacks below work against this open handle.
        mDatabase = _db;
        // Change tracking is set up before any callback runs, so it is in place before a callback
        // touches the database.
        internalInitInvalidationTracker(_db);
        // Unlike the create and drop handlers, this loop calls each callback's onOpen; a null
        // entry throws NullPointerException on the call itself.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs; this database has no FTS shadow
        // tables, as the empty map in createInvalidationTracker shows.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each expected table against what TableInfo.read finds on disk, in the order
      // profileDB, authDB, ignoreNewsDB, and returns at the first mismatch with both layouts in
      // the message. Example: if the stored profileDB has no exp column, the column maps differ,
      // equals fails, and the result names ProfileEntity with the expected and found descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsProfileDB = new HashMap<String, TableInfo.Column>(24);
        // The Column arguments are name, SQL type, not-null flag, primary-key position (1 for
        // my_id, 0 for every non-key column), default value and origin; each must mirror the
        // CREATE statement above.
        _columnsProfileDB.put("my_id", new TableInfo.Column("my_id", "INTEGER", true, 1, null, 1));
        _columnsProfileDB.put("IMEI", new TableInfo.Column("IMEI", "TEXT", false, 0, null, 1));
        // A non-key column declared NOT NULL in the table carries true here, so changing only one
        // side makes validation fail.
        _columnsProfileDB.put("_id", new TableInfo.Column("_id", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("api_token", new TableInfo.Column("api_token", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("apple_id", new TableInfo.Column("apple_id", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("credit", new TableInfo.Column("credit", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("omise_customer_id", new TableInfo.Column("omise_customer_id", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("points", new TableInfo.Column("points", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("referral_code", new TableInfo.Column("referral_code", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("sex_id", new TableInfo.Column("sex_id", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("total_points", new TableInfo.Column("total_points", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("point_km", new TableInfo.Column("point_km", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("exp", new TableInfo.Column("exp", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("level_name", new TableInfo.Column("level_name", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("star_number", new TableInfo.Column("star_number", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("reward_badge", new TableInfo.Column("reward_badge", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("connected_facbook", new TableInfo.Column("connected_facbook", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("ignore_news_id", new TableInfo.Column("ignore_news_id", "TEXT", false, 0, null, 1));
        // The sets are empty because no table declares foreign keys or indices; TableInfo.equals
        // compares these sets too, so any index added to the table must also appear here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileDB = new TableInfo("profileDB", _columnsProfileDB, _foreignKeysProfileDB, _indicesProfileDB);
        final TableInfo _existingProfileDB = TableInfo.read(_db, "profileDB");
        if (! _infoProfileDB.equals(_existingProfileDB)) {
          return new RoomOpenHelper.ValidationResult(false, "profileDB(co.th.udrinkidrive.datasource.local.entity.profile.ProfileEntity).\n"
                  + " Expected:\n" + _infoProfileDB + "\n"
                  + " Found:\n" + _existingProfileDB);
        }
        final HashMap<String, TableInfo.Column> _columnsAuthDB = new HashMap<String, TableInfo.Column>(3);
        _columnsAuthDB.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsAuthDB.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsAuthDB.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthDB = new TableInfo("authDB", _columnsAuthDB, _foreignKeysAuthDB, _indicesAuthDB);
        final TableInfo _existingAuthDB = TableInfo.read(_db, "authDB");
        if (! _infoAuthDB.equals(_existingAuthDB)) {
          return new RoomOpenHelper.ValidationResult(false, "authDB(co.th.udrinkidrive.datasource.local.entity.auth.AuthEntity).\n"
                  + " Expected:\n" + _infoAuthDB + "\n"
                  + " Found:\n" + _existingAuthDB);
        }
        final HashMap<String, TableInfo.Column> _columnsIgnoreNewsDB = new HashMap<String, TableInfo.Column>(2);
        _columnsIgnoreNewsDB.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsIgnoreNewsDB.put("ignoreId", new TableInfo.Column("ignoreId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIgnoreNewsDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIgnoreNewsDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIgnoreNewsDB = new TableInfo("ignoreNewsDB", _columnsIgnoreNewsDB, _foreignKeysIgnoreNewsDB, _indicesIgnoreNewsDB);
        final TableInfo _existingIgnoreNewsDB = TableInfo.read(_db, "ignoreNewsDB");
        if (! _infoIgnoreNewsDB.equals(_existingIgnoreNewsDB)) {
          return new RoomOpenHelper.ValidationResult(false, "ignoreNewsDB(co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsEntity).\n"
                  + " Expected:\n" + _infoIgnoreNewsDB + "\n"
                  + " Found:\n" + _existingIgnoreNewsDB);
        }
        // Reached only when all three tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8b039425d90eedc0d033d32b9f71618e", "bf4474235ef627ee0ab74f3e9586455f");
    // The context and name come from the configuration; a null name passes through unchanged,
    // which SQLite open helpers treat as an in-memory database.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The callback is the RoomOpenHelper built above, so create, upgrade and open events on the
    // file reach the delegate methods.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory chosen in the configuration supplies the concrete SQLite helper; this class
    // never opens the file itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so the tracker
    // watches only the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables in createAllTables; a table left out here would not notify
    // observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profileDB","authDB","ignoreNewsDB");
  }

  @Override
  public void clearAllTables() {
    // Guards against running the blocking deletes and VACUUM on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all; setTransactionSuccessful is reached only
      // if none of them throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profileDB`");
      _db.execSQL("DELETE FROM `authDB`");
      _db.execSQL("DELETE FROM `ignoreNewsDB`");
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction always ends, rolling back if a delete threw; the
      // checkpoint and VACUUM then run whether or not the deletes committed.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log back into the main file so that VACUUM
      // can reclaim the freed pages; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when clearAllTables runs inside another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProfileDAO profileDAO() {
    // Fast path with no lock once the DAO exists; every later call returns the same instance.
    if (_profileDAO != null) {
      return _profileDAO;
    } else {
      // Locks on the database instance, which all three getters share, and checks again so that
      // two racing first calls build only one ProfileDAO_Impl.
      synchronized(this) {
        if(_profileDAO == null) {
          _profileDAO = new ProfileDAO_Impl(this);
        }
        return _profileDAO;
      }
    }
  }

  /**
   * Uses the same double-checked lazy creation as profileDAO, here for AuthDAO_Impl.
   */
  @Override
  public AuthDAO authDAO() {
    if (_authDAO != null) {
      return _authDAO;
    } else {
      synchronized(this) {
        if(_authDAO == null) {
          _authDAO = new AuthDAO_Impl(this);
        }
        return _authDAO;
      }
    }
  }

  /**
   * Uses the same double-checked lazy creation as profileDAO, here for IgnoreNewsDAO_Impl.
   */
  @Override
  public IgnoreNewsDAO ignoreNewsDAO() {
    if (_ignoreNewsDAO != null) {
      return _ignoreNewsDAO;
    } else {
      synchronized(this) {
        if(_ignoreNewsDAO == null) {
          _ignoreNewsDAO = new IgnoreNewsDAO_Impl(this);
        }
        return _ignoreNewsDAO;
      }
    }
  }
}
