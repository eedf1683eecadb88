/*
 * Implements the favorite/blocked list contract over a RoomDatabase. The constructor builds one
 * insertion adapter and three shared statements. Each writing method acquires its statement, binds
 * it, runs it inside a transaction and releases it in a finally block. The read methods take a
 * pooled RoomSQLiteQuery and bind the id when called, but run the query only on subscription
 * through Maybe.fromCallable. Bind positions follow the order of the ? markers, so the updates
 * bind the new list at 1 and the id at 2.
 */
package com.welvarex.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvarex.data.model.entity.FavoriteBlockedList;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteBlockedListDao_Impl implements FavoriteBlockedListDao {
  // Database that every statement runs against and that supplies the transactions.
  public final RoomDatabase __db;

  // Writes a FavoriteBlockedList with INSERT OR IGNORE, so a second create for the same id keeps
  // the stored lists.
  public final EntityInsertionAdapter __insertionAdapterOfFavoriteBlockedList;

  // Shared statement, acquired per call and released after the transaction ends.
  public final SharedSQLiteStatement __preparedStmtOfUpdateUserProfileFavoriteList;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUserProfileBlockedList;

  public final SharedSQLiteStatement __preparedStmtOfRemoveFavoriteBlockedList;

  public FavoriteBlockedListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteBlockedList = new EntityInsertionAdapter<FavoriteBlockedList>(__db) {
      public String createQuery() {
        return "INSERT OR IGNORE INTO `favorite_blocked_users`(`id`,`favorite_list`,`blocked_list`) VALUES (?,?,?)";
      }

      // Positions 1 to 3 follow the INSERT column list: id, favorite_list, blocked_list.
      public void bind(SupportSQLiteStatement stmt, FavoriteBlockedList value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.getFavoriteList() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFavoriteList());
        }
        if (value.getBlockedList() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBlockedList());
        }
      }
    };
    this.__preparedStmtOfUpdateUserProfileFavoriteList = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "UPDATE favorite_blocked_users SET favorite_list = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserProfileBlockedList = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "UPDATE favorite_blocked_users SET blocked_list = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFavoriteBlockedList = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM favorite_blocked_users WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void createFavoriteBlockedListEntry(FavoriteBlockedList favoriteBlockedList) {
    // setTransactionSuccessful is reached only if the insert returns, so an exception skips it and
    // endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteBlockedList.insert(favoriteBlockedList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<String> getFavoriteUserList(String userId) {
    final String _sql = "SELECT favorite_list FROM favorite_blocked_users WHERE id = ?";
    // Pooled query with one argument slot; it goes back to the pool in finalize below, not after
    // each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since NULL = NULL is not true in SQL, the WHERE clause then
    // matches no row.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The query runs on each subscription, on the subscribing thread, not when this method
    // returns.
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final String _result;
          // Only the first row is read, from column 0, the one selected column. No row gives null,
          // which Maybe.fromCallable turns into an empty completion; a row whose column is NULL
          // looks the same to the caller.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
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

  @Override
  public Maybe<String> getBlockedUserList(String userId) {
    // Same flow as getFavoriteUserList, reading blocked_list instead.
    final String _sql = "SELECT blocked_list FROM favorite_blocked_users WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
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

  @Override
  public void updateUserProfileFavoriteList(String userId, String favoriteListSeparated) {
    // The statement is acquired before the transaction and returned in finally, after
    // endTransaction, so it is released even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserProfileFavoriteList.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (favoriteListSeparated == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, favoriteListSeparated);
      }
      // The id goes second because the SET marker comes before the WHERE marker.
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // The changed-row count is ignored, so updating an id with no row is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserProfileFavoriteList.release(_stmt);
    }
  }

  @Override
  public void updateUserProfileBlockedList(String userId, String blockedListSeparated) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserProfileBlockedList.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (blockedListSeparated == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, blockedListSeparated);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserProfileBlockedList.release(_stmt);
    }
  }

  @Override
  public int removeFavoriteBlockedList(String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFavoriteBlockedList.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Returned from inside try; finally still ends the transaction, committing because it was
      // marked successful, and releases the statement before the caller gets the count.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFavoriteBlockedList.release(_stmt);
    }
  }
}
