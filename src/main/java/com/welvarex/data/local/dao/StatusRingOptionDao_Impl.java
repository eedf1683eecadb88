/*
 * Implements StatusRingOptionDao against a RoomDatabase. Writes go through two objects built once
 * in the constructor: an EntityInsertionAdapter that binds each StatusRingOption into an INSERT OR
 * REPLACE, and a SharedSQLiteStatement that holds the UPDATE. Each write method wraps its work in
 * beginTransaction, setTransactionSuccessful and endTransaction. The three reads each acquire a
 * RoomSQLiteQuery, bind arguments immediately, and return a Maybe whose Callable builds
 * StatusRingOption objects from a cursor. Ids and type are set through public fields, and message,
 * time and unit through setters.
 */
package com.welvarex.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvarex.data.model.entity.StatusRingOption;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over the status_ring_option table. Writes run inside a database transaction. Reads are
 * wrapped in Maybe, so the query runs only on subscribe, once for each subscription.
 */
public final class StatusRingOptionDao_Impl implements StatusRingOptionDao {
  /**
   * Used by every read and by the begin, mark-successful and end transaction calls around each
   * write.
   */
  public final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every saveStatusRingOptions call.
   */
  public final EntityInsertionAdapter __insertionAdapterOfStatusRingOption;

  /**
   * Holds the UPDATE used by updateUserProfileRingOption. Each use acquires it and releases it
   * afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUserProfileRingOption;

  /**
   * Stores the database and creates the two write helpers. The constructor itself runs no SQL.
   */
  public StatusRingOptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Turns each StatusRingOption into one row. Bind positions 1 to 6 must follow the column list
    // in createQuery exactly.
    this.__insertionAdapterOfStatusRingOption = new EntityInsertionAdapter<StatusRingOption>(__db) {
      // The column order here fixes the bind positions used in bind: 1 status_information_id, 2
      // ring_option_id, 3 status_type, 4 sms_message, 5 time, 6 timeUnit.
      @Override
      public String createQuery() {
        // OR REPLACE removes a row that clashes on a unique key and writes the new one in its
        // place, so saving the same key again overwrites instead of failing.
        return "INSERT OR REPLACE INTO `status_ring_option`(`status_information_id`,`ring_option_id`,`status_type`,`sms_message`,`time`,`timeUnit`) VALUES (?,?,?,?,?,?)";
      }

      // Called once per list element on the same statement. All six positions are bound each time,
      // so no value carries over from the previous element.
      @Override
      public void bind(SupportSQLiteStatement stmt, StatusRingOption value) {
        // Nullable strings become SQL NULL. Time at position 5 is always bound as a number, never
        // NULL.
        if (value.statusInformationId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.statusInformationId);
        }
        if (value.ringOptionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ringOptionId);
        }
        if (value.statusType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.statusType);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        // getTime is bound with bindLong, so time is written as an integer value.
        stmt.bindLong(5, value.getTime());
        if (value.getTimeUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimeUnit());
        }
      }
    };
    // A shared statement is compiled once and reused, so each acquire must be matched by a
    // release.
    this.__preparedStmtOfUpdateUserProfileRingOption = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders bind in this SQL order: message, time, unit, ring option, then id.
        // Reordering the SET list means reordering the binds below. A null id compares as = NULL,
        // which matches no row.
        final String _query = "UPDATE status_ring_option SET sms_message = ?, time = ?, timeUnit = ?, ring_option_id = ? WHERE status_information_id = ?";
        return _query;
      }
    };
  }

  /**
   * Blocks the calling thread until the transaction has ended. It reports nothing about how many
   * rows were written or replaced.
   */
  @Override
  public void saveStatusRingOptions(List<StatusRingOption> statusRingOptions) {
    // All rows are written in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole list. An empty list commits nothing.
    __db.beginTransaction();
    try {
      // The adapter binds and executes each element in turn on one reused statement, so list order
      // is insert order. When two elements clash on a unique key, the later one replaces the
      // earlier.
      __insertionAdapterOfStatusRingOption.insert(statusRingOptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Example: (Busy, 15.0, min, r2, s1) sets sms_message to Busy, time to 15.0, timeUnit to min and
   * ring_option_id to r2 on every row whose status_information_id is s1.
   */
  @Override
  public void updateUserProfileRingOption(String smsMessage, double time, String timeUnit,
      String ringOptionId, String statusInformationId) {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement goes back for reuse even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserProfileRingOption.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (smsMessage == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, smsMessage);
      }
      _argIndex = 2;
      // Position 2 has no null branch because time is a primitive double and always binds as a
      // number.
      _stmt.bindDouble(_argIndex, time);
      _argIndex = 3;
      if (timeUnit == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, timeUnit);
      }
      _argIndex = 4;
      if (ringOptionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, ringOptionId);
      }
      _argIndex = 5;
      if (statusInformationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, statusInformationId);
      }
      // The affected-row count is discarded. An id with no row updates nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      // Reached only if executeUpdateDelete returned normally. Otherwise endTransaction rolls the
      // transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserProfileRingOption.release(_stmt);
    }
  }

  /**
   * Reads the whole table once per subscription. Later changes are not pushed to an existing
   * subscriber.
   */
  @Override
  public Maybe<List<StatusRingOption>> getAllStatusRingOption() {
    final String _sql = "SELECT * FROM status_ring_option";
    // Acquired and bound when the method is called, not on subscribe. Every subscription reuses
    // this same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<StatusRingOption>>() {
      @Override
      public List<StatusRingOption> call() throws Exception {
        // Runs the query acquired when getAllStatusRingOption was called. Each subscription opens
        // its own cursor.
        final Cursor _cursor = __db.query(_statement);
        // try/finally closes the cursor whether mapping succeeds or throws. An exception reaches
        // the subscriber as an error.
        try {
          final int _cursorIndexOfStatusInformationId = _cursor.getColumnIndexOrThrow("status_information_id");
          final int _cursorIndexOfRingOptionId = _cursor.getColumnIndexOrThrow("ring_option_id");
          final int _cursorIndexOfStatusType = _cursor.getColumnIndexOrThrow("status_type");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("sms_message");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTimeUnit = _cursor.getColumnIndexOrThrow("timeUnit");
          // The list is never null, so the Maybe always succeeds. It carries an empty list when
          // the table has no rows.
          final List<StatusRingOption> _result = new ArrayList<StatusRingOption>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited once and an empty
          // table skips the loop.
          while(_cursor.moveToNext()) {
            final StatusRingOption _item;
            _item = new StatusRingOption();
            // Ids and status_type go into public fields directly, while message, time and unit go
            // through setters.
            _item.statusInformationId = _cursor.getString(_cursorIndexOfStatusInformationId);
            _item.ringOptionId = _cursor.getString(_cursorIndexOfRingOptionId);
            _item.statusType = _cursor.getString(_cursorIndexOfStatusType);
            _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
            // time is read with getInt, so the value given to setTime is an int.
            _item.setTime(_cursor.getInt(_cursorIndexOfTime));
            _item.setTimeUnit(_cursor.getString(_cursorIndexOfTimeUnit));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same mapping as getAllStatusRingOption, limited to rows whose status_type equals the bound
   * value.
   */
  @Override
  public Maybe<List<StatusRingOption>> getStatusRingOption(String statusType) {
    final String _sql = "SELECT * FROM status_ring_option WHERE status_type = ?";
    // A null statusType compares as = NULL and yields an empty list, not an error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (statusType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusType);
    }
    return Maybe.fromCallable(new Callable<List<StatusRingOption>>() {
      @Override
      public List<StatusRingOption> call() throws Exception {
        // Runs the query bound when getStatusRingOption was called, so every subscription filters
        // on that same statusType.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfStatusInformationId = _cursor.getColumnIndexOrThrow("status_information_id");
          final int _cursorIndexOfRingOptionId = _cursor.getColumnIndexOrThrow("ring_option_id");
          final int _cursorIndexOfStatusType = _cursor.getColumnIndexOrThrow("status_type");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("sms_message");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTimeUnit = _cursor.getColumnIndexOrThrow("timeUnit");
          // A type with no rows gives an empty list, which the Maybe still delivers as a success.
          final List<StatusRingOption> _result = new ArrayList<StatusRingOption>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StatusRingOption _item;
            _item = new StatusRingOption();
            _item.statusInformationId = _cursor.getString(_cursorIndexOfStatusInformationId);
            _item.ringOptionId = _cursor.getString(_cursorIndexOfRingOptionId);
            _item.statusType = _cursor.getString(_cursorIndexOfStatusType);
            _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
            _item.setTime(_cursor.getInt(_cursorIndexOfTime));
            _item.setTimeUnit(_cursor.getString(_cursorIndexOfTimeUnit));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Example: with rows for s1 and s2, id s1 yields the s1 row, while id s3 yields a Maybe that
   * completes without emitting.
   */
  @Override
  public Maybe<StatusRingOption> getStatusRingOptionById(String statusInformationId) {
    final String _sql = "SELECT * FROM status_ring_option WHERE status_information_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (statusInformationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusInformationId);
    }
    // When the callable returns null, Maybe.fromCallable completes without a value. A missing id
    // therefore shows up as an empty Maybe, not an error.
    return Maybe.fromCallable(new Callable<StatusRingOption>() {
      @Override
      public StatusRingOption call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfStatusInformationId = _cursor.getColumnIndexOrThrow("status_information_id");
          final int _cursorIndexOfRingOptionId = _cursor.getColumnIndexOrThrow("ring_option_id");
          final int _cursorIndexOfStatusType = _cursor.getColumnIndexOrThrow("status_type");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("sms_message");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTimeUnit = _cursor.getColumnIndexOrThrow("timeUnit");
          // _result is final and assigned in both branches, so a null comes only from the no-row
          // branch.
          final StatusRingOption _result;
          // Only the first matching row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new StatusRingOption();
            _result.statusInformationId = _cursor.getString(_cursorIndexOfStatusInformationId);
            _result.ringOptionId = _cursor.getString(_cursorIndexOfRingOptionId);
            _result.statusType = _cursor.getString(_cursorIndexOfStatusType);
            _result.setMessage(_cursor.getString(_cursorIndexOfMessage));
            _result.setTime(_cursor.getInt(_cursorIndexOfTime));
            _result.setTimeUnit(_cursor.getString(_cursorIndexOfTimeUnit));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
