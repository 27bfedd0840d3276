/*
 * Opens the SQLite database that holds historyDB and hands out its single HistoryDAO.
 * createOpenHelper gives RoomOpenHelper a delegate that creates the table and records an identity
 * hash on first creation. On each open the delegate checks the live table against the expected
 * columns and starts change tracking, which drives the DAO's Flow. clearAllTables wipes historyDB
 * from a background thread, and historyDAO builds one HistoryDAO_Impl on first request and returns
 * it afterwards.
 */
package co.th.udrinkidrive.datasource.local.entity.history;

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

public final class HistoryDatabase_Impl extends HistoryDatabase {
  /**
   * volatile lets the lock-free first read in historyDAO observe an instance fully built by
   * another thread.
   */
  public volatile HistoryDAO _historyDAO;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(1) fixes the schema version at 1; the table definition and the expected columns in
    // onValidateSchema must change in step with it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // pickup_time is the sole primary key, which is why a second ride with the same pickup
        // time replaces the first on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `historyDB` (`pickup_time` TEXT NOT NULL, `source` TEXT NOT NULL, `destination` TEXT NOT NULL, `price` INTEGER NOT NULL, PRIMARY KEY(`pickup_time`))");
        SupportSQLiteDatabase sqliteDb = _db;
        sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same literal passed as the first string argument to RoomOpenHelper below. Both
        // must change together with the schema.
        sqliteDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9d68a6d5a2de5da0f4feacd235898b4')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `historyDB`");
        // A null entry among the registered callbacks throws a NullPointerException; non-null
        // entries are not invoked here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if ((RoomDatabase.Callback) mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if ((RoomDatabase.Callback) mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The handle is saved before tracking starts and before callbacks run, so anything they
        // trigger finds the database open.
        mDatabase = _db;
        // Starts the change tracking set up in createInvalidationTracker; getHistoryListFlow
        // depends on it to re-emit after writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHistoryDB = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, type affinity, not-null flag and primary key position, where 1 marks
        // pickup_time and 0 marks every other column.
        _columnsHistoryDB.put("pickup_time", new TableInfo.Column("pickup_time", "TEXT", true, 1, null, 1));
        _columnsHistoryDB.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
        _columnsHistoryDB.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, 1));
        _columnsHistoryDB.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryDB = new TableInfo("historyDB", _columnsHistoryDB, _foreignKeysHistoryDB, _indicesHistoryDB);
        // The on-disk table is compared as a whole; any difference returns an invalid result whose
        // message shows the expected and found layouts side by side.
        final TableInfo _existingHistoryDB = TableInfo.read(_db, "historyDB");
        if (!_infoHistoryDB.equals(_existingHistoryDB)) {
          return new RoomOpenHelper.ValidationResult(false, "historyDB(co.th.udrinkidrive.datasource.local.entity.history.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistoryDB + "\n"
                  + " Found:\n" + _existingHistoryDB);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e9d68a6d5a2de5da0f4feacd235898b4", "df3ddc2b51f018d388bc253a9894d75b");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The SQLite helper needs a Context to be built, so it is checked before the configuration is
    // assembled.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps mean no shadow tables or views; historyDB is the only table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "historyDB");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `historyDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint follows the committed delete, and VACUUM runs only when no
      // transaction is still open on this connection, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryDAO historyDAO() {
    // Returns the cached DAO without locking; only the first callers contend for the lock, and the
    // inner check ensures a single instance is built.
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
