/*
 * Implements the ring option contract. List saves go through an INSERT OR REPLACE adapter, and a
 * shared DELETE statement clears the table. The read is a Flowable that queries ring_options_table
 * again on each invalidation. isDefault is written as 1 or 0 and read back as true for any nonzero
 * value.
 */
package com.welvarex.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvarex.data.model.entity.RingOptions;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RingOptionsDao_Impl implements RingOptionsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfRingOptions;

  public final SharedSQLiteStatement __preparedStmtOfDeleteRingOptions;

  public RingOptionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRingOptions = new EntityInsertionAdapter<RingOptions>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ring_options_table`(`id`,`image`,`title`,`isDefault`) VALUES (?,?,?,?)";
      }

      // Positions follow the column list: id, image, title, isDefault.
      public void bind(SupportSQLiteStatement stmt, RingOptions value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.image == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.image);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfDeleteRingOptions = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM ring_options_table";
        return _query;
      }
    };
  }

  @Override
  public void saveRingOptions(List<RingOptions> ringOptions) {
    // All options go in one transaction, so a failure partway through keeps none of this call's
    // rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRingOptions.insert(ringOptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRingOptions() {
    // REPLACE in saveRingOptions only overwrites clashing rows, so options missing from a new list
    // stay unless this delete runs first.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRingOptions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRingOptions.release(_stmt);
    }
  }

  @Override
  public Flowable<List<RingOptions>> getRingOptions() {
    final String _sql = "SELECT * FROM ring_options_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each invalidation of ring_options_table reruns the callable and emits a new list to
    // subscribers.
    return RxRoom.createFlowable(__db, new String[]{"ring_options_table"}, new Callable<List<RingOptions>>() {
      @Override
      public List<RingOptions> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are resolved by name, so the column order in the table does not matter, but a
          // missing column throws.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
          final List<RingOptions> _result = new ArrayList<RingOptions>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RingOptions _item;
            _item = new RingOptions();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.image = _cursor.getString(_cursorIndexOfImage);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            // For example, a stored 1 gives true and 0 gives false.
            _item.setDefault(_tmp != 0);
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
