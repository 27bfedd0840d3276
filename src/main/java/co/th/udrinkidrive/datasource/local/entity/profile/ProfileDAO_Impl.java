/*
 * Persists one user profile in the SQLite table profileDB through Room and reads it back, either
 * once or as a stream that re-reads whenever the table changes. Writes go through one insert
 * adapter and four reusable prepared statements created in the constructor; each write runs in its
 * own transaction and returns its statement to the shared pool afterward. Reads map only the first
 * row of the cursor into a ProfileEntity or a single column, and yield null when the table is
 * empty. The three UPDATE statements and the DELETE have no WHERE clause, so they touch every row
 * in profileDB, which the reads treat as a single-profile table.
 */
package co.th.udrinkidrive.datasource.local.entity.profile;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Suppresses the unchecked and deprecation warnings that the anonymous Room adapters and the
 * finalize override would otherwise raise.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDAO_Impl implements ProfileDAO {
  // Database that every statement, query and transaction in this class runs against; it is also
  // passed to each adapter so they can compile their SQL on it.
  public final RoomDatabase __db;

  // Builds, binds and runs the INSERT OR REPLACE for a whole ProfileEntity; used only by insert.
  public final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  // Pooled statement that clears the whole table; acquire and release must be paired around each
  // use so the compiled statement can be reused.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Pooled four-parameter UPDATE used by updateFromEdit; its parameter order is first name, last
  // name, sex id, phone.
  public final SharedSQLiteStatement __preparedStmtOfUpdateFromEdit;

  // Pooled single-parameter UPDATE used by updateImagePath.
  public final SharedSQLiteStatement __preparedStmtOfUpdateImagePath;

  // Pooled single-parameter UPDATE used by updateIgnoreNewsId.
  public final SharedSQLiteStatement __preparedStmtOfUpdateIgnoreNewsId;

  // Creates every adapter up front. Each one holds only its SQL text, which is handed to Room when
  // a statement is first acquired, so construction itself does not touch the database.
  public ProfileDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery and the bind indexes below must stay in the same order:
    // position 1 is my_id, position 24 is ignore_news_id, and adding a column means updating both
    // and the placeholder count.
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key or unique constraint is deleted
        // and the new row written in its place, instead of the insert failing.
        return "INSERT OR REPLACE INTO `profileDB` (`my_id`,`IMEI`,`_id`,`api_token`,`apple_id`,`credit`,`email`,`first_name`,`last_name`,`omise_customer_id`,`phone`,`points`,`referral_code`,`sex_id`,`total_points`,`username`,`image_url`,`point_km`,`exp`,`level_name`,`star_number`,`reward_badge`,`connected_facbook`,`ignore_news_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        long _tmp;
        // my_id is read into a primitive long and bound without a null check, so it always has a
        // value, unlike the 23 nullable columns that follow.
        _tmp = value.getMy_id();
        stmt.bindLong(1, _tmp);
        // Example: an entity whose IMEI is null binds NULL at slot 2, while a value such as "x" is
        // bound as text at slot 2.
        if (value.getIMEI() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIMEI());
        }
        if (value.get_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.get_id());
        }
        if (value.getApi_token() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApi_token());
        }
        if (value.getApple_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getApple_id());
        }
        // credit and the other Integer fields (points, sex_id, total_points, point_km, exp,
        // star_number, reward_badge, connected_facbook) are unboxed only after the null check, so
        // a null never reaches bindLong.
        if (value.getCredit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCredit());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getFirst_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirst_name());
        }
        if (value.getLast_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLast_name());
        }
        if (value.getOmise_customer_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOmise_customer_id());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhone());
        }
        if (value.getPoints() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPoints());
        }
        if (value.getReferral_code() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReferral_code());
        }
        if (value.getSex_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSex_id());
        }
        if (value.getTotal_points() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTotal_points());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUsername());
        }
        if (value.getImage_url() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImage_url());
        }
        if (value.getPoint_km() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPoint_km());
        }
        if (value.getExp() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getExp());
        }
        if (value.getLevel_name() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLevel_name());
        }
        if (value.getStar_number() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getStar_number());
        }
        if (value.getReward_badge() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getReward_badge());
        }
        if (value.getConnected_facbook() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getConnected_facbook());
        }
        // Last slot, 24, matching the final placeholder in the VALUES list; a mismatch here would
        // leave a placeholder unbound or bind past the end.
        if (value.getIgnore_news_id() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getIgnore_news_id());
        }
      }
    };
    // Shared DELETE with no parameters, so nothing needs rebinding between uses.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profileDB";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFromEdit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row gets the same four values, since the statement has no WHERE clause.
        final String _query = "UPDATE profileDB SET first_name = ?,last_name = ?,sex_id =?,phone =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImagePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets image_url on every row; the path is bound as the only parameter.
        final String _query = "UPDATE profileDB SET image_url = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIgnoreNewsId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets ignore_news_id on every row; the id is bound as the only parameter.
        final String _query = "UPDATE profileDB SET ignore_news_id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one profile row inside its own transaction; the adapter acquires, binds,
  // executes and releases its statement on its own.
  @Override
  public void insert(final ProfileEntity profileData) {
    // Room's guard that this blocking call is not made from the wrong context while a suspending
    // transaction is open on this database; it runs before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileEntity.insert(profileData);
      // Marks the transaction for commit only once the insert has returned; if the insert throws,
      // this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, committing or rolling back as flagged above, so a failed
      // insert cannot leave the database locked.
      __db.endTransaction();
    }
  }

  // Removes every profile row in one transaction; on an empty table it deletes nothing and still
  // commits.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block, so the pooled
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction; skipping it would keep the shared statement marked in
      // use, so the next acquire would have to compile a fresh one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Overwrites name, sex and phone on every row. Example: ("A", null, 2, "x") binds slot 1 = 'A',
  // slot 2 = NULL, slot 3 = 2, slot 4 = 'x'.
  @Override
  public void updateFromEdit(final String firstName, final String lastName, final int sex,
      final String phone) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFromEdit.acquire();
    // Parameters are bound before beginTransaction, so binding work stays outside the write
    // transaction; the slot numbers follow the SET order in the SQL.
    int _argIndex = 1;
    if (firstName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, firstName);
    }
    _argIndex = 2;
    if (lastName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastName);
    }
    _argIndex = 3;
    // sex is a primitive int, so it is always bound as a number and this method can never store a
    // NULL sex_id, unlike insert.
    _stmt.bindLong(_argIndex, sex);
    _argIndex = 4;
    if (phone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phone);
    }
    // The update runs in its own transaction so it commits as a unit and rolls back if
    // executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to the pool last; its bound values stay until the next caller binds
      // new ones.
      __preparedStmtOfUpdateFromEdit.release(_stmt);
    }
  }

  // Writes one image path into every row; a null path stores SQL NULL rather than failing.
  @Override
  public void updateImagePath(final String imagePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImagePath.acquire();
    int _argIndex = 1;
    // Null is bound explicitly because bindString does not accept null.
    if (imagePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imagePath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, as in the other writers, so the pooled statement is
      // freed whether the update succeeded or threw.
      __preparedStmtOfUpdateImagePath.release(_stmt);
    }
  }

  // Writes one news id into every row, or NULL when newsId is null, using the same acquire, bind,
  // transaction, release order as the other updates.
  @Override
  public void updateIgnoreNewsId(final String newsId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIgnoreNewsId.acquire();
    int _argIndex = 1;
    if (newsId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newsId);
    }
    // Wrapped in a transaction so the single UPDATE either commits fully or rolls back on an
    // exception.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIgnoreNewsId.release(_stmt);
    }
  }

  // Returns a cold Flow that runs the query on collection and again each time profileDB is
  // invalidated, emitting the first row as a ProfileEntity or null when the table is empty.
  @Override
  public kotlinx.coroutines.flow.Flow<ProfileEntity> getItemFlow() {
    final String _sql = "SELECT * FROM profileDB";
    // The query object is acquired once and reused for every emission, which is why it is released
    // in finalize instead of after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means each re-query is not wrapped in a transaction; the table-name array
    // is what Room's invalidation tracker watches to trigger a new emission.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"profileDB"}, new Callable<ProfileEntity>() {
      @Override
      public ProfileEntity call() throws Exception {
        // Passing false and null means the cursor is neither copied nor cancellable; it is closed
        // in the finally block of this call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name before reading, so the SELECT * column order does
          // not matter; a missing column throws IllegalArgumentException instead of reading the
          // wrong field.
          final int _cursorIndexOfMyId = CursorUtil.getColumnIndexOrThrow(_cursor, "my_id");
          final int _cursorIndexOfIMEI = CursorUtil.getColumnIndexOrThrow(_cursor, "IMEI");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfApiToken = CursorUtil.getColumnIndexOrThrow(_cursor, "api_token");
          final int _cursorIndexOfAppleId = CursorUtil.getColumnIndexOrThrow(_cursor, "apple_id");
          final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfOmiseCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "omise_customer_id");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_code");
          final int _cursorIndexOfSexId = CursorUtil.getColumnIndexOrThrow(_cursor, "sex_id");
          final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfPointKm = CursorUtil.getColumnIndexOrThrow(_cursor, "point_km");
          final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
          final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "level_name");
          final int _cursorIndexOfStarNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "star_number");
          final int _cursorIndexOfRewardBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_badge");
          final int _cursorIndexOfConnectedFacbook = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_facbook");
          final int _cursorIndexOfIgnoreNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore_news_id");
          final ProfileEntity _result;
          // Only the first row is mapped; any further rows are ignored, and an empty table yields
          // null.
          if(_cursor.moveToFirst()) {
            final long _tmpMy_id;
            // my_id is read with getLong without a null check, matching the primitive long it is
            // bound from on insert.
            _tmpMy_id = _cursor.getLong(_cursorIndexOfMyId);
            final String _tmpIMEI;
            if (_cursor.isNull(_cursorIndexOfIMEI)) {
              _tmpIMEI = null;
            } else {
              _tmpIMEI = _cursor.getString(_cursorIndexOfIMEI);
            }
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpApi_token;
            if (_cursor.isNull(_cursorIndexOfApiToken)) {
              _tmpApi_token = null;
            } else {
              _tmpApi_token = _cursor.getString(_cursorIndexOfApiToken);
            }
            final String _tmpApple_id;
            if (_cursor.isNull(_cursorIndexOfAppleId)) {
              _tmpApple_id = null;
            } else {
              _tmpApple_id = _cursor.getString(_cursorIndexOfAppleId);
            }
            // Integer columns are read with getInt after an isNull check so that SQL NULL becomes
            // a null Integer instead of 0.
            final Integer _tmpCredit;
            if (_cursor.isNull(_cursorIndexOfCredit)) {
              _tmpCredit = null;
            } else {
              _tmpCredit = _cursor.getInt(_cursorIndexOfCredit);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFirst_name;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirst_name = null;
            } else {
              _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLast_name;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLast_name = null;
            } else {
              _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpOmise_customer_id;
            if (_cursor.isNull(_cursorIndexOfOmiseCustomerId)) {
              _tmpOmise_customer_id = null;
            } else {
              _tmpOmise_customer_id = _cursor.getString(_cursorIndexOfOmiseCustomerId);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final Integer _tmpPoints;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmpPoints = null;
            } else {
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            }
            final String _tmpReferral_code;
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpReferral_code = null;
            } else {
              _tmpReferral_code = _cursor.getString(_cursorIndexOfReferralCode);
            }
            final Integer _tmpSex_id;
            if (_cursor.isNull(_cursorIndexOfSexId)) {
              _tmpSex_id = null;
            } else {
              _tmpSex_id = _cursor.getInt(_cursorIndexOfSexId);
            }
            final Integer _tmpTotal_points;
            if (_cursor.isNull(_cursorIndexOfTotalPoints)) {
              _tmpTotal_points = null;
            } else {
              _tmpTotal_points = _cursor.getInt(_cursorIndexOfTotalPoints);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpImage_url;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImage_url = null;
            } else {
              _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final Integer _tmpPoint_km;
            if (_cursor.isNull(_cursorIndexOfPointKm)) {
              _tmpPoint_km = null;
            } else {
              _tmpPoint_km = _cursor.getInt(_cursorIndexOfPointKm);
            }
            final Integer _tmpExp;
            if (_cursor.isNull(_cursorIndexOfExp)) {
              _tmpExp = null;
            } else {
              _tmpExp = _cursor.getInt(_cursorIndexOfExp);
            }
            final String _tmpLevel_name;
            if (_cursor.isNull(_cursorIndexOfLevelName)) {
              _tmpLevel_name = null;
            } else {
              _tmpLevel_name = _cursor.getString(_cursorIndexOfLevelName);
            }
            final Integer _tmpStar_number;
            if (_cursor.isNull(_cursorIndexOfStarNumber)) {
              _tmpStar_number = null;
            } else {
              _tmpStar_number = _cursor.getInt(_cursorIndexOfStarNumber);
            }
            final Integer _tmpReward_badge;
            if (_cursor.isNull(_cursorIndexOfRewardBadge)) {
              _tmpReward_badge = null;
            } else {
              _tmpReward_badge = _cursor.getInt(_cursorIndexOfRewardBadge);
            }
            final Integer _tmpConnected_facbook;
            if (_cursor.isNull(_cursorIndexOfConnectedFacbook)) {
              _tmpConnected_facbook = null;
            } else {
              _tmpConnected_facbook = _cursor.getInt(_cursorIndexOfConnectedFacbook);
            }
            final String _tmpIgnore_news_id;
            if (_cursor.isNull(_cursorIndexOfIgnoreNewsId)) {
              _tmpIgnore_news_id = null;
            } else {
              _tmpIgnore_news_id = _cursor.getString(_cursorIndexOfIgnoreNewsId);
            }
            // Constructor arguments are passed positionally and must follow ProfileEntity's
            // parameter order, which matches the column order of the insert.
            _result = new ProfileEntity(_tmpMy_id,_tmpIMEI,_tmp_id,_tmpApi_token,_tmpApple_id,_tmpCredit,_tmpEmail,_tmpFirst_name,_tmpLast_name,_tmpOmise_customer_id,_tmpPhone,_tmpPoints,_tmpReferral_code,_tmpSex_id,_tmpTotal_points,_tmpUsername,_tmpImage_url,_tmpPoint_km,_tmpExp,_tmpLevel_name,_tmpStar_number,_tmpReward_badge,_tmpConnected_facbook,_tmpIgnore_news_id);
          } else {
            // A null emission signals that the table has no profile row at that moment.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each emission while the query object stays open for the
          // next one.
          _cursor.close();
        }
      }

      // Runs only when the garbage collector reclaims this Callable, which is the only point where
      // the shared query can be released without breaking later emissions.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-shot form of getItemFlow: same mapping, same first-row-only rule, null on an
  // empty table, but it releases its query as soon as it returns.
  @Override
  public ProfileEntity getItem() {
    final String _sql = "SELECT * from profileDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard runs after the query is acquired but before the database is touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMyId = CursorUtil.getColumnIndexOrThrow(_cursor, "my_id");
      final int _cursorIndexOfIMEI = CursorUtil.getColumnIndexOrThrow(_cursor, "IMEI");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfApiToken = CursorUtil.getColumnIndexOrThrow(_cursor, "api_token");
      final int _cursorIndexOfAppleId = CursorUtil.getColumnIndexOrThrow(_cursor, "apple_id");
      final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfOmiseCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "omise_customer_id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_code");
      final int _cursorIndexOfSexId = CursorUtil.getColumnIndexOrThrow(_cursor, "sex_id");
      final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfPointKm = CursorUtil.getColumnIndexOrThrow(_cursor, "point_km");
      final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "level_name");
      final int _cursorIndexOfStarNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "star_number");
      final int _cursorIndexOfRewardBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_badge");
      final int _cursorIndexOfConnectedFacbook = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_facbook");
      final int _cursorIndexOfIgnoreNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore_news_id");
      final ProfileEntity _result;
      // Example: with two rows in the table, only the row the cursor returns first is mapped; with
      // zero rows the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpMy_id;
        _tmpMy_id = _cursor.getLong(_cursorIndexOfMyId);
        final String _tmpIMEI;
        if (_cursor.isNull(_cursorIndexOfIMEI)) {
          _tmpIMEI = null;
        } else {
          _tmpIMEI = _cursor.getString(_cursorIndexOfIMEI);
        }
        final String _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpApi_token;
        if (_cursor.isNull(_cursorIndexOfApiToken)) {
          _tmpApi_token = null;
        } else {
          _tmpApi_token = _cursor.getString(_cursorIndexOfApiToken);
        }
        final String _tmpApple_id;
        if (_cursor.isNull(_cursorIndexOfAppleId)) {
          _tmpApple_id = null;
        } else {
          _tmpApple_id = _cursor.getString(_cursorIndexOfAppleId);
        }
        final Integer _tmpCredit;
        if (_cursor.isNull(_cursorIndexOfCredit)) {
          _tmpCredit = null;
        } else {
          _tmpCredit = _cursor.getInt(_cursorIndexOfCredit);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFirst_name;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirst_name = null;
        } else {
          _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLast_name;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLast_name = null;
        } else {
          _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpOmise_customer_id;
        if (_cursor.isNull(_cursorIndexOfOmiseCustomerId)) {
          _tmpOmise_customer_id = null;
        } else {
          _tmpOmise_customer_id = _cursor.getString(_cursorIndexOfOmiseCustomerId);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final Integer _tmpPoints;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmpPoints = null;
        } else {
          _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        }
        final String _tmpReferral_code;
        if (_cursor.isNull(_cursorIndexOfReferralCode)) {
          _tmpReferral_code = null;
        } else {
          _tmpReferral_code = _cursor.getString(_cursorIndexOfReferralCode);
        }
        final Integer _tmpSex_id;
        if (_cursor.isNull(_cursorIndexOfSexId)) {
          _tmpSex_id = null;
        } else {
          _tmpSex_id = _cursor.getInt(_cursorIndexOfSexId);
        }
        final Integer _tmpTotal_points;
        if (_cursor.isNull(_cursorIndexOfTotalPoints)) {
          _tmpTotal_points = null;
        } else {
          _tmpTotal_points = _cursor.getInt(_cursorIndexOfTotalPoints);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpImage_url;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImage_url = null;
        } else {
          _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final Integer _tmpPoint_km;
        if (_cursor.isNull(_cursorIndexOfPointKm)) {
          _tmpPoint_km = null;
        } else {
          _tmpPoint_km = _cursor.getInt(_cursorIndexOfPointKm);
        }
        final Integer _tmpExp;
        if (_cursor.isNull(_cursorIndexOfExp)) {
          _tmpExp = null;
        } else {
          _tmpExp = _cursor.getInt(_cursorIndexOfExp);
        }
        final String _tmpLevel_name;
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _tmpLevel_name = null;
        } else {
          _tmpLevel_name = _cursor.getString(_cursorIndexOfLevelName);
        }
        final Integer _tmpStar_number;
        if (_cursor.isNull(_cursorIndexOfStarNumber)) {
          _tmpStar_number = null;
        } else {
          _tmpStar_number = _cursor.getInt(_cursorIndexOfStarNumber);
        }
        final Integer _tmpReward_badge;
        if (_cursor.isNull(_cursorIndexOfRewardBadge)) {
          _tmpReward_badge = null;
        } else {
          _tmpReward_badge = _cursor.getInt(_cursorIndexOfRewardBadge);
        }
        final Integer _tmpConnected_facbook;
        if (_cursor.isNull(_cursorIndexOfConnectedFacbook)) {
          _tmpConnected_facbook = null;
        } else {
          _tmpConnected_facbook = _cursor.getInt(_cursorIndexOfConnectedFacbook);
        }
        final String _tmpIgnore_news_id;
        if (_cursor.isNull(_cursorIndexOfIgnoreNewsId)) {
          _tmpIgnore_news_id = null;
        } else {
          _tmpIgnore_news_id = _cursor.getString(_cursorIndexOfIgnoreNewsId);
        }
        // Same positional constructor call as in getItemFlow; both must change together if
        // ProfileEntity's parameters change.
        _result = new ProfileEntity(_tmpMy_id,_tmpIMEI,_tmp_id,_tmpApi_token,_tmpApple_id,_tmpCredit,_tmpEmail,_tmpFirst_name,_tmpLast_name,_tmpOmise_customer_id,_tmpPhone,_tmpPoints,_tmpReferral_code,_tmpSex_id,_tmpTotal_points,_tmpUsername,_tmpImage_url,_tmpPoint_km,_tmpExp,_tmpLevel_name,_tmpStar_number,_tmpReward_badge,_tmpConnected_facbook,_tmpIgnore_news_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here rather than in a finalize because this query object is used only once.
      _statement.release();
    }
  }

  // Returns the _id of the first row, or null when the table is empty or that column is NULL; the
  // caller cannot tell these two cases apart.
  @Override
  public String getUserId() {
    final String _sql = "SELECT _id FROM profileDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Reading index 0 is valid because the SELECT names exactly one column.
      if(_cursor.moveToFirst()) {
        // isNull is checked first so a stored NULL comes back as null instead of whatever
        // getString returns for it.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns api_token from the first row, with null for both an empty table and a NULL value.
  @Override
  public String getToken() {
    final String _sql = "SELECT api_token FROM profileDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns phone from the first row, or null when there is no row or the phone is NULL.
  @Override
  public String getPhone() {
    final String _sql = "SELECT phone FROM profileDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns email from the first row, or null when there is no row or the email is NULL.
  @Override
  public String getEmail() {
    final String _sql = "SELECT email FROM profileDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns ignore_news_id from the first row, or null when there is no row or the id is NULL;
  // updateIgnoreNewsId is the writer for this column.
  @Override
  public String getIgnoreNewsId() {
    final String _sql = "SELECT ignore_news_id FROM profileDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns sex_id from the first row as a boxed Integer so that an empty table and a NULL value
  // can both be reported as null.
  @Override
  public Integer getGender() {
    final String _sql = "SELECT sex_id FROM profileDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // getInt reads the stored number; the return is boxed only on this branch, so 0 and null
          // stay distinct.
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns IMEI from the first row, or null when there is no row or the value is NULL, following
  // the same single-column pattern as the other getters.
  @Override
  public String getIMEI() {
    final String _sql = "SELECT IMEI FROM profileDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
