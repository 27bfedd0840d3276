/*
 * Stores and reads a single-record trip snapshot in the SQLite table stateDB through Room, and
 * implements TripStateDAO. The constructor builds one insertion adapter and three reusable
 * statements, and the DAO methods borrow these for their writes. Each write runs inside a database
 * transaction. The reads run SELECT queries and map the first cursor row into a TripStateEntity or
 * into one column value, returning null when the table is empty. TripStateConverter turns the
 * TripState enum into a stored number on every write and back into the enum on every read, so both
 * directions must use the same mapping.
 */
package co.th.udrinkidrive.datasource.local.entity.state;

import android.database.Cursor;

import co.th.udrinkidrive.datasource.local.entity.state.converter.TripStateConverter;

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
 * Each method here that blocks runs on the caller's thread; getItemFlow instead hands its query to
 * Room, which runs it again whenever stateDB changes.
 */
public final class TripStateDAO_Impl implements TripStateDAO {
  /**
   * The database that every method queries, opens transactions on, and passes to each statement
   * built in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole entity in one INSERT OR REPLACE; only insert uses it.
   */
  public final EntityInsertionAdapter<TripStateEntity> __insertionAdapterOfTripStateEntity;

  /**
   * One converter instance serves insert, updateTripState, getItem, getItemFlow and getTripState,
   * so stored trip_state numbers stay consistent across them.
   */
  public final TripStateConverter __tripStateConverter = new TripStateConverter();

  /**
   * Each shared statement is compiled once and reused; every use pairs acquire with release so the
   * next caller can take the same compiled statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTripState;

  public final SharedSQLiteStatement __preparedStmtOfUpdateHasReviewed;

  public TripStateDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE is standard SQLite behaviour: a row that clashes on a unique or primary
    // key is deleted before the new row goes in. Saving again therefore overwrites the old row
    // instead of failing.
    this.__insertionAdapterOfTripStateEntity = new EntityInsertionAdapter<TripStateEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 23 placeholders are positional, so the bind indices below must
        // follow this exact column order; adding a column means changing both.
        return "INSERT OR REPLACE INTO `stateDB` (`_id`,`message`,`first_name`,`last_name`,`image_url`,`sex_id`,`payment_type`,`price`,`price_final`,`trip_id`,`pickup_time`,`trip_duration`,`cost_wait`,`wait_time`,`show_waiting_info`,`distance`,`status`,`phone_no`,`rating_avg`,`driver_lat`,`duration`,`trip_state`,`hasReviewed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TripStateEntity value) {
        // _id is bound with no null check because its getter is used directly as a long, unlike
        // the nullable columns that follow.
        statement.bindLong(1, value.get_id());
        // Each nullable field follows one pattern: a null value becomes SQL NULL through bindNull,
        // and any other value is bound with a type-specific bind call at its column index.
        if (value.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMessage());
        }
        if (value.getFirst_name() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFirst_name());
        }
        if (value.getLast_name() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLast_name());
        }
        if (value.getImage_url() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImage_url());
        }
        if (value.getSex_id() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getSex_id());
        }
        if (value.getPayment_type() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPayment_type());
        }
        if (value.getPrice() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getPrice());
        }
        if (value.getPrice_final() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getPrice_final());
        }
        if (value.getTrip_id() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTrip_id());
        }
        if (value.getPickup_time() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPickup_time());
        }
        if (value.getTrip_duration() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, value.getTrip_duration());
        }
        if (value.getCost_wait() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getCost_wait());
        }
        if (value.getWait_time() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getWait_time());
        }
        final Integer _tmp;
        // A nullable Boolean has three outcomes here: null stays null, true becomes 1 and false
        // becomes 0. The reads reverse this, so the null case survives a full round trip.
        _tmp = value.getShow_waiting_info() == null ? null : (value.getShow_waiting_info() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        if (value.getDistance() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.getDistance());
        }
        if (value.getStatus() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getStatus());
        }
        if (value.getPhone_no() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getPhone_no());
        }
        if (value.getRating_avg() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getRating_avg());
        }
        if (value.getDriver_lat() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getDriver_lat());
        }
        if (value.getDuration() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getDuration());
        }
        // The trip state is always bound as the converter's long value, with no null branch, so a
        // row written here never has a NULL trip_state.
        final long _tmp_1 = __tripStateConverter.fromEnum(value.getTrip_state());
        statement.bindLong(22, _tmp_1);
        // hasReviewed is a plain boolean and is stored as 1 or 0; getItem reads any nonzero value
        // back as true.
        final int _tmp_2 = value.getHasReviewed() ? 1 : 0;
        statement.bindLong(23, _tmp_2);
      }
    };
    // Deletes every row in stateDB with no filter, leaving the table empty; the reads then return
    // null.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stateDB";
        return _query;
      }
    };
    // The UPDATE has no WHERE clause, so it changes trip_state on every row. With one stored row
    // that row is updated; with an empty table nothing changes and no row is created.
    this.__preparedStmtOfUpdateTripState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE stateDB SET trip_state = ?";
        return _query;
      }
    };
    // Like the trip-state update, this sets hasReviewed on every row and creates nothing when the
    // table is empty.
    this.__preparedStmtOfUpdateHasReviewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE stateDB SET hasReviewed = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(TripStateEntity item) {
    // Room's guard that stops this blocking call from running inside a coroutine-based
    // transaction, where it could hang.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful ran. If the
    // insert throws, the change rolls back and the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripStateEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it is never handed to another caller while still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateTripState(TripState tripState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTripState.acquire();
    // Index 1 is the only placeholder in the update statement.
    int _argIndex = 1;
    // The enum becomes the converter's long before binding. A non-null tripState yields the same
    // number that insert would store for it.
    final long _tmp = __tripStateConverter.fromEnum(tripState);
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTripState.release(_stmt);
    }
  }

  @Override
  public void updateHasReviewed(boolean hasReviewed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHasReviewed.acquire();
    int _argIndex = 1;
    // Maps the flag to 1 or 0, matching how insert stores hasReviewed.
    final int _tmp = hasReviewed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHasReviewed.release(_stmt);
    }
  }

  @Override
  public TripStateEntity  getItem() {
    // Selects every row but reads only the first one the cursor returns; no ORDER BY is applied.
    final String _sql = "SELECT * from stateDB";
    // Zero arguments because the query has no placeholders; the pooled query object is returned by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of columns in SELECT * does not matter. A
      // missing column throws instead of returning a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfSexId = CursorUtil.getColumnIndexOrThrow(_cursor, "sex_id");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "price_final");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
      final int _cursorIndexOfPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_time");
      final int _cursorIndexOfTripDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_duration");
      final int _cursorIndexOfCostWait = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_wait");
      final int _cursorIndexOfWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_time");
      final int _cursorIndexOfShowWaitingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "show_waiting_info");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_no");
      final int _cursorIndexOfRatingAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_avg");
      final int _cursorIndexOfDriverLat = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_lat");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTripState = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_state");
      final int _cursorIndexOfHasReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReviewed");
      final TripStateEntity _result;
      // moveToFirst is false on an empty table, so the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpFirst_name;
        _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLast_name;
        _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpImage_url;
        _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
        final Integer _tmpSex_id;
        // Integer columns are checked with isNull first, so a stored NULL becomes a null Integer
        // and not a number from getInt.
        if (_cursor.isNull(_cursorIndexOfSexId)) {
          _tmpSex_id = null;
        } else {
          _tmpSex_id = _cursor.getInt(_cursorIndexOfSexId);
        }
        final String _tmpPayment_type;
        _tmpPayment_type = _cursor.getString(_cursorIndexOfPaymentType);
        final Integer _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        }
        final Integer _tmpPrice_final;
        if (_cursor.isNull(_cursorIndexOfPriceFinal)) {
          _tmpPrice_final = null;
        } else {
          _tmpPrice_final = _cursor.getInt(_cursorIndexOfPriceFinal);
        }
        final String _tmpTrip_id;
        _tmpTrip_id = _cursor.getString(_cursorIndexOfTripId);
        final String _tmpPickup_time;
        _tmpPickup_time = _cursor.getString(_cursorIndexOfPickupTime);
        final Integer _tmpTrip_duration;
        if (_cursor.isNull(_cursorIndexOfTripDuration)) {
          _tmpTrip_duration = null;
        } else {
          _tmpTrip_duration = _cursor.getInt(_cursorIndexOfTripDuration);
        }
        final Integer _tmpCost_wait;
        if (_cursor.isNull(_cursorIndexOfCostWait)) {
          _tmpCost_wait = null;
        } else {
          _tmpCost_wait = _cursor.getInt(_cursorIndexOfCostWait);
        }
        final Integer _tmpWait_time;
        if (_cursor.isNull(_cursorIndexOfWaitTime)) {
          _tmpWait_time = null;
        } else {
          _tmpWait_time = _cursor.getInt(_cursorIndexOfWaitTime);
        }
        final Boolean _tmpShow_waiting_info;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfShowWaitingInfo)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfShowWaitingInfo);
        }
        // Turns the stored integer back into a nullable Boolean: NULL gives null, 0 gives false,
        // and any other value, such as 1 or 2, gives true.
        _tmpShow_waiting_info = _tmp == null ? null : _tmp != 0;
        final Integer _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        }
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpPhone_no;
        _tmpPhone_no = _cursor.getString(_cursorIndexOfPhoneNo);
        final Integer _tmpRating_avg;
        if (_cursor.isNull(_cursorIndexOfRatingAvg)) {
          _tmpRating_avg = null;
        } else {
          _tmpRating_avg = _cursor.getInt(_cursorIndexOfRatingAvg);
        }
        final String _tmpDriver_lat;
        _tmpDriver_lat = _cursor.getString(_cursorIndexOfDriverLat);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final TripState _tmpTrip_state;
        final int _tmp_1;
        // Read with getInt without a NULL check, because insert always writes trip_state; the
        // converter then maps the number back to its enum.
        _tmp_1 = _cursor.getInt(_cursorIndexOfTripState);
        _tmpTrip_state = __tripStateConverter.toEnum(_tmp_1);
        final boolean _tmpHasReviewed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasReviewed);
        // Any nonzero stored value counts as true, the reverse of the 1/0 written by insert and
        // updateHasReviewed.
        _tmpHasReviewed = _tmp_2 != 0;
        // Constructor arguments are positional, so their order must match the TripStateEntity
        // constructor exactly.
        _result = new TripStateEntity(_tmpId,_tmpMessage,_tmpFirst_name,_tmpLast_name,_tmpImage_url,_tmpSex_id,_tmpPayment_type,_tmpPrice,_tmpPrice_final,_tmpTrip_id,_tmpPickup_time,_tmpTrip_duration,_tmpCost_wait,_tmpWait_time,_tmpShow_waiting_info,_tmpDistance,_tmpStatus,_tmpPhone_no,_tmpRating_avg,_tmpDriver_lat,_tmpDuration,_tmpTrip_state,_tmpHasReviewed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public kotlinx.coroutines.flow.Flow<TripStateEntity> getItemFlow() {
    final String _sql = "SELECT * FROM stateDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow watches the table names given here and runs call again after writes to stateDB,
    // emitting each new result. The false argument means the query is not wrapped in a
    // transaction.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"stateDB"}, new Callable<TripStateEntity>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public TripStateEntity call() {
        // Each run opens a new cursor on the shared query; the row mapping matches getItem, so any
        // change to one must also be made in the other.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfSexId = CursorUtil.getColumnIndexOrThrow(_cursor, "sex_id");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPriceFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "price_final");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_time");
          final int _cursorIndexOfTripDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_duration");
          final int _cursorIndexOfCostWait = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_wait");
          final int _cursorIndexOfWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_time");
          final int _cursorIndexOfShowWaitingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "show_waiting_info");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_no");
          final int _cursorIndexOfRatingAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_avg");
          final int _cursorIndexOfDriverLat = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_lat");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTripState = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_state");
          final int _cursorIndexOfHasReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReviewed");
          final TripStateEntity _result;
          // When stateDB is empty, for example after deleteAll, the flow emits null instead of
          // skipping the emission.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpFirst_name;
            _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLast_name;
            _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpImage_url;
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            final Integer _tmpSex_id;
            if (_cursor.isNull(_cursorIndexOfSexId)) {
              _tmpSex_id = null;
            } else {
              _tmpSex_id = _cursor.getInt(_cursorIndexOfSexId);
            }
            final String _tmpPayment_type;
            _tmpPayment_type = _cursor.getString(_cursorIndexOfPaymentType);
            final Integer _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            }
            final Integer _tmpPrice_final;
            if (_cursor.isNull(_cursorIndexOfPriceFinal)) {
              _tmpPrice_final = null;
            } else {
              _tmpPrice_final = _cursor.getInt(_cursorIndexOfPriceFinal);
            }
            final String _tmpTrip_id;
            _tmpTrip_id = _cursor.getString(_cursorIndexOfTripId);
            final String _tmpPickup_time;
            _tmpPickup_time = _cursor.getString(_cursorIndexOfPickupTime);
            final Integer _tmpTrip_duration;
            if (_cursor.isNull(_cursorIndexOfTripDuration)) {
              _tmpTrip_duration = null;
            } else {
              _tmpTrip_duration = _cursor.getInt(_cursorIndexOfTripDuration);
            }
            final Integer _tmpCost_wait;
            if (_cursor.isNull(_cursorIndexOfCostWait)) {
              _tmpCost_wait = null;
            } else {
              _tmpCost_wait = _cursor.getInt(_cursorIndexOfCostWait);
            }
            final Integer _tmpWait_time;
            if (_cursor.isNull(_cursorIndexOfWaitTime)) {
              _tmpWait_time = null;
            } else {
              _tmpWait_time = _cursor.getInt(_cursorIndexOfWaitTime);
            }
            final Boolean _tmpShow_waiting_info;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowWaitingInfo)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowWaitingInfo);
            }
            // Same three-way mapping as in getItem: NULL gives null, 0 gives false, and any other
            // number gives true.
            _tmpShow_waiting_info = _tmp == null ? null : _tmp != 0;
            final Integer _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpPhone_no;
            _tmpPhone_no = _cursor.getString(_cursorIndexOfPhoneNo);
            final Integer _tmpRating_avg;
            if (_cursor.isNull(_cursorIndexOfRatingAvg)) {
              _tmpRating_avg = null;
            } else {
              _tmpRating_avg = _cursor.getInt(_cursorIndexOfRatingAvg);
            }
            final String _tmpDriver_lat;
            _tmpDriver_lat = _cursor.getString(_cursorIndexOfDriverLat);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final TripState _tmpTrip_state;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTripState);
            // Uses the shared converter, so the emitted enum matches what getTripState returns for
            // the same row.
            _tmpTrip_state = __tripStateConverter.toEnum(_tmp_1);
            final boolean _tmpHasReviewed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasReviewed);
            _tmpHasReviewed = _tmp_2 != 0;
            _result = new TripStateEntity(_tmpId,_tmpMessage,_tmpFirst_name,_tmpLast_name,_tmpImage_url,_tmpSex_id,_tmpPayment_type,_tmpPrice,_tmpPrice_final,_tmpTrip_id,_tmpPickup_time,_tmpTrip_duration,_tmpCost_wait,_tmpWait_time,_tmpShow_waiting_info,_tmpDistance,_tmpStatus,_tmpPhone_no,_tmpRating_avg,_tmpDriver_lat,_tmpDuration,_tmpTrip_state,_tmpHasReviewed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays open for the next change-triggered
          // run.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public String getTripId() {
    // Reads only the trip_id column of the first row returned; null means the table has no rows.
    final String _sql = "SELECT trip_id FROM stateDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 works because the query selects exactly one column.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TripState getTripState() {
    // Returns the first row's state as an enum, or null when the table is empty.
    final String _sql = "SELECT trip_state FROM stateDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final TripState _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // The converter maps the stored number back to the same enum that insert or
        // updateTripState wrote.
        _result = __tripStateConverter.toEnum(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Boolean getHasbeenreviewed() {
    // Reads only the hasReviewed column of the first row.
    final String _sql = "SELECT hasReviewed FROM stateDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // A NULL column and an empty table both give a null result, so a caller cannot tell them
        // apart from the return value.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        // A stored 1 gives true and a stored 0 gives false, matching the values that insert and
        // updateHasReviewed write.
        _result = _tmp == null ? null : _tmp != 0;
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
