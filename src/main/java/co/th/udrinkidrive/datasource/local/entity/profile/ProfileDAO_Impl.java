package co.th.udrinkidrive.datasource.local.entity.profile;

import android.database.Cursor;

import java.util.concurrent.Callable;

import l.a.a.a.a;

import m.u.d;
import m.u.i_2;
import m.u.k;
import m.u.m_2;
import m.u.p.b;
import m.w.a.f;
import m.w.a.g.e;

/**
 * DAO over the profileDB table. No UPDATE or DELETE here has a WHERE clause, so each one touches
 * every row. Every read returns only the first row the cursor yields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDAO_Impl implements ProfileDAO {
  // Database handle shared by all statements below. Each write brackets its work in
  // beginTransaction and endTransaction on this handle.
  public final i_2 __db;

  // Writes a whole ProfileEntity. Its query and bind order are defined together in the
  // constructor.
  public final d<ProfileEntity> __insertionAdapterOfProfileEntity;

  // Clears the table with no filter. Afterwards, every read below returns null.
  public final m_2 __preparedStmtOfDeleteAll;

  // Rewrites the four edited columns on every row, not on one chosen profile.
  public final m_2 __preparedStmtOfUpdateFromEdit;

  public final m_2 __preparedStmtOfUpdateImagePath;

  public final m_2 __preparedStmtOfUpdateIgnoreNewsId;

  // All statements are built here from fixed SQL. Apart from the insert, only their bound values
  // vary between calls.
  public ProfileDAO_Impl(i_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntity = new d<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that conflicts on a key or unique constraint replaces the
        // stored row instead of failing the insert. The column order here sets the placeholder
        // numbers 1 to 24 used in bind.
        return "INSERT OR REPLACE INTO `profileDB` (`my_id`,`IMEI`,`_id`,`api_token`,`apple_id`,`credit`,`email`,`first_name`,`last_name`,`omise_customer_id`,`phone`,`points`,`referral_code`,`sex_id`,`total_points`,`username`,`image_url`,`point_km`,`exp`,`level_name`,`star_number`,`reward_badge`,`connected_facbook`,`ignore_news_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each placeholder index must match the position of its column in the INSERT list above.
      // Adding or reordering a column means renumbering every bind after it.
      @Override
      public void bind(f stmt, ProfileEntity value) {
        long _tmp;
        // my_id is always bound as a number and never as NULL, unlike every other column.
        _tmp = value.getMy_id();
        ((e) stmt).a.bindLong(1, _tmp);
        // Each nullable field is bound as SQL NULL when absent, so the read methods can return it
        // as null again.
        if (value.getIMEI() == null) {
          ((e) stmt).a.bindNull(2);
        } else {
          ((e) stmt).a.bindString(2, value.getIMEI());
        }
        if (value.get_id() == null) {
          ((e) stmt).a.bindNull(3);
        } else {
          ((e) stmt).a.bindString(3, value.get_id());
        }
        if (value.getApi_token() == null) {
          ((e) stmt).a.bindNull(4);
        } else {
          ((e) stmt).a.bindString(4, value.getApi_token());
        }
        if (value.getApple_id() == null) {
          ((e) stmt).a.bindNull(5);
        } else {
          ((e) stmt).a.bindString(5, value.getApple_id());
        }
        // Numeric fields are bound with bindLong. The readers fetch them back with getInt into
        // Integer.
        if (value.getCredit() == null) {
          ((e) stmt).a.bindNull(6);
        } else {
          ((e) stmt).a.bindLong(6, value.getCredit());
        }
        if (value.getEmail() == null) {
          ((e) stmt).a.bindNull(7);
        } else {
          ((e) stmt).a.bindString(7, value.getEmail());
        }
        if (value.getFirst_name() == null) {
          ((e) stmt).a.bindNull(8);
        } else {
          ((e) stmt).a.bindString(8, value.getFirst_name());
        }
        if (value.getLast_name() == null) {
          ((e) stmt).a.bindNull(9);
        } else {
          ((e) stmt).a.bindString(9, value.getLast_name());
        }
        if (value.getOmise_customer_id() == null) {
          ((e) stmt).a.bindNull(10);
        } else {
          ((e) stmt).a.bindString(10, value.getOmise_customer_id());
        }
        if (value.getPhone() == null) {
          ((e) stmt).a.bindNull(11);
        } else {
          ((e) stmt).a.bindString(11, value.getPhone());
        }
        if (value.getPoints() == null) {
          ((e) stmt).a.bindNull(12);
        } else {
          ((e) stmt).a.bindLong(12, value.getPoints());
        }
        if (value.getReferral_code() == null) {
          ((e) stmt).a.bindNull(13);
        } else {
          ((e) stmt).a.bindString(13, value.getReferral_code());
        }
        if (value.getSex_id() == null) {
          ((e) stmt).a.bindNull(14);
        } else {
          ((e) stmt).a.bindLong(14, value.getSex_id());
        }
        if (value.getTotal_points() == null) {
          ((e) stmt).a.bindNull(15);
        } else {
          ((e) stmt).a.bindLong(15, value.getTotal_points());
        }
        if (value.getUsername() == null) {
          ((e) stmt).a.bindNull(16);
        } else {
          ((e) stmt).a.bindString(16, value.getUsername());
        }
        if (value.getImage_url() == null) {
          ((e) stmt).a.bindNull(17);
        } else {
          ((e) stmt).a.bindString(17, value.getImage_url());
        }
        if (value.getPoint_km() == null) {
          ((e) stmt).a.bindNull(18);
        } else {
          ((e) stmt).a.bindLong(18, value.getPoint_km());
        }
        if (value.getExp() == null) {
          ((e) stmt).a.bindNull(19);
        } else {
          ((e) stmt).a.bindLong(19, value.getExp());
        }
        if (value.getLevel_name() == null) {
          ((e) stmt).a.bindNull(20);
        } else {
          ((e) stmt).a.bindString(20, value.getLevel_name());
        }
        if (value.getStar_number() == null) {
          ((e) stmt).a.bindNull(21);
        } else {
          ((e) stmt).a.bindLong(21, value.getStar_number());
        }
        if (value.getReward_badge() == null) {
          ((e) stmt).a.bindNull(22);
        } else {
          ((e) stmt).a.bindLong(22, value.getReward_badge());
        }
        if (value.getConnected_facbook() == null) {
          ((e) stmt).a.bindNull(23);
        } else {
          ((e) stmt).a.bindLong(23, value.getConnected_facbook());
        }
        if (value.getIgnore_news_id() == null) {
          ((e) stmt).a.bindNull(24);
        } else {
          ((e) stmt).a.bindString(24, value.getIgnore_news_id());
        }
      }
    };
    // No WHERE clause, so every stored profile is removed.
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profileDB";
        return _query;
      }
    };
    // sex_id is filled from a primitive int in updateFromEdit, so it can never be set to NULL
    // through this statement. The other three columns can.
    this.__preparedStmtOfUpdateFromEdit = new m_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE profileDB SET first_name = ?,last_name = ?,sex_id =?,phone =?";
        return _query;
      }
    };
    // Overwrites image_url on every row. A null path stores NULL.
    this.__preparedStmtOfUpdateImagePath = new m_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE profileDB SET image_url = ?";
        return _query;
      }
    };
    // Overwrites ignore_news_id on every row. A null id stores NULL.
    this.__preparedStmtOfUpdateIgnoreNewsId = new m_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE profileDB SET ignore_news_id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one profile inside its own transaction.
  @Override
  public void insert(final ProfileEntity profileData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped, and endTransaction closes the
      // transaction without marking it successful.
      __insertionAdapterOfProfileEntity.insert(profileData);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so a failed insert never leaves the transaction open.
      __db.endTransaction();
    }
  }

  // Removes all rows in one transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. The finally block below releases it
    // on every path.
    final f _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      ((m.w.a.g.f) _stmt).d();
      // Reached only when the delete did not throw.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned even when execution failed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Sets first_name, last_name, sex_id and phone on every row at once. The four arguments bind in
  // that order to placeholders 1 to 4.
  @Override
  public void updateFromEdit(final String firstName, final String lastName, final int sex,
      final String phone) {
    __db.assertNotSuspendingTransaction();
    final f _stmt = __preparedStmtOfUpdateFromEdit.acquire();
    int _argIndex = 1;
    if (firstName == null) {
      ((e) _stmt).a.bindNull(_argIndex);
    } else {
      ((e) _stmt).a.bindString(_argIndex, firstName);
    }
    _argIndex = 2;
    if (lastName == null) {
      ((e) _stmt).a.bindNull(_argIndex);
    } else {
      ((e) _stmt).a.bindString(_argIndex, lastName);
    }
    // sex is a primitive int, so this column always gets a number and never NULL.
    _argIndex = 3;
    ((e) _stmt).a.bindLong(_argIndex, sex);
    _argIndex = 4;
    if (phone == null) {
      ((e) _stmt).a.bindNull(_argIndex);
    } else {
      ((e) _stmt).a.bindString(_argIndex, phone);
    }
    // All values are bound before the transaction starts. A failure while binding therefore leaves
    // no transaction open, though the statement is not released on that path.
    __db.beginTransaction();
    try {
      ((m.w.a.g.f) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction on both the success and the failure path.
      __preparedStmtOfUpdateFromEdit.release(_stmt);
    }
  }

  // Replaces image_url on every row. Passing null clears it to NULL.
  @Override
  public void updateImagePath(final String imagePath) {
    __db.assertNotSuspendingTransaction();
    final f _stmt = __preparedStmtOfUpdateImagePath.acquire();
    int _argIndex = 1;
    if (imagePath == null) {
      ((e) _stmt).a.bindNull(_argIndex);
    } else {
      ((e) _stmt).a.bindString(_argIndex, imagePath);
    }
    __db.beginTransaction();
    try {
      ((m.w.a.g.f) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImagePath.release(_stmt);
    }
  }

  // Replaces ignore_news_id on every row. Passing null clears it to NULL.
  @Override
  public void updateIgnoreNewsId(final String newsId) {
    __db.assertNotSuspendingTransaction();
    final f _stmt = __preparedStmtOfUpdateIgnoreNewsId.acquire();
    int _argIndex = 1;
    if (newsId == null) {
      ((e) _stmt).a.bindNull(_argIndex);
    } else {
      ((e) _stmt).a.bindString(_argIndex, newsId);
    }
    __db.beginTransaction();
    try {
      ((m.w.a.g.f) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIgnoreNewsId.release(_stmt);
    }
  }

  // Returns a stream of the first profile row, or null when the table is empty. It reads the same
  // columns as getItem.
  @Override
  public j.a.b2.a<ProfileEntity> getItemFlow() {
    final String _sql = "SELECT * FROM profileDB";
    final k _statement = k.e(_sql, 0);
    // The array names profileDB, the only table this SELECT reads. If the query ever reads another
    // table, that table belongs in this list too.
    return m.u.b.a(__db, false, new String[]{"profileDB"}, new Callable<ProfileEntity>() {
      @Override
      public ProfileEntity call() throws Exception {
        // call() opens a fresh cursor each time it runs. The statement built above is reused and
        // not released here.
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMyId = a.J(_cursor, "my_id");
          final int _cursorIndexOfIMEI = a.J(_cursor, "IMEI");
          final int _cursorIndexOfId = a.J(_cursor, "_id");
          final int _cursorIndexOfApiToken = a.J(_cursor, "api_token");
          final int _cursorIndexOfAppleId = a.J(_cursor, "apple_id");
          final int _cursorIndexOfCredit = a.J(_cursor, "credit");
          final int _cursorIndexOfEmail = a.J(_cursor, "email");
          final int _cursorIndexOfFirstName = a.J(_cursor, "first_name");
          final int _cursorIndexOfLastName = a.J(_cursor, "last_name");
          final int _cursorIndexOfOmiseCustomerId = a.J(_cursor, "omise_customer_id");
          final int _cursorIndexOfPhone = a.J(_cursor, "phone");
          final int _cursorIndexOfPoints = a.J(_cursor, "points");
          final int _cursorIndexOfReferralCode = a.J(_cursor, "referral_code");
          final int _cursorIndexOfSexId = a.J(_cursor, "sex_id");
          final int _cursorIndexOfTotalPoints = a.J(_cursor, "total_points");
          final int _cursorIndexOfUsername = a.J(_cursor, "username");
          final int _cursorIndexOfImageUrl = a.J(_cursor, "image_url");
          final int _cursorIndexOfPointKm = a.J(_cursor, "point_km");
          final int _cursorIndexOfExp = a.J(_cursor, "exp");
          final int _cursorIndexOfLevelName = a.J(_cursor, "level_name");
          final int _cursorIndexOfStarNumber = a.J(_cursor, "star_number");
          final int _cursorIndexOfRewardBadge = a.J(_cursor, "reward_badge");
          final int _cursorIndexOfConnectedFacbook = a.J(_cursor, "connected_facbook");
          final int _cursorIndexOfIgnoreNewsId = a.J(_cursor, "ignore_news_id");
          final ProfileEntity _result;
          // Only the first row is read. An empty table gives null, and any further rows are
          // ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpMy_id;
            // my_id is read without a NULL check, matching how it is always bound as a number on
            // insert.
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
            // Nullable columns are checked with isNull first, because getInt on a NULL column
            // would yield 0 instead of null.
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
            // Argument order must match the ProfileEntity constructor. That order is the same as
            // the column list in the INSERT query.
            _result = new ProfileEntity(_tmpMy_id,_tmpIMEI,_tmp_id,_tmpApi_token,_tmpApple_id,_tmpCredit,_tmpEmail,_tmpFirst_name,_tmpLast_name,_tmpOmise_customer_id,_tmpPhone,_tmpPoints,_tmpReferral_code,_tmpSex_id,_tmpTotal_points,_tmpUsername,_tmpImage_url,_tmpPoint_km,_tmpExp,_tmpLevel_name,_tmpStar_number,_tmpReward_badge,_tmpConnected_facbook,_tmpIgnore_news_id);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed on every path, including when reading a column throws.
          _cursor.close();
        }
      }

      // The statement shared by every call() run is released only here, once this callable is
      // finalized.
      @Override
      public void finalize() {
        _statement.k();
      }
    });
  }

  // Blocking read of the first profile row, or null when the table is empty.
  @Override
  public ProfileEntity getItem() {
    final String _sql = "SELECT * from profileDB";
    final k _statement = k.e(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and statement are both released in the finally block, even if mapping a column
    // throws.
    final Cursor _cursor = b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMyId = a.J(_cursor, "my_id");
      final int _cursorIndexOfIMEI = a.J(_cursor, "IMEI");
      final int _cursorIndexOfId = a.J(_cursor, "_id");
      final int _cursorIndexOfApiToken = a.J(_cursor, "api_token");
      final int _cursorIndexOfAppleId = a.J(_cursor, "apple_id");
      final int _cursorIndexOfCredit = a.J(_cursor, "credit");
      final int _cursorIndexOfEmail = a.J(_cursor, "email");
      final int _cursorIndexOfFirstName = a.J(_cursor, "first_name");
      final int _cursorIndexOfLastName = a.J(_cursor, "last_name");
      final int _cursorIndexOfOmiseCustomerId = a.J(_cursor, "omise_customer_id");
      final int _cursorIndexOfPhone = a.J(_cursor, "phone");
      final int _cursorIndexOfPoints = a.J(_cursor, "points");
      final int _cursorIndexOfReferralCode = a.J(_cursor, "referral_code");
      final int _cursorIndexOfSexId = a.J(_cursor, "sex_id");
      final int _cursorIndexOfTotalPoints = a.J(_cursor, "total_points");
      final int _cursorIndexOfUsername = a.J(_cursor, "username");
      final int _cursorIndexOfImageUrl = a.J(_cursor, "image_url");
      final int _cursorIndexOfPointKm = a.J(_cursor, "point_km");
      final int _cursorIndexOfExp = a.J(_cursor, "exp");
      final int _cursorIndexOfLevelName = a.J(_cursor, "level_name");
      final int _cursorIndexOfStarNumber = a.J(_cursor, "star_number");
      final int _cursorIndexOfRewardBadge = a.J(_cursor, "reward_badge");
      final int _cursorIndexOfConnectedFacbook = a.J(_cursor, "connected_facbook");
      final int _cursorIndexOfIgnoreNewsId = a.J(_cursor, "ignore_news_id");
      final ProfileEntity _result;
      // Same first-row-only rule as getItemFlow. Extra rows are silently ignored.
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
        // Argument order must stay in step with the ProfileEntity constructor and with
        // getItemFlow.
        _result = new ProfileEntity(_tmpMy_id,_tmpIMEI,_tmp_id,_tmpApi_token,_tmpApple_id,_tmpCredit,_tmpEmail,_tmpFirst_name,_tmpLast_name,_tmpOmise_customer_id,_tmpPhone,_tmpPoints,_tmpReferral_code,_tmpSex_id,_tmpTotal_points,_tmpUsername,_tmpImage_url,_tmpPoint_km,_tmpExp,_tmpLevel_name,_tmpStar_number,_tmpReward_badge,_tmpConnected_facbook,_tmpIgnore_news_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the statement it was opened from.
      _cursor.close();
      _statement.k();
    }
  }

  // Returns _id from the first row. This is a different column from my_id.
  @Override
  public String getUserId() {
    final String _sql = "SELECT _id FROM profileDB";
    final k _statement = k.e(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.b(__db, _statement, false, null);
    try {
      final String _result;
      // An empty table and a NULL _id both return null, so callers cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        // Index 0 is valid because the SELECT names exactly one column.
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
      _statement.k();
    }
  }

  // Returns api_token from the first row. It gives null both for an empty table and for a stored
  // NULL.
  @Override
  public String getToken() {
    final String _sql = "SELECT api_token FROM profileDB";
    final k _statement = k.e(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.b(__db, _statement, false, null);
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
      _statement.k();
    }
  }

  // Returns phone from the first row. It gives null both for an empty table and for a stored NULL.
  @Override
  public String getPhone() {
    final String _sql = "SELECT phone FROM profileDB";
    final k _statement = k.e(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.b(__db, _statement, false, null);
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
      _statement.k();
    }
  }

  // Returns email from the first row. It gives null both for an empty table and for a stored NULL.
  @Override
  public String getEmail() {
    final String _sql = "SELECT email FROM profileDB";
    final k _statement = k.e(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.b(__db, _statement, false, null);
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
      _statement.k();
    }
  }

  // Returns ignore_news_id from the first row, which is the value last written by
  // updateIgnoreNewsId or insert.
  @Override
  public String getIgnoreNewsId() {
    final String _sql = "SELECT ignore_news_id FROM profileDB";
    final k _statement = k.e(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.b(__db, _statement, false, null);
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
      _statement.k();
    }
  }

  // Returns sex_id as a boxed Integer, so a missing row or a NULL column comes back as null rather
  // than 0.
  @Override
  public Integer getGender() {
    final String _sql = "SELECT sex_id FROM profileDB";
    final k _statement = k.e(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.b(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // getInt is reached only after the isNull check, so a stored NULL never turns into 0
          // here.
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }

  // Returns IMEI from the first row. It gives null both for an empty table and for a stored NULL.
  @Override
  public String getIMEI() {
    final String _sql = "SELECT IMEI FROM profileDB";
    final k _statement = k.e(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.b(__db, _statement, false, null);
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
      _statement.k();
    }
  }
}
