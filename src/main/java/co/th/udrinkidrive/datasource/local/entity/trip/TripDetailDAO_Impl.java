/*
 * Stores and reads trip records in the SQLite table tripDetailDB through Room, flattening each
 * TripEntity into one row of 32 columns. Writes go through a shared insert-or-replace adapter and
 * two reusable prepared statements, each run inside its own transaction on the RoomDatabase held
 * in __db. Reads map a cursor row back to a TripEntity, rebuilding the nested from-location,
 * to-location and customer objects from their prefixed columns and the stop list from a single
 * text column via LocationAddressConverter. The single-row reads look only at the first row of the
 * cursor and yield null when the table is empty, while itemFlow re-runs the same mapping each time
 * Room reports that tripDetailDB changed.
 */
package co.th.udrinkidrive.datasource.local.entity.trip;

import android.database.Cursor;

import co.th.udrinkidrive.datasource.local.entity.trip.converter.LocationAddressConverter;
import co.th.udrinkidrive.datasource.remote.model.location.LocationAddress;
import co.th.udrinkidrive.datasource.remote.model.trip.CustomerDetail;

import java.util.ArrayList;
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
 * Implements TripDetailDAO against one RoomDatabase; the adapter, both statements and the
 * converter are created once per instance and reused by every call, so repeated inserts and
 * queries share the same SQL objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDetailDAO_Impl implements TripDetailDAO {
  // Database that every method here runs on; its transaction, query and guard helpers are used by
  // all reads and writes.
  public final RoomDatabase __db;

  // Writes a whole TripEntity with INSERT OR REPLACE, so a row that clashes on a unique or primary
  // key is replaced instead of making the insert fail.
  public final EntityInsertionAdapter<TripEntity> __insertionAdapterOfTripEntity;

  // Turns the stop list into one text column and back; the same instance serves the insert binding
  // and both row mappings, so the two directions must stay in agreement.
  public final LocationAddressConverter __locationAddressConverter = new LocationAddressConverter();

  // Handed out through acquire and release so that repeated deleteAll calls reuse one statement
  // object.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Takes a single boolean bound as 1 or 0; its UPDATE has no WHERE clause, so it changes the
  // hasReviewed value of every row in the table.
  public final SharedSQLiteStatement __preparedStmtOfUpdateHasReviewed;

  // Builds the insertion adapter and the two shared statements, each tied to the given database so
  // its SQL runs there.
  public TripDetailDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripEntity = new EntityInsertionAdapter<TripEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers used in bind: tmp_id is 1, hasReviewed
        // 13, the five fromLocation columns 14 to 18, toLocation 19 to 23 and the nine customer
        // columns 24 to 32, so any column added or moved must be renumbered in bind as well.
        return "INSERT OR REPLACE INTO `tripDetailDB` (`tmp_id`,`_id`,`pickupDate`,`stopsLocation`,`distance`,`priceDistance`,`priceNet`,`discountPromotion`,`remark`,`runningNumber`,`bookType`,`promotionCode`,`hasReviewed`,`fromLocation_name`,`fromLocation_formatted_address`,`fromLocation_lat`,`fromLocation_lng`,`fromLocation_place_id`,`toLocation_name`,`toLocation_formatted_address`,`toLocation_lat`,`toLocation_lng`,`toLocation_place_id`,`customer_name`,`customer_phone`,`customer_transmission`,`customer_gender`,`customer_preferredDriverGender`,`customer_paymentType`,`customer_registerSource`,`customer_imei`,`customer_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 32 placeholders for one entity; every nullable field is bound as SQL NULL rather
      // than skipped, so a reused statement never keeps a value left over from a previously bound
      // entity.
      @Override
      public void bind(SupportSQLiteStatement stmt, TripEntity value) {
        // Values are bound on the statement itself
        final SupportSQLiteStatement _program = stmt;
        // tmp_id is a primitive long, so it is bound directly with no null check.
        _program.bindLong(1, value.getTmp_id());
        if (value.get_id() == null) {
          _program.bindNull(2);
        } else {
          _program.bindString(2, value.get_id());
        }
        if (value.getPickupDate() == null) {
          _program.bindNull(3);
        } else {
          _program.bindString(3, value.getPickupDate());
        }
        // The stop list is stored as a single string produced by the converter; a null result from
        // the converter becomes SQL NULL.
        final String _tmp = __locationAddressConverter.fromArrayList(value.getStopsLocation());
        if (_tmp == null) {
          _program.bindNull(4);
        } else {
          _program.bindString(4, _tmp);
        }
        // The four amount fields are nullable integers widened to long for binding, e.g. a
        // distance of 12 is stored as 12 and a missing distance as NULL.
        if (value.getDistance() == null) {
          _program.bindNull(5);
        } else {
          _program.bindLong(5, value.getDistance());
        }
        if (value.getPriceDistance() == null) {
          _program.bindNull(6);
        } else {
          _program.bindLong(6, value.getPriceDistance());
        }
        if (value.getPriceNet() == null) {
          _program.bindNull(7);
        } else {
          _program.bindLong(7, value.getPriceNet());
        }
        if (value.getDiscountPromotion() == null) {
          _program.bindNull(8);
        } else {
          _program.bindLong(8, value.getDiscountPromotion());
        }
        if (value.getRemark() == null) {
          _program.bindNull(9);
        } else {
          _program.bindString(9, value.getRemark());
        }
        if (value.getRunningNumber() == null) {
          _program.bindNull(10);
        } else {
          _program.bindString(10, value.getRunningNumber());
        }
        if (value.getBookType() == null) {
          _program.bindNull(11);
        } else {
          _program.bindString(11, value.getBookType());
        }
        if (value.getPromotionCode() == null) {
          _program.bindNull(12);
        } else {
          _program.bindString(12, value.getPromotionCode());
        }
        // SQLite has no boolean type, so hasReviewed is stored as 1 for true and 0 for false; this
        // path never writes NULL into that column.
        final int _tmp_1 = value.getHasReviewed() ? 1 : 0;
        _program.bindLong(13, _tmp_1);
        // The from-location is flattened into five prefixed columns; lat and lng are bound as
        // doubles and the other three as text.
        final LocationAddress _tmpFromLocation = value.getFromLocation();
        if (_tmpFromLocation != null) {
          if (_tmpFromLocation.getName() == null) {
            _program.bindNull(14);
          } else {
            _program.bindString(14, _tmpFromLocation.getName());
          }
          if (_tmpFromLocation.getFormatted_address() == null) {
            _program.bindNull(15);
          } else {
            _program.bindString(15, _tmpFromLocation.getFormatted_address());
          }
          if (_tmpFromLocation.getLat() == null) {
            _program.bindNull(16);
          } else {
            _program.bindDouble(16, _tmpFromLocation.getLat());
          }
          if (_tmpFromLocation.getLng() == null) {
            _program.bindNull(17);
          } else {
            _program.bindDouble(17, _tmpFromLocation.getLng());
          }
          if (_tmpFromLocation.getPlace_id() == null) {
            _program.bindNull(18);
          } else {
            _program.bindString(18, _tmpFromLocation.getPlace_id());
          }
        } else {
          // A missing from-location nulls all five of its columns, which the readers below turn
          // back into a null LocationAddress.
          _program.bindNull(14);
          _program.bindNull(15);
          _program.bindNull(16);
          _program.bindNull(17);
          _program.bindNull(18);
        }
        // Same flattening as the from-location, on placeholders 19 to 23.
        final LocationAddress _tmpToLocation = value.getToLocation();
        if (_tmpToLocation != null) {
          if (_tmpToLocation.getName() == null) {
            _program.bindNull(19);
          } else {
            _program.bindString(19, _tmpToLocation.getName());
          }
          if (_tmpToLocation.getFormatted_address() == null) {
            _program.bindNull(20);
          } else {
            _program.bindString(20, _tmpToLocation.getFormatted_address());
          }
          if (_tmpToLocation.getLat() == null) {
            _program.bindNull(21);
          } else {
            _program.bindDouble(21, _tmpToLocation.getLat());
          }
          if (_tmpToLocation.getLng() == null) {
            _program.bindNull(22);
          } else {
            _program.bindDouble(22, _tmpToLocation.getLng());
          }
          if (_tmpToLocation.getPlace_id() == null) {
            _program.bindNull(23);
          } else {
            _program.bindString(23, _tmpToLocation.getPlace_id());
          }
        } else {
          // A missing to-location binds all five of its columns as NULL.
          _program.bindNull(19);
          _program.bindNull(20);
          _program.bindNull(21);
          _program.bindNull(22);
          _program.bindNull(23);
        }
        // The customer spreads over nine columns; gender, preferred driver gender and register
        // source are integers, the other six are text.
        final CustomerDetail _tmpCustomer = value.getCustomer();
        if (_tmpCustomer != null) {
          if (_tmpCustomer.getName() == null) {
            _program.bindNull(24);
          } else {
            _program.bindString(24, _tmpCustomer.getName());
          }
          if (_tmpCustomer.getPhone() == null) {
            _program.bindNull(25);
          } else {
            _program.bindString(25, _tmpCustomer.getPhone());
          }
          if (_tmpCustomer.getTransmission() == null) {
            _program.bindNull(26);
          } else {
            _program.bindString(26, _tmpCustomer.getTransmission());
          }
          if (_tmpCustomer.getGender() == null) {
            _program.bindNull(27);
          } else {
            _program.bindLong(27, _tmpCustomer.getGender());
          }
          if (_tmpCustomer.getPreferredDriverGender() == null) {
            _program.bindNull(28);
          } else {
            _program.bindLong(28, _tmpCustomer.getPreferredDriverGender());
          }
          if (_tmpCustomer.getPaymentType() == null) {
            _program.bindNull(29);
          } else {
            _program.bindString(29, _tmpCustomer.getPaymentType());
          }
          if (_tmpCustomer.getRegisterSource() == null) {
            _program.bindNull(30);
          } else {
            _program.bindLong(30, _tmpCustomer.getRegisterSource());
          }
          if (_tmpCustomer.getImei() == null) {
            _program.bindNull(31);
          } else {
            _program.bindString(31, _tmpCustomer.getImei());
          }
          if (_tmpCustomer.getId() == null) {
            _program.bindNull(32);
          } else {
            _program.bindString(32, _tmpCustomer.getId());
          }
        } else {
          // A missing customer binds all nine customer columns as NULL, so no value from an
          // earlier entity stays on the reused statement.
          _program.bindNull(24);
          _program.bindNull(25);
          _program.bindNull(26);
          _program.bindNull(27);
          _program.bindNull(28);
          _program.bindNull(29);
          _program.bindNull(30);
          _program.bindNull(31);
          _program.bindNull(32);
        }
      }
    };
    // Removes every row of the table; it takes no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tripDetailDB";
        return _query;
      }
    };
    // Compiled with one placeholder for the new hasReviewed value.
    this.__preparedStmtOfUpdateHasReviewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tripDetailDB SET hasReviewed = ?";
        return _query;
      }
    };
  }

  // Writes one entity in its own transaction; if the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction in the finally block rolls the write back.
  @Override
  public void insert(final TripEntity item) {
    // Room's guard that this blocking call is not made from inside a suspending coroutine
    // transaction; it runs before any work so misuse fails before the database is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties tripDetailDB with the shared DELETE statement inside a transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only in the finally
    // block after endTransaction, so it goes back to the shared holder even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows that executeUpdateDelete returns is not passed to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise the delete
      // is rolled back.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Sets hasReviewed on every row to the given value, e.g. true binds 1 and false binds 0 into the
  // single placeholder; an empty table is left unchanged.
  @Override
  public void updateHasReviewed(final boolean hasReviewed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHasReviewed.acquire();
    int _argIndex = 1;
    final int _tmp = hasReviewed ? 1 : 0;
    // The value is bound before beginTransaction; placeholder numbering starts at 1, as SQLite
    // parameters do.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      // The count of updated rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHasReviewed.release(_stmt);
    }
  }

  // Loads one row of tripDetailDB as a TripEntity, or null when the table has no rows. The query
  // sets no ORDER BY or LIMIT, so with several rows only the first one the cursor yields is
  // mapped.
  @Override
  public TripEntity getItem() {
    final String _sql = "SELECT * from tripDetailDB";
    // The query has zero bind arguments; the pooled query object must be released, which the
    // finally block does together with closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading any value; a missing column
      // throws instead of reading the wrong index.
      final int _cursorIndexOfTmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmp_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPickupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDate");
      final int _cursorIndexOfStopsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "stopsLocation");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfPriceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDistance");
      final int _cursorIndexOfPriceNet = CursorUtil.getColumnIndexOrThrow(_cursor, "priceNet");
      final int _cursorIndexOfDiscountPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPromotion");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfRunningNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "runningNumber");
      final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
      final int _cursorIndexOfPromotionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionCode");
      final int _cursorIndexOfHasReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReviewed");
      // Prefixed columns hold the flattened embedded objects; index variables with a _1 suffix
      // point at toLocation columns except _cursorIndexOfId_1, which is customer_id, and
      // _cursorIndexOfName_2 is customer_name.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocation_name");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocation_formatted_address");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocation_lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocation_lng");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocation_place_id");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "toLocation_name");
      final int _cursorIndexOfFormattedAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "toLocation_formatted_address");
      final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "toLocation_lat");
      final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "toLocation_lng");
      final int _cursorIndexOfPlaceId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "toLocation_place_id");
      final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfTransmission = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_transmission");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_gender");
      final int _cursorIndexOfPreferredDriverGender = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_preferredDriverGender");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_paymentType");
      final int _cursorIndexOfRegisterSource = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_registerSource");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_imei");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final TripEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null result at the end.
      if (_cursor.moveToFirst()) {
        final long _tmpTmp_id;
        // tmp_id is read without a null check, matching the primitive long it feeds.
        _tmpTmp_id = _cursor.getLong(_cursorIndexOfTmpId);
        final String _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPickupDate;
        if (_cursor.isNull(_cursorIndexOfPickupDate)) {
          _tmpPickupDate = null;
        } else {
          _tmpPickupDate = _cursor.getString(_cursorIndexOfPickupDate);
        }
        final ArrayList<LocationAddress> _tmpStopsLocation;
        // The raw text is passed to the converter even when it is null, so the converter alone
        // decides what a NULL stop list becomes.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStopsLocation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStopsLocation);
        }
        _tmpStopsLocation = __locationAddressConverter.fromString(_tmp);
        // Amounts go back through getInt into Integer only after an isNull check, so a NULL column
        // stays null instead of turning into 0.
        final Integer _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        }
        final Integer _tmpPriceDistance;
        if (_cursor.isNull(_cursorIndexOfPriceDistance)) {
          _tmpPriceDistance = null;
        } else {
          _tmpPriceDistance = _cursor.getInt(_cursorIndexOfPriceDistance);
        }
        final Integer _tmpPriceNet;
        if (_cursor.isNull(_cursorIndexOfPriceNet)) {
          _tmpPriceNet = null;
        } else {
          _tmpPriceNet = _cursor.getInt(_cursorIndexOfPriceNet);
        }
        final Integer _tmpDiscountPromotion;
        if (_cursor.isNull(_cursorIndexOfDiscountPromotion)) {
          _tmpDiscountPromotion = null;
        } else {
          _tmpDiscountPromotion = _cursor.getInt(_cursorIndexOfDiscountPromotion);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpRunningNumber;
        if (_cursor.isNull(_cursorIndexOfRunningNumber)) {
          _tmpRunningNumber = null;
        } else {
          _tmpRunningNumber = _cursor.getString(_cursorIndexOfRunningNumber);
        }
        final String _tmpBookType;
        if (_cursor.isNull(_cursorIndexOfBookType)) {
          _tmpBookType = null;
        } else {
          _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
        }
        final String _tmpPromotionCode;
        if (_cursor.isNull(_cursorIndexOfPromotionCode)) {
          _tmpPromotionCode = null;
        } else {
          _tmpPromotionCode = _cursor.getString(_cursorIndexOfPromotionCode);
        }
        final boolean _tmpHasReviewed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasReviewed);
        // Any nonzero stored value counts as true, e.g. 1 gives true and 0 gives false.
        _tmpHasReviewed = _tmp_1 != 0;
        final LocationAddress _tmpFromLocation;
        // A LocationAddress is built only if at least one of its five columns is non-NULL; with
        // all five NULL the field is null. So a from-location written with every field null reads
        // back as null, not as an empty object.
        if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfFormattedAddress) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfPlaceId))) {
          _tmpFromLocation = new LocationAddress();
          // Text fields are taken straight from getString, while lat and lng below are checked
          // with isNull first so that a NULL coordinate stays null.
          _tmpFromLocation.setName(_cursor.getString(_cursorIndexOfName));
          _tmpFromLocation.setFormatted_address(_cursor.getString(_cursorIndexOfFormattedAddress));
          final Double _tmpLat;
          if (_cursor.isNull(_cursorIndexOfLat)) {
            _tmpLat = null;
          } else {
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          }
          _tmpFromLocation.setLat(_tmpLat);
          final Double _tmpLng;
          if (_cursor.isNull(_cursorIndexOfLng)) {
            _tmpLng = null;
          } else {
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
          }
          _tmpFromLocation.setLng(_tmpLng);
          _tmpFromLocation.setPlace_id(_cursor.getString(_cursorIndexOfPlaceId));
        } else {
          _tmpFromLocation = null;
        }
        final LocationAddress _tmpToLocation;
        // Same all-NULL rule for the five toLocation columns.
        if (! (_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfFormattedAddress_1) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1) && _cursor.isNull(_cursorIndexOfPlaceId_1))) {
          _tmpToLocation = new LocationAddress();
          _tmpToLocation.setName(_cursor.getString(_cursorIndexOfName_1));
          _tmpToLocation.setFormatted_address(_cursor.getString(_cursorIndexOfFormattedAddress_1));
          final Double _tmpLat_1;
          if (_cursor.isNull(_cursorIndexOfLat_1)) {
            _tmpLat_1 = null;
          } else {
            _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
          }
          _tmpToLocation.setLat(_tmpLat_1);
          final Double _tmpLng_1;
          if (_cursor.isNull(_cursorIndexOfLng_1)) {
            _tmpLng_1 = null;
          } else {
            _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
          }
          _tmpToLocation.setLng(_tmpLng_1);
          _tmpToLocation.setPlace_id(_cursor.getString(_cursorIndexOfPlaceId_1));
        } else {
          _tmpToLocation = null;
        }
        final CustomerDetail _tmpCustomer;
        // The customer is null only when all nine customer columns are NULL; a single non-NULL
        // column, e.g. just customer_phone, yields a CustomerDetail whose other eight fields are
        // null.
        if (! (_cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfTransmission) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfPreferredDriverGender) && _cursor.isNull(_cursorIndexOfPaymentType) && _cursor.isNull(_cursorIndexOfRegisterSource) && _cursor.isNull(_cursorIndexOfImei) && _cursor.isNull(_cursorIndexOfId_1))) {
          _tmpCustomer = new CustomerDetail();
          _tmpCustomer.setName(_cursor.getString(_cursorIndexOfName_2));
          _tmpCustomer.setPhone(_cursor.getString(_cursorIndexOfPhone));
          _tmpCustomer.setTransmission(_cursor.getString(_cursorIndexOfTransmission));
          final Integer _tmpGender;
          if (_cursor.isNull(_cursorIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
          }
          _tmpCustomer.setGender(_tmpGender);
          final Integer _tmpPreferredDriverGender;
          if (_cursor.isNull(_cursorIndexOfPreferredDriverGender)) {
            _tmpPreferredDriverGender = null;
          } else {
            _tmpPreferredDriverGender = _cursor.getInt(_cursorIndexOfPreferredDriverGender);
          }
          _tmpCustomer.setPreferredDriverGender(_tmpPreferredDriverGender);
          _tmpCustomer.setPaymentType(_cursor.getString(_cursorIndexOfPaymentType));
          final Integer _tmpRegisterSource;
          if (_cursor.isNull(_cursorIndexOfRegisterSource)) {
            _tmpRegisterSource = null;
          } else {
            _tmpRegisterSource = _cursor.getInt(_cursorIndexOfRegisterSource);
          }
          _tmpCustomer.setRegisterSource(_tmpRegisterSource);
          _tmpCustomer.setImei(_cursor.getString(_cursorIndexOfImei));
          _tmpCustomer.setId(_cursor.getString(_cursorIndexOfId_1));
        } else {
          _tmpCustomer = null;
        }
        // Arguments follow the TripEntity constructor order, which differs from the column order:
        // fromLocation sits between _id and pickupDate, toLocation and stopsLocation follow
        // pickupDate, and customer comes before promotionCode, so reordering either side needs
        // this call changed in both mapping blocks.
        _result = new TripEntity(_tmpTmp_id,_tmp_id,_tmpFromLocation,_tmpPickupDate,_tmpToLocation,_tmpStopsLocation,_tmpDistance,_tmpPriceDistance,_tmpPriceNet,_tmpDiscountPromotion,_tmpRemark,_tmpRunningNumber,_tmpBookType,_tmpCustomer,_tmpPromotionCode,_tmpHasReviewed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads hasReviewed from the first row only; returns null for an empty table or a NULL value,
  // true for any nonzero value and false for 0.
  @Override
  public Boolean getHasbeenreviewed() {
    // Selects only the hasReviewed column, so none of the nested objects is built.
    final String _sql = "SELECT hasReviewed FROM tripDetailDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        // Column 0 is the only selected column, so no lookup by name is needed.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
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

  // Returns _id of the first row, or null when the table is empty or that column is NULL; the two
  // cases cannot be told apart from the result.
  @Override
  public String getItemId() {
    // Selects only _id, so the cursor has one column read at index 0.
    final String _sql = "SELECT _id FROM tripDetailDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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

  // Returns a Flow that runs the SELECT when collected and again each time Room marks tripDetailDB
  // as changed, emitting the mapped first row or null for an empty table.
  @Override
  public kotlinx.coroutines.flow.Flow<TripEntity> itemFlow() {
    final String _sql = "SELECT * from tripDetailDB";
    // The query object is created once and shared by every run of the callable, so it is not
    // released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each query outside a transaction; the table-name array lists the tables whose
    // changes make the flow query again.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"tripDetailDB"}, new Callable<TripEntity>() {
      @Override
      public TripEntity call() throws Exception {
        // Runs on each emission; the cursor is closed after every run, but the statement stays
        // alive for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The mapping from here to the result matches getItem step for step, including the
          // all-NULL rule for embedded objects, so a change to one must be made in the other.
          final int _cursorIndexOfTmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmp_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPickupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDate");
          final int _cursorIndexOfStopsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "stopsLocation");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfPriceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDistance");
          final int _cursorIndexOfPriceNet = CursorUtil.getColumnIndexOrThrow(_cursor, "priceNet");
          final int _cursorIndexOfDiscountPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPromotion");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfRunningNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "runningNumber");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
          final int _cursorIndexOfPromotionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionCode");
          final int _cursorIndexOfHasReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReviewed");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocation_name");
          final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocation_formatted_address");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocation_lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocation_lng");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLocation_place_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "toLocation_name");
          final int _cursorIndexOfFormattedAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "toLocation_formatted_address");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "toLocation_lat");
          final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "toLocation_lng");
          final int _cursorIndexOfPlaceId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "toLocation_place_id");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
          final int _cursorIndexOfTransmission = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_transmission");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_gender");
          final int _cursorIndexOfPreferredDriverGender = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_preferredDriverGender");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_paymentType");
          final int _cursorIndexOfRegisterSource = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_registerSource");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_imei");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final TripEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpTmp_id;
            _tmpTmp_id = _cursor.getLong(_cursorIndexOfTmpId);
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPickupDate;
            if (_cursor.isNull(_cursorIndexOfPickupDate)) {
              _tmpPickupDate = null;
            } else {
              _tmpPickupDate = _cursor.getString(_cursorIndexOfPickupDate);
            }
            final ArrayList<LocationAddress> _tmpStopsLocation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStopsLocation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStopsLocation);
            }
            // The same converter instance as the insert path turns the stored text back into a
            // list.
            _tmpStopsLocation = __locationAddressConverter.fromString(_tmp);
            final Integer _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            }
            final Integer _tmpPriceDistance;
            if (_cursor.isNull(_cursorIndexOfPriceDistance)) {
              _tmpPriceDistance = null;
            } else {
              _tmpPriceDistance = _cursor.getInt(_cursorIndexOfPriceDistance);
            }
            final Integer _tmpPriceNet;
            if (_cursor.isNull(_cursorIndexOfPriceNet)) {
              _tmpPriceNet = null;
            } else {
              _tmpPriceNet = _cursor.getInt(_cursorIndexOfPriceNet);
            }
            final Integer _tmpDiscountPromotion;
            if (_cursor.isNull(_cursorIndexOfDiscountPromotion)) {
              _tmpDiscountPromotion = null;
            } else {
              _tmpDiscountPromotion = _cursor.getInt(_cursorIndexOfDiscountPromotion);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpRunningNumber;
            if (_cursor.isNull(_cursorIndexOfRunningNumber)) {
              _tmpRunningNumber = null;
            } else {
              _tmpRunningNumber = _cursor.getString(_cursorIndexOfRunningNumber);
            }
            final String _tmpBookType;
            if (_cursor.isNull(_cursorIndexOfBookType)) {
              _tmpBookType = null;
            } else {
              _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
            }
            final String _tmpPromotionCode;
            if (_cursor.isNull(_cursorIndexOfPromotionCode)) {
              _tmpPromotionCode = null;
            } else {
              _tmpPromotionCode = _cursor.getString(_cursorIndexOfPromotionCode);
            }
            final boolean _tmpHasReviewed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasReviewed);
            // Nonzero means true, as in getItem.
            _tmpHasReviewed = _tmp_1 != 0;
            final LocationAddress _tmpFromLocation;
            if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfFormattedAddress) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfPlaceId))) {
              _tmpFromLocation = new LocationAddress();
              _tmpFromLocation.setName(_cursor.getString(_cursorIndexOfName));
              _tmpFromLocation.setFormatted_address(_cursor.getString(_cursorIndexOfFormattedAddress));
              final Double _tmpLat;
              if (_cursor.isNull(_cursorIndexOfLat)) {
                _tmpLat = null;
              } else {
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              }
              _tmpFromLocation.setLat(_tmpLat);
              final Double _tmpLng;
              if (_cursor.isNull(_cursorIndexOfLng)) {
                _tmpLng = null;
              } else {
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
              }
              _tmpFromLocation.setLng(_tmpLng);
              _tmpFromLocation.setPlace_id(_cursor.getString(_cursorIndexOfPlaceId));
            } else {
              _tmpFromLocation = null;
            }
            final LocationAddress _tmpToLocation;
            if (! (_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfFormattedAddress_1) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1) && _cursor.isNull(_cursorIndexOfPlaceId_1))) {
              _tmpToLocation = new LocationAddress();
              _tmpToLocation.setName(_cursor.getString(_cursorIndexOfName_1));
              _tmpToLocation.setFormatted_address(_cursor.getString(_cursorIndexOfFormattedAddress_1));
              final Double _tmpLat_1;
              if (_cursor.isNull(_cursorIndexOfLat_1)) {
                _tmpLat_1 = null;
              } else {
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
              }
              _tmpToLocation.setLat(_tmpLat_1);
              final Double _tmpLng_1;
              if (_cursor.isNull(_cursorIndexOfLng_1)) {
                _tmpLng_1 = null;
              } else {
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
              }
              _tmpToLocation.setLng(_tmpLng_1);
              _tmpToLocation.setPlace_id(_cursor.getString(_cursorIndexOfPlaceId_1));
            } else {
              _tmpToLocation = null;
            }
            final CustomerDetail _tmpCustomer;
            // Customer is rebuilt only when at least one of its nine columns holds a value.
            if (! (_cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfTransmission) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfPreferredDriverGender) && _cursor.isNull(_cursorIndexOfPaymentType) && _cursor.isNull(_cursorIndexOfRegisterSource) && _cursor.isNull(_cursorIndexOfImei) && _cursor.isNull(_cursorIndexOfId_1))) {
              _tmpCustomer = new CustomerDetail();
              _tmpCustomer.setName(_cursor.getString(_cursorIndexOfName_2));
              _tmpCustomer.setPhone(_cursor.getString(_cursorIndexOfPhone));
              _tmpCustomer.setTransmission(_cursor.getString(_cursorIndexOfTransmission));
              final Integer _tmpGender;
              if (_cursor.isNull(_cursorIndexOfGender)) {
                _tmpGender = null;
              } else {
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
              }
              _tmpCustomer.setGender(_tmpGender);
              final Integer _tmpPreferredDriverGender;
              if (_cursor.isNull(_cursorIndexOfPreferredDriverGender)) {
                _tmpPreferredDriverGender = null;
              } else {
                _tmpPreferredDriverGender = _cursor.getInt(_cursorIndexOfPreferredDriverGender);
              }
              _tmpCustomer.setPreferredDriverGender(_tmpPreferredDriverGender);
              _tmpCustomer.setPaymentType(_cursor.getString(_cursorIndexOfPaymentType));
              final Integer _tmpRegisterSource;
              if (_cursor.isNull(_cursorIndexOfRegisterSource)) {
                _tmpRegisterSource = null;
              } else {
                _tmpRegisterSource = _cursor.getInt(_cursorIndexOfRegisterSource);
              }
              _tmpCustomer.setRegisterSource(_tmpRegisterSource);
              _tmpCustomer.setImei(_cursor.getString(_cursorIndexOfImei));
              _tmpCustomer.setId(_cursor.getString(_cursorIndexOfId_1));
            } else {
              _tmpCustomer = null;
            }
            // Same constructor argument order as in getItem.
            _result = new TripEntity(_tmpTmp_id,_tmp_id,_tmpFromLocation,_tmpPickupDate,_tmpToLocation,_tmpStopsLocation,_tmpDistance,_tmpPriceDistance,_tmpPriceNet,_tmpDiscountPromotion,_tmpRemark,_tmpRunningNumber,_tmpBookType,_tmpCustomer,_tmpPromotionCode,_tmpHasReviewed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the shared query is released in finalize.
          _cursor.close();
        }
      }

      // Releases the shared query when the callable is garbage-collected, since the flow may call
      // it any number of times before that.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
