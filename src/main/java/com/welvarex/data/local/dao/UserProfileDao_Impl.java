/*
 * Implements the user profile DAO over a RoomDatabase. Writes use statements prepared once in the
 * constructor and reused, while each read builds its own pooled query. Each write opens a
 * transaction, binds arguments in the SQL's placeholder order, executes, marks success and ends
 * the transaction in finally, so an exception rolls it back; shared statements are then released
 * for reuse. Reads map the first cursor row to a UserProfile, turning stored integers back into
 * booleans. The Flowable version re-queries when the table changes; the Single version runs once
 * and fails when there is no row.
 */
package com.welvarex.data.local.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvarex.data.model.entity.UserProfile;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class UserProfileDao_Impl implements UserProfileDao {
  /**
   * The database every statement and query in this class runs against; it also supplies the
   * transactions.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the 14-column INSERT OR REPLACE used by saveUserProfileInformation.
   */
  public final EntityInsertionAdapter __insertionAdapterOfUserProfile;

  /**
   * Reusable DELETE by id; acquire it before binding and release it after use so later calls can
   * share it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteUserProfileInformation;

  /**
   * Reusable seven-argument partial UPDATE; shared the same way as the delete statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUserProfileInformation;

  /**
   * Reusable two-argument UPDATE of the name column only.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUserProfileName;

  /**
   * No SQL runs here; each wrapper only supplies its query text through createQuery.
   */
  public UserProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind indexes below: 1 is id, 2 is_blocked, 3 is_deleted,
        // and so on to 14 is_user_busy. Adding a column means changing both this text and bind.
        return "INSERT OR REPLACE INTO `user_information_table`(`id`,`is_blocked`,`is_deleted`,`selected_status_id`,`selected_status_type`,`name`,`default_user_ring_option`,`phone_number`,`sms_message`,`time`,`timeUnit`,`fcm_token`,`is_logged_out`,`is_user_busy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        // Null strings are bound as SQL NULL through a separate call, because bindString rejects
        // null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. For example, a blocked user writes 1 into is_blocked, and
        // the readers below map any nonzero value back to true.
        _tmp = value.isBlocked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getSelectedStatusId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSelectedStatusId());
        }
        if (value.getSelectedStatusType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSelectedStatusType());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getDefaultRingOptions() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDefaultRingOptions());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoneNumber());
        }
        if (value.getSmsMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSmsMessage());
        }
        // time and the four flags are primitives, so unlike the string columns they never bind
        // NULL.
        stmt.bindLong(10, value.getTime());
        if (value.getTimeUnit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeUnit());
        }
        if (value.getFcmToken() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFcmToken());
        }
        final int _tmp_2;
        _tmp_2 = value.isLoggedOut() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isUserBusy() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
      }
    };
    this.__preparedStmtOfDeleteUserProfileInformation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_information_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserProfileInformation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SQL order differs from the method signature: statusDocumentId binds first and userId
        // last, so the indexes below follow this text, not the parameter list.
        final String _query = "UPDATE user_information_table SET selected_status_id = ?, selected_status_type = ?, sms_message = ?, time = ?, timeUnit = ?, default_user_ring_option = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserProfileName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_information_table SET name = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveUserProfileInformation(UserProfile userProfile) {
    // The insert runs inside a transaction; if it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfile.insert(userProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserProfileInformation(String userId) {
    // Acquired before the try, so the finally block can release it even when binding or execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserProfileInformation.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null userId binds NULL, and id = NULL matches no row in SQL, so the delete then removes
      // nothing.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // The affected row count is discarded, so deleting an id that is not stored completes
      // without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released on every path so the next caller can reuse the shared statement.
      __preparedStmtOfDeleteUserProfileInformation.release(_stmt);
    }
  }

  @Override
  public void updateUserProfileInformation(String message, int time, String timeUnit,
      String selectedRingOptionId, String statusDocumentId, String statusType, String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserProfileInformation.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (statusDocumentId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, statusDocumentId);
      }
      _argIndex = 2;
      if (statusType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, statusType);
      }
      _argIndex = 3;
      if (message == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, message);
      }
      _argIndex = 4;
      // The int time is widened to long for binding at index 4.
      _stmt.bindLong(_argIndex, time);
      _argIndex = 5;
      if (timeUnit == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, timeUnit);
      }
      _argIndex = 6;
      if (selectedRingOptionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, selectedRingOptionId);
      }
      _argIndex = 7;
      // As with the delete, a null or unknown userId leaves every row unchanged, and no error
      // reports it.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserProfileInformation.release(_stmt);
    }
  }

  @Override
  public void updateUserProfileName(String userName, String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserProfileName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (userName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userName);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // Zero updated rows is not treated as failure, so the caller cannot tell whether the name
      // changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserProfileName.release(_stmt);
    }
  }

  @Override
  public Flowable<UserProfile> getUserProfileInformation(String userId) {
    final String _sql = "SELECT * FROM user_information_table WHERE id = ?";
    // Pooled query with one argument slot. It is bound now, before the Flowable exists, so every
    // re-run uses the same userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The table name list tells Room which table's invalidations trigger a new query and emission.
    return RxRoom.createFlowable(__db, new String[]{"user_information_table"}, new Callable<UserProfile>() {
      @Override
      public UserProfile call() throws Exception {
        // Runs once per emission; the cursor is closed in finally even if a column lookup throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails if the result lacks a named column, so this mapping must
          // track the table schema.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("is_blocked");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
          final int _cursorIndexOfSelectedStatusId = _cursor.getColumnIndexOrThrow("selected_status_id");
          final int _cursorIndexOfSelectedStatusType = _cursor.getColumnIndexOrThrow("selected_status_type");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDefaultRingOptions = _cursor.getColumnIndexOrThrow("default_user_ring_option");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfSmsMessage = _cursor.getColumnIndexOrThrow("sms_message");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTimeUnit = _cursor.getColumnIndexOrThrow("timeUnit");
          final int _cursorIndexOfFcmToken = _cursor.getColumnIndexOrThrow("fcm_token");
          final int _cursorIndexOfLoggedOut = _cursor.getColumnIndexOrThrow("is_logged_out");
          final int _cursorIndexOfUserBusy = _cursor.getColumnIndexOrThrow("is_user_busy");
          final UserProfile _result;
          // Only the first row is read; any further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new UserProfile();
            _result.id = _cursor.getString(_cursorIndexOfId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlocked);
            _result.setBlocked(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _result.setDeleted(_tmp_1 != 0);
            _result.setSelectedStatusId(_cursor.getString(_cursorIndexOfSelectedStatusId));
            _result.setSelectedStatusType(_cursor.getString(_cursorIndexOfSelectedStatusType));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setDefaultRingOptions(_cursor.getString(_cursorIndexOfDefaultRingOptions));
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setSmsMessage(_cursor.getString(_cursorIndexOfSmsMessage));
            // time is read with getInt, matching the int written by bind and the update.
            _result.setTime(_cursor.getInt(_cursorIndexOfTime));
            _result.setTimeUnit(_cursor.getString(_cursorIndexOfTimeUnit));
            _result.setFcmToken(_cursor.getString(_cursorIndexOfFcmToken));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLoggedOut);
            _result.setLoggedOut(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUserBusy);
            _result.setUserBusy(_tmp_3 != 0);
          } else {
            // With no matching row the callable yields null rather than throwing, unlike the
            // Single variant below.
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

  /**
   * Uses the same row mapping as the Flowable path, but runs once per subscription with no table
   * observation.
   */
  @Override
  public Single<UserProfile> getUserProfileInformationOnce(String userId) {
    final String _sql = "SELECT * FROM user_information_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // fromCallable defers the query until subscription, so the statement bound now is read later
    // on the subscribing thread.
    return Single.fromCallable(new Callable<UserProfile>() {
      @Override
      public UserProfile call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("is_blocked");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
          final int _cursorIndexOfSelectedStatusId = _cursor.getColumnIndexOrThrow("selected_status_id");
          final int _cursorIndexOfSelectedStatusType = _cursor.getColumnIndexOrThrow("selected_status_type");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDefaultRingOptions = _cursor.getColumnIndexOrThrow("default_user_ring_option");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfSmsMessage = _cursor.getColumnIndexOrThrow("sms_message");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTimeUnit = _cursor.getColumnIndexOrThrow("timeUnit");
          final int _cursorIndexOfFcmToken = _cursor.getColumnIndexOrThrow("fcm_token");
          final int _cursorIndexOfLoggedOut = _cursor.getColumnIndexOrThrow("is_logged_out");
          final int _cursorIndexOfUserBusy = _cursor.getColumnIndexOrThrow("is_user_busy");
          final UserProfile _result;
          if(_cursor.moveToFirst()) {
            _result = new UserProfile();
            _result.id = _cursor.getString(_cursorIndexOfId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlocked);
            _result.setBlocked(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _result.setDeleted(_tmp_1 != 0);
            _result.setSelectedStatusId(_cursor.getString(_cursorIndexOfSelectedStatusId));
            _result.setSelectedStatusType(_cursor.getString(_cursorIndexOfSelectedStatusType));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setDefaultRingOptions(_cursor.getString(_cursorIndexOfDefaultRingOptions));
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setSmsMessage(_cursor.getString(_cursorIndexOfSmsMessage));
            _result.setTime(_cursor.getInt(_cursorIndexOfTime));
            _result.setTimeUnit(_cursor.getString(_cursorIndexOfTimeUnit));
            _result.setFcmToken(_cursor.getString(_cursorIndexOfFcmToken));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLoggedOut);
            _result.setLoggedOut(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUserBusy);
            _result.setUserBusy(_tmp_3 != 0);
          } else {
            _result = null;
          }
          // An absent row becomes an EmptyResultSetException error carrying the SQL, e.g. "Query
          // returned empty result set: SELECT * FROM user_information_table WHERE id = ?".
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed before the exception propagates or the result returns.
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
