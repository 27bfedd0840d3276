/*
 * Opens the SQLite database holding cardDB and hands out its single CardDAO. createOpenHelper
 * plugs a delegate into RoomOpenHelper. On first creation the delegate builds the table and
 * records a schema identity hash. On every open it checks the live table against the expected
 * columns and starts change tracking, which is what lets the DAO's Flow refresh. clearAllTables
 * empties cardDB off the main thread, and cardDAO lazily builds one CardDAO_Impl that all callers
 * share.
 */
package co.th.udrinkidrive.datasource.local.entity.card;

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

public final class CardDatabase_Impl extends CardDatabase {
  /**
   * volatile lets the unlocked first read in cardDAO see an instance fully built by another
   * thread.
   */
  public volatile CardDAO _cardDAO;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. Any change to the table layout has to move this
    // version and the expected columns in onValidateSchema together, or validation on open reports
    // a mismatch.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and id is the primary key; this matches both the columns
        // CardDAO_Impl binds and the TableInfo built in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cardDB` (`id` TEXT NOT NULL, `brand` TEXT NOT NULL, `card_num` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SupportSQLiteDatabase sqliteDb = _db;
        sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed as the first string argument to RoomOpenHelper
        // below. A schema change must update both together.
        sqliteDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16c0fc8f8df55dcee3fe5c632a47692c')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `cardDB`");
        // Each registered callback is checked for null, and a null entry throws a
        // NullPointerException; non-null entries are not invoked here.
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
        // The open handle is stored before change tracking starts and before callbacks run, so
        // both see the database as already open.
        mDatabase = _db;
        // Sets up the change tracking configured in createInvalidationTracker; without it, writes
        // to cardDB would not re-emit through getItemFlow.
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
        final HashMap<String, TableInfo.Column> _columnsCardDB = new HashMap<String, TableInfo.Column>(4);
        // Each Column gives the name, the type affinity, the not-null flag and the primary key
        // position, which is 1 for id and 0 for every other column.
        _columnsCardDB.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCardDB.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, 1));
        _columnsCardDB.put("card_num", new TableInfo.Column("card_num", "TEXT", true, 0, null, 1));
        _columnsCardDB.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardDB = new TableInfo("cardDB", _columnsCardDB, _foreignKeysCardDB, _indicesCardDB);
        // Reads the table as it exists on disk. Any difference in columns, keys or indices returns
        // an invalid result whose message holds both descriptions.
        final TableInfo _existingCardDB = TableInfo.read(_db, "cardDB");
        if (!_infoCardDB.equals(_existingCardDB)) {
          return new RoomOpenHelper.ValidationResult(false, "cardDB(co.th.udrinkidrive.datasource.local.entity.card.CardEntity).\n"
                  + " Expected:\n" + _infoCardDB + "\n"
                  + " Found:\n" + _existingCardDB);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "16c0fc8f8df55dcee3fe5c632a47692c", "f9aa92b937802dd892b11529f34cbf93");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The SQLite helper builder needs a Context, so a configuration without one is rejected before
    // anything is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so cardDB is the only table whose changes are
    // reported.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cardDB");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cardDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete is committed, a full WAL checkpoint runs; VACUUM follows only when this
      // connection has no open transaction, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CardDAO cardDAO() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock stops two threads from each building one.
    if (_cardDAO != null) {
      return _cardDAO;
    } else {
      synchronized(this) {
        if(_cardDAO == null) {
          _cardDAO = new CardDAO_Impl(this);
        }
        return _cardDAO;
      }
    }
  }
}
