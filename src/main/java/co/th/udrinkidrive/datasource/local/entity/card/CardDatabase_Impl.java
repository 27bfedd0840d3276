package co.th.udrinkidrive.datasource.local.entity.card;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import m.u.g;
import m.u.i_2;
import m.u.j_2;

/**
 * Database holding the single cardDB table.
 */
public final class CardDatabase_Impl extends CardDatabase {
  public volatile CardDAO _cardDAO;

  @Override
  public m.w.a.c_2 createOpenHelper(final m.u.c_2 configuration) {
    final j_2 _openCallback = new j_2(configuration, new j_2.a(1) {
      // IF NOT EXISTS makes this harmless on a file that already has the tables.
      @Override
      public void createAllTables(final m.w.a.b _db) {
        ((m.w.a.g.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `cardDB` (`id` TEXT NOT NULL, `brand` TEXT NOT NULL, `card_num` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        m.w.a.g.a sqliteDb = (m.w.a.g.a) _db;
        sqliteDb.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed as the first string argument to j_2
        // below. A schema change must update both together.
        sqliteDb.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16c0fc8f8df55dcee3fe5c632a47692c')");
      }

      @Override
      public void dropAllTables(final m.w.a.b _db) {
        ((m.w.a.g.a) _db).a.execSQL("DROP TABLE IF EXISTS `cardDB`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // A null entry in mCallbacks makes this throw NullPointerException. Non-null entries
            // are not invoked here.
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
        // mDatabase and the invalidation tracker are set before the callbacks run, so callbacks
        // see an initialised database.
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
        // These four entries must match the CREATE TABLE statement in createAllTables in name,
        // type and constraints. Any difference fails validation, and the message shows both the
        // expected and the found description.
        final HashMap<String, m.u.p.c_2.a> _columnsCardDB = new HashMap<String, m.u.p.c_2.a>(4);
        _columnsCardDB.put("id", new m.u.p.c_2.a("id", "TEXT", true, 1, null, 1));
        _columnsCardDB.put("brand", new m.u.p.c_2.a("brand", "TEXT", true, 0, null, 1));
        _columnsCardDB.put("card_num", new m.u.p.c_2.a("card_num", "TEXT", true, 0, null, 1));
        _columnsCardDB.put("isDefault", new m.u.p.c_2.a("isDefault", "INTEGER", true, 0, null, 1));
        final HashSet<m.u.p.c_2.b> _foreignKeysCardDB = new HashSet<m.u.p.c_2.b>(0);
        final HashSet<m.u.p.c_2.d> _indicesCardDB = new HashSet<m.u.p.c_2.d>(0);
        final m.u.p.c_2 _infoCardDB = new m.u.p.c_2("cardDB", _columnsCardDB, _foreignKeysCardDB, _indicesCardDB);
        final m.u.p.c_2 _existingCardDB = m.u.p.c_2.a(_db, "cardDB");
        if (!_infoCardDB.equals(_existingCardDB)) {
          return new j_2.b(false, "cardDB(co.th.udrinkidrive.datasource.local.entity.card.CardEntity).\n"
                  + " Expected:\n" + _infoCardDB + "\n"
                  + " Found:\n" + _existingCardDB);
        }
        return new j_2.b(true, null);
      }
    }, "16c0fc8f8df55dcee3fe5c632a47692c", "f9aa92b937802dd892b11529f34cbf93");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Checked before the helper is built, so a missing context fails with
    // IllegalArgumentException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final m.w.a.c_2.b _sqliteConfig = new m.w.a.c_2.b(_context, _name, _openCallback, false);
    final m.w.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views. cardDB is the only table
    // listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "cardDB");
  }

  @Override
  public void clearAllTables() {
    // Must not be called on the main thread.
    super.assertNotMainThread();
    final m.w.a.b _db = super.getOpenHelper().l0();
    try {
      super.beginTransaction();
      ((m.w.a.g.a) _db).a.execSQL("DELETE FROM `cardDB`");
      super.setTransactionSuccessful();
    } finally {
      // Cleanup sits in finally so it also runs when the delete throws. The checkpoint and VACUUM
      // come after endTransaction because SQLite refuses VACUUM inside an open transaction.
      super.endTransaction();
      ((m.w.a.g.a) _db).e(new m.w.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      if (!((m.w.a.g.a) _db).d()) {
        ((m.w.a.g.a) _db).a.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CardDAO cardDAO() {
    // Double-checked locking. The volatile field lets the fast path read without the lock, and the
    // second check inside the lock keeps a single CardDAO_Impl per database.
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
