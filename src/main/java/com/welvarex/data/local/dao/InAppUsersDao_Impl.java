/*
 * Implements the in-app user contract. Saves push the whole list through an INSERT OR REPLACE
 * adapter in one transaction, and deletes clear the table through a shared statement. Reads build
 * a Flowable with RxRoom that reruns the query whenever in_app_users is invalidated. Booleans are
 * stored as 1 or 0 and read back as true for any nonzero value.
 */
package com.welvarex.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvarex.data.model.entity.InAppUsers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppUsersDao_Impl implements InAppUsersDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfInAppUsers;

  public final SharedSQLiteStatement __preparedStmtOfDeleteInAppContacts;

  public InAppUsersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The eleven bind positions follow the INSERT column list, so changing that list means
    // renumbering every bind below.
    this.__insertionAdapterOfInAppUsers = new EntityInsertionAdapter<InAppUsers>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `in_app_users`(`phone_number`,`name`,`id`,`is_blocked`,`default_user_ring_option`,`selected_status_type`,`selected_status_id`,`is_deleted`,`is_battery_low`,`is_logged_out`,`is_user_busy`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, InAppUsers value) {
        if (value.phone_number == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.phone_number);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        final int _tmp;
        // true is stored as 1 and false as 0; the read side maps any nonzero value back to true.
        _tmp = value.isBlocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.default_user_ring_option == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.default_user_ring_option);
        }
        if (value.selected_status_type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.selected_status_type);
        }
        if (value.selected_status_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.selected_status_id);
        }
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBatteryLow() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLoggedOut() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isUserBusy() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
      }
    };
    this.__preparedStmtOfDeleteInAppContacts = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM in_app_users";
        return _query;
      }
    };
  }

  @Override
  public void saveInAppContacts(List<InAppUsers> inAppUsers) {
    // One transaction covers the whole list, so a failing row rolls back the rows already inserted
    // in this call. An empty list commits with nothing written.
    __db.beginTransaction();
    try {
      // REPLACE deletes any row that clashes on a unique key and inserts the new one; rows absent
      // from the list stay.
      __insertionAdapterOfInAppUsers.insert(inAppUsers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInAppContacts() {
    // Removes every row; Room then reports the table change, so getAllInAppContacts emits an empty
    // list.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInAppContacts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInAppContacts.release(_stmt);
    }
  }

  @Override
  public Flowable<List<InAppUsers>> getAllInAppContacts() {
    final String _sql = "SELECT * FROM in_app_users";
    // No arguments; this one pooled query serves every rerun of the Flowable and is released in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which invalidations rerun the callable, so writes through
    // saveInAppContacts or deleteInAppContacts produce a fresh list.
    return RxRoom.createFlowable(__db, new String[]{"in_app_users"}, new Callable<List<InAppUsers>>() {
      @Override
      public List<InAppUsers> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by column name once per run, so a missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsBlocked = _cursor.getColumnIndexOrThrow("is_blocked");
          final int _cursorIndexOfDefaultUserRingOption = _cursor.getColumnIndexOrThrow("default_user_ring_option");
          final int _cursorIndexOfSelectedStatusType = _cursor.getColumnIndexOrThrow("selected_status_type");
          final int _cursorIndexOfSelectedStatusId = _cursor.getColumnIndexOrThrow("selected_status_id");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
          final int _cursorIndexOfIsBatteryLow = _cursor.getColumnIndexOrThrow("is_battery_low");
          final int _cursorIndexOfIsLoggedOut = _cursor.getColumnIndexOrThrow("is_logged_out");
          final int _cursorIndexOfIsUserBusy = _cursor.getColumnIndexOrThrow("is_user_busy");
          // getCount only sizes the list, and an empty table yields an empty list, never null.
          final List<InAppUsers> _result = new ArrayList<InAppUsers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InAppUsers _item;
            _item = new InAppUsers();
            _item.phone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.id = _cursor.getString(_cursorIndexOfId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlocked);
            // Any nonzero value counts as true; for example 1 gives blocked and 0 gives not
            // blocked.
            _item.setBlocked(_tmp != 0);
            _item.default_user_ring_option = _cursor.getString(_cursorIndexOfDefaultUserRingOption);
            _item.selected_status_type = _cursor.getString(_cursorIndexOfSelectedStatusType);
            _item.selected_status_id = _cursor.getString(_cursorIndexOfSelectedStatusId);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _item.setDeleted(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBatteryLow);
            _item.setBatteryLow(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLoggedOut);
            _item.setLoggedOut(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUserBusy);
            _item.setUserBusy(_tmp_4 != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
