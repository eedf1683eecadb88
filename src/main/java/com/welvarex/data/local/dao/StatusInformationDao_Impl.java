/*
 * Implements StatusInformationDao on a RoomDatabase by binding StatusInformation fields to SQL
 * parameters and mapping cursor rows back into new objects. Both writes run inside a transaction
 * that is committed only when no exception escapes, so a failed call leaves the table unchanged.
 * The two list reads hand their query to RxRoom, and their Flowable queries again whenever
 * status_information is invalidated by a write through this database. The lookup by id runs once
 * per subscription. Column positions are resolved by name on each run, so the mapping does not
 * depend on the table's column order.
 */
package com.welvarex.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvarex.data.model.entity.StatusInformation;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StatusInformationDao_Impl implements StatusInformationDao {
  /**
   * Every operation here uses this database's transactions and query method; the adapter and
   * statement built in the constructor share it.
   */
  public final RoomDatabase __db;

  /**
   * Binds each entity of a list into one INSERT OR REPLACE statement, so a row that collides with
   * an existing key replaces the old row instead of failing.
   */
  public final EntityInsertionAdapter __insertionAdapterOfStatusInformation;

  /**
   * One compiled DELETE statement that is reused across calls through acquire and release instead
   * of being compiled again each time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOtherStatuses;

  public StatusInformationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatusInformation = new EntityInsertionAdapter<StatusInformation>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter positions that bind uses: 1 is documentId and
        // 5 is status_type.
        return "INSERT OR REPLACE INTO `status_information`(`documentId`,`statusName`,`imageUrl`,`isSelected`,`status_type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatusInformation value) {
        // Each absent string is bound as SQL NULL, so the column stores a real NULL, which reads
        // back as a null field.
        if (value.documentId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.documentId);
        }
        if (value.statusName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.statusName);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.imageUrl);
        }
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0, matching the !=
        // 0 test used when rows are read back.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getStatusType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatusType());
        }
      }
    };
    this.__preparedStmtOfDeleteOtherStatuses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM status_information";
        return _query;
      }
    };
  }

  @Override
  public void saveStatusInformation(List<? extends StatusInformation> statusInformation) {
    // One transaction around the whole list makes the save all-or-nothing. For example, if the
    // third of five inserts throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back the first two.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatusInformation.insert(statusInformation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOtherStatuses() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtherStatuses.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOtherStatuses.release(_stmt);
    }
  }

  @Override
  public Flowable<List<StatusInformation>> getStatusInformationByType(String statusType) {
    final String _sql = "SELECT * FROM status_information WHERE status_type = ?";
    // Pooled query sized for one bind argument. A null statusType binds NULL, and because
    // status_type = NULL is never true in SQL, the Flowable then emits only empty lists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (statusType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusType);
    }
    // RxRoom runs call() again each time status_information is reported changed, so subscribers
    // get a fresh list after every save or delete on it.
    return RxRoom.createFlowable(__db, new String[]{"status_information"}, new Callable<List<StatusInformation>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<StatusInformation> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by column name on each run; a missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfDocumentId = _cursor.getColumnIndexOrThrow("documentId");
          final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final int _cursorIndexOfStatusType = _cursor.getColumnIndexOrThrow("status_type");
          // The list is presized to the row count, and an empty result yields an empty list, never
          // null.
          final List<StatusInformation> _result = new ArrayList<StatusInformation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatusInformation _item;
            _item = new StatusInformation();
            _item.documentId = _cursor.getString(_cursorIndexOfDocumentId);
            _item.statusName = _cursor.getString(_cursorIndexOfStatusName);
            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsSelected;
            // Any nonzero stored value counts as selected, so 1 and 2 both read as true and only 0
            // reads as false.
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            _item.setSelected(_tmpIsSelected);
            final String _tmpStatusType;
            _tmpStatusType = _cursor.getString(_cursorIndexOfStatusType);
            _item.setStatusType(_tmpStatusType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Maybe<StatusInformation> getStatusInformationById(String statusId) {
    final String _sql = "SELECT * FROM status_information WHERE documentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (statusId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusId);
    }
    // Maybe.fromCallable runs the query on each subscription; a null return from call() completes
    // the Maybe without a value instead of signalling an error.
    return Maybe.fromCallable(new Callable<StatusInformation>() {
      @Override
      public void finalize() {
        // Release waits for garbage collection because call() can run again for each new
        // subscriber.
        _statement.release();
      }

      @Override
      public StatusInformation call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDocumentId = _cursor.getColumnIndexOrThrow("documentId");
          final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final int _cursorIndexOfStatusType = _cursor.getColumnIndexOrThrow("status_type");
          final StatusInformation _result;
          // Only the first row is mapped, so any further rows with the same documentId are
          // ignored.
          if(_cursor.moveToFirst()) {
            _result = new StatusInformation();
            _result.documentId = _cursor.getString(_cursorIndexOfDocumentId);
            _result.statusName = _cursor.getString(_cursorIndexOfStatusName);
            _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsSelected;
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            _result.setSelected(_tmpIsSelected);
            final String _tmpStatusType;
            _tmpStatusType = _cursor.getString(_cursorIndexOfStatusType);
            _result.setStatusType(_tmpStatusType);
          } else {
            // No row matched, which includes every call with a null statusId, so the Maybe
            // completes empty.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<StatusInformation>> getAllStatusInformation() {
    final String _sql = "SELECT * FROM status_information";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same re-query behaviour and row mapping as the filtered list, applied to the whole table
    // with no bind arguments.
    return RxRoom.createFlowable(__db, new String[]{"status_information"}, new Callable<List<StatusInformation>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<StatusInformation> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDocumentId = _cursor.getColumnIndexOrThrow("documentId");
          final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final int _cursorIndexOfStatusType = _cursor.getColumnIndexOrThrow("status_type");
          final List<StatusInformation> _result = new ArrayList<StatusInformation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatusInformation _item;
            _item = new StatusInformation();
            _item.documentId = _cursor.getString(_cursorIndexOfDocumentId);
            _item.statusName = _cursor.getString(_cursorIndexOfStatusName);
            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsSelected;
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            _item.setSelected(_tmpIsSelected);
            final String _tmpStatusType;
            _tmpStatusType = _cursor.getString(_cursorIndexOfStatusType);
            _item.setStatusType(_tmpStatusType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
          _cursor.close();
        }
      }
    });
  }
}
