package co.th.udrinkidrive.datasource.local.entity.profile;

import android.content.Context;

import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO;
import co.th.udrinkidrive.datasource.local.entity.auth.AuthDAO_Impl;
import co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsDAO;
import co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import m.u.g;
import m.u.i_2;
import m.u.j_2;

/**
 * Room-style database over three tables: profileDB, authDB and ignoreNewsDB. Any change to a table
 * must be made in the create SQL, in the schema check and in the table list given to the
 * invalidation tracker.
 */
@SuppressWarnings("unchecked")
public final class ProfileDatabase_Impl extends ProfileDatabase {
  /**
   * The DAO fields are volatile so the unlocked first read in each getter sees a fully built
   * instance.
   */
  public volatile ProfileDAO _profileDAO;

  public volatile AuthDAO _authDAO;

  public volatile IgnoreNewsDAO _ignoreNewsDAO;

  @Override
  public m.w.a.c_2 createOpenHelper(m.u.c_2 configuration) {
    final j_2 _openCallback = new j_2(configuration, new j_2.a(3) {
      // The hash written into room_master_table is the same string passed as the first hash after
      // this callback. Both must change together, or every open will find a mismatch.
      @Override
      public void createAllTables(m.w.a.b _db) {
        ((m.w.a.g.a)_db).a.execSQL("CREATE TABLE IF NOT EXISTS `profileDB` (`my_id` INTEGER NOT NULL, `IMEI` TEXT, `_id` TEXT NOT NULL, `api_token` TEXT NOT NULL, `apple_id` TEXT, `credit` INTEGER, `email` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `omise_customer_id` TEXT, `phone` TEXT, `points` INTEGER, `referral_code` TEXT, `sex_id` INTEGER, `total_points` INTEGER, `username` TEXT NOT NULL, `image_url` TEXT, `point_km` INTEGER, `exp` INTEGER, `level_name` TEXT, `star_number` INTEGER, `reward_badge` INTEGER, `connected_facbook` INTEGER, `ignore_news_id` TEXT, PRIMARY KEY(`my_id`))");
        ((m.w.a.g.a)_db).a.execSQL("CREATE TABLE IF NOT EXISTS `authDB` (`_id` INTEGER NOT NULL, `user_id` TEXT, `token` TEXT, PRIMARY KEY(`_id`))");
        ((m.w.a.g.a)_db).a.execSQL("CREATE TABLE IF NOT EXISTS `ignoreNewsDB` (`_id` INTEGER NOT NULL, `ignoreId` TEXT, PRIMARY KEY(`_id`))");
        ((m.w.a.g.a)_db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((m.w.a.g.a)_db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b039425d90eedc0d033d32b9f71618e')");
      }

      @Override
      public void dropAllTables(m.w.a.b _db) {
        ((m.w.a.g.a)_db).a.execSQL("DROP TABLE IF EXISTS `profileDB`");
        ((m.w.a.g.a)_db).a.execSQL("DROP TABLE IF EXISTS `authDB`");
        ((m.w.a.g.a)_db).a.execSQL("DROP TABLE IF EXISTS `ignoreNewsDB`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // callbacks have no destructive-migration handler; only a null entry fails
            if ((i_2.b) mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      @Override
      public void onCreate(m.w.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // callbacks have no create handler; only a null entry fails
            if ((i_2.b) mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      @Override
      public void onOpen(m.w.a.b _db) {
        // The database is stored before the tracker is set up and the callbacks run, so both see
        // the open handle.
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
        m.u.p.b.a(_db);
      }

      @Override
      public void onPostMigrate(m.w.a.b _db) {
      }

      @Override
      public j_2.b onValidateSchema(m.w.a.b _db) {
        // The capacity of 24 matches the number of columns in profileDB. Entries must mirror the
        // CREATE statement column for column. The third argument is true exactly for the NOT NULL
        // columns, and only my_id, the primary key, carries 1 in fourth place.
        final HashMap<String, m.u.p.c_2.a> _columnsProfileDB = new HashMap<String, m.u.p.c_2.a>(24);
        _columnsProfileDB.put("my_id", new m.u.p.c_2.a("my_id", "INTEGER", true, 1, null, 1));
        _columnsProfileDB.put("IMEI", new m.u.p.c_2.a("IMEI", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("_id", new m.u.p.c_2.a("_id", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("api_token", new m.u.p.c_2.a("api_token", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("apple_id", new m.u.p.c_2.a("apple_id", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("credit", new m.u.p.c_2.a("credit", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("email", new m.u.p.c_2.a("email", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("first_name", new m.u.p.c_2.a("first_name", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("last_name", new m.u.p.c_2.a("last_name", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("omise_customer_id", new m.u.p.c_2.a("omise_customer_id", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("phone", new m.u.p.c_2.a("phone", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("points", new m.u.p.c_2.a("points", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("referral_code", new m.u.p.c_2.a("referral_code", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("sex_id", new m.u.p.c_2.a("sex_id", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("total_points", new m.u.p.c_2.a("total_points", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("username", new m.u.p.c_2.a("username", "TEXT", true, 0, null, 1));
        _columnsProfileDB.put("image_url", new m.u.p.c_2.a("image_url", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("point_km", new m.u.p.c_2.a("point_km", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("exp", new m.u.p.c_2.a("exp", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("level_name", new m.u.p.c_2.a("level_name", "TEXT", false, 0, null, 1));
        _columnsProfileDB.put("star_number", new m.u.p.c_2.a("star_number", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("reward_badge", new m.u.p.c_2.a("reward_badge", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("connected_facbook", new m.u.p.c_2.a("connected_facbook", "INTEGER", false, 0, null, 1));
        _columnsProfileDB.put("ignore_news_id", new m.u.p.c_2.a("ignore_news_id", "TEXT", false, 0, null, 1));
        final HashSet<m.u.p.c_2.b> _foreignKeysProfileDB = new HashSet<m.u.p.c_2.b>(0);
        final HashSet<m.u.p.c_2.d> _indicesProfileDB = new HashSet<m.u.p.c_2.d>(0);
        final m.u.p.c_2 _infoProfileDB = new m.u.p.c_2("profileDB", _columnsProfileDB, _foreignKeysProfileDB, _indicesProfileDB);
        final m.u.p.c_2 _existingProfileDB = m.u.p.c_2.a(_db, "profileDB");
        // Tables are checked in order and the first mismatch returns at once, so the message names
        // only that table, with the expected shape and the one found in the file.
        if (! _infoProfileDB.equals(_existingProfileDB)) {
          return new j_2.b(false, "profileDB(co.th.udrinkidrive.datasource.local.entity.profile.ProfileEntity).\n"
                  + " Expected:\n" + _infoProfileDB + "\n"
                  + " Found:\n" + _existingProfileDB);
        }
        // Capacity 3 equals the authDB column count; _id alone is the key.
        final HashMap<String, m.u.p.c_2.a> _columnsAuthDB = new HashMap<String, m.u.p.c_2.a>(3);
        _columnsAuthDB.put("_id", new m.u.p.c_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsAuthDB.put("user_id", new m.u.p.c_2.a("user_id", "TEXT", false, 0, null, 1));
        _columnsAuthDB.put("token", new m.u.p.c_2.a("token", "TEXT", false, 0, null, 1));
        final HashSet<m.u.p.c_2.b> _foreignKeysAuthDB = new HashSet<m.u.p.c_2.b>(0);
        final HashSet<m.u.p.c_2.d> _indicesAuthDB = new HashSet<m.u.p.c_2.d>(0);
        final m.u.p.c_2 _infoAuthDB = new m.u.p.c_2("authDB", _columnsAuthDB, _foreignKeysAuthDB, _indicesAuthDB);
        final m.u.p.c_2 _existingAuthDB = m.u.p.c_2.a(_db, "authDB");
        if (! _infoAuthDB.equals(_existingAuthDB)) {
          return new j_2.b(false, "authDB(co.th.udrinkidrive.datasource.local.entity.auth.AuthEntity).\n"
                  + " Expected:\n" + _infoAuthDB + "\n"
                  + " Found:\n" + _existingAuthDB);
        }
        // Capacity 2 equals the ignoreNewsDB column count.
        final HashMap<String, m.u.p.c_2.a> _columnsIgnoreNewsDB = new HashMap<String, m.u.p.c_2.a>(2);
        _columnsIgnoreNewsDB.put("_id", new m.u.p.c_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsIgnoreNewsDB.put("ignoreId", new m.u.p.c_2.a("ignoreId", "TEXT", false, 0, null, 1));
        final HashSet<m.u.p.c_2.b> _foreignKeysIgnoreNewsDB = new HashSet<m.u.p.c_2.b>(0);
        final HashSet<m.u.p.c_2.d> _indicesIgnoreNewsDB = new HashSet<m.u.p.c_2.d>(0);
        final m.u.p.c_2 _infoIgnoreNewsDB = new m.u.p.c_2("ignoreNewsDB", _columnsIgnoreNewsDB, _foreignKeysIgnoreNewsDB, _indicesIgnoreNewsDB);
        final m.u.p.c_2 _existingIgnoreNewsDB = m.u.p.c_2.a(_db, "ignoreNewsDB");
        if (! _infoIgnoreNewsDB.equals(_existingIgnoreNewsDB)) {
          return new j_2.b(false, "ignoreNewsDB(co.th.udrinkidrive.datasource.local.entity.news.IgnoreNewsEntity).\n"
                  + " Expected:\n" + _infoIgnoreNewsDB + "\n"
                  + " Found:\n" + _existingIgnoreNewsDB);
        }
        return new j_2.b(true, null);
      }
    }, "8b039425d90eedc0d033d32b9f71618e", "bf4474235ef627ee0ab74f3e9586455f");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Only the context is checked here; a null name is passed on unchanged.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final m.w.a.c_2.b _sqliteConfig = new m.w.a.c_2.b(_context, _name, _openCallback, false);
    final m.w.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty. The tracker watches just the
    // three table names listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "profileDB","authDB","ignoreNewsDB");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row is blocking work, so calls on the main thread are rejected before
    // anything is touched.
    super.assertNotMainThread();
    final m.w.a.b _db = super.getOpenHelper().l0();
    try {
      // All three deletes share one transaction. If one fails, none is committed.
      super.beginTransaction();
      ((m.w.a.g.a)_db).a.execSQL("DELETE FROM `profileDB`");
      ((m.w.a.g.a)_db).a.execSQL("DELETE FROM `authDB`");
      ((m.w.a.g.a)_db).a.execSQL("DELETE FROM `ignoreNewsDB`");
      super.setTransactionSuccessful();
    } finally {
      // This runs even when a delete throws. The transaction is ended first because SQLite refuses
      // VACUUM inside an open transaction. The FULL checkpoint flushes the write-ahead log before
      // the file is rebuilt.
      super.endTransaction();
      ((m.w.a.g.a)_db).e(new m.w.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      if (!((m.w.a.g.a)_db).d()) {
        ((m.w.a.g.a)_db).a.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProfileDAO profileDAO() {
    // The getters use double-checked locking. A non-null field is returned without locking;
    // otherwise the lock on this database makes sure only one DAO is ever built and shared by all
    // callers.
    if (_profileDAO != null) {
      return _profileDAO;
    } else {
      synchronized(this) {
        if(_profileDAO == null) {
          _profileDAO = new ProfileDAO_Impl(this);
        }
        return _profileDAO;
      }
    }
  }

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
