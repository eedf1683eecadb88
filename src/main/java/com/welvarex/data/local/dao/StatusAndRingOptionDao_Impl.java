/*
 * Implements StatusAndRingOptionDao over a RoomDatabase by running the same joined SELECT text the
 * interface declares and mapping each cursor row into one StatusAndRingOption. Both methods
 * acquire a RoomSQLiteQuery when called, bind any arguments at once, and hand a Callable to
 * RxJava. For the full list that is RxRoom.createFlowable, which runs the Callable again after
 * writes to the three joined tables. For the single-status lookup it is Maybe.fromCallable, which
 * runs the Callable once per subscription. Each Callable keeps its statement and releases it from
 * finalize.
 */
package com.welvarex.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.welvarex.data.model.StatusAndRingOption;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO that reads each status joined with its ring option into flat StatusAndRingOption rows.
 */
public final class StatusAndRingOptionDao_Impl implements StatusAndRingOptionDao {
  /**
   * The database every Callable queries. It is captured by the returned Flowable and Maybe and
   * used each time they run.
   */
  public final RoomDatabase __db;

  /**
   * Only stores the database. No query is prepared until one of the DAO methods is called.
   */
  public StatusAndRingOptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Each subscriber first receives the current list, then a new list after each change Room
   * reports for a watched table, until it disposes.
   */
  @Override
  public Flowable<List<StatusAndRingOption>> getAllStatusAndRingOption() {
    // The aliases (statusType, ringOptionId, ringImage, ringTitle) must match the
    // getColumnIndexOrThrow names below. Renaming one makes call() throw IllegalArgumentException.
    final String _sql = "SELECT documentId, statusName, imageUrl, isSelected, status.status_type AS statusType, time, timeUnit, ringOptions.id AS renvaZaId, ringOptions.image AS ringImage, ringOptions.title AS ringTitle FROM status_information status JOIN status_ring_option statusRing JOIN ring_options_table ringOptions ";
    // Zero bind slots because the query has no parameters. This one statement object serves every
    // run of call() for this Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The listed tables are the ones watched. A write to any of them re-runs call() and emits a
    // fresh list.
    return RxRoom.createFlowable(__db, new String[]{"status_information","status_ring_option","ring_options_table"}, new Callable<List<StatusAndRingOption>>() {
      // The pooled statement is released only when this Callable is collected, because the
      // flowable may run call() again long after this method returns.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<StatusAndRingOption> call() throws Exception {
        // The statement is re-executed on every emission. Its bindings are fixed at creation.
        final Cursor _cursor = __db.query(_statement);
        // try/finally closes the cursor even when a column lookup or row conversion throws. The
        // exception still reaches the Flowable as an error.
        try {
          // Column indexes are resolved by name once per run and then reused for every row, so the
          // loop never searches by name.
          final int _cursorIndexOfDocumentId = _cursor.getColumnIndexOrThrow("documentId");
          final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final int _cursorIndexOfStatusType = _cursor.getColumnIndexOrThrow("statusType");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTimeUnit = _cursor.getColumnIndexOrThrow("timeUnit");
          // renvaZaId is the alias _sql gives ringOptions.id. Its value becomes the item's ring
          // option id.
          final int _cursorIndexOfRingOptionId = _cursor.getColumnIndexOrThrow("renvaZaId");
          final int _cursorIndexOfRingImage = _cursor.getColumnIndexOrThrow("ringImage");
          final int _cursorIndexOfRingTitle = _cursor.getColumnIndexOrThrow("ringTitle");
          // getCount() presizes the list. An empty result gives an empty list, not null.
          final List<StatusAndRingOption> _result = new ArrayList<StatusAndRingOption>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and is
          // skipped when the cursor is empty.
          while (_cursor.moveToNext()) {
            final StatusAndRingOption _item;
            final String _tmpDocumentId;
            // Cursor.getString returns null for a SQL NULL, so the String fields of an item may be
            // null.
            _tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
            final String _tmpStatusName;
            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsSelected;
            // isSelected is stored as an integer, and any non-zero value reads as true.
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            final String _tmpStatusType;
            _tmpStatusType = _cursor.getString(_cursorIndexOfStatusType);
            final int _tmpTime;
            // time is read as int here, so any fractional part stored in the column is dropped.
            _tmpTime = _cursor.getInt(_cursorIndexOfTime);
            final String _tmpTimeUnit;
            _tmpTimeUnit = _cursor.getString(_cursorIndexOfTimeUnit);
            final String _tmpRingOptionId;
            _tmpRingOptionId = _cursor.getString(_cursorIndexOfRingOptionId);
            final String _tmpRingImage;
            _tmpRingImage = _cursor.getString(_cursorIndexOfRingImage);
            final String _tmpRingTitle;
            _tmpRingTitle = _cursor.getString(_cursorIndexOfRingTitle);
            // The constructor takes its values by position. Swapping two String arguments would
            // still compile but would put values in the wrong fields.
            _item = new StatusAndRingOption(_tmpDocumentId,_tmpStatusName,_tmpImageUrl,_tmpIsSelected,_tmpStatusType,_tmpTime,_tmpTimeUnit,_tmpRingOptionId,_tmpRingImage,_tmpRingTitle);
            // Rows are added in cursor order. The query has no ORDER BY, so that order is whatever
            // SQLite produces.
            _result.add(_item);
          }
          // The finally block still runs after this return, so the cursor is closed before the
          // list is emitted.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Unlike getAllStatusAndRingOption, this reads once per subscription and does not watch tables.
   * A write made later is seen only by a new subscription.
   */
  @Override
  public Maybe<List<StatusAndRingOption>> getStatusAndRingOption(final String id) {
    // Both placeholders take the same id, so it filters the join on status_information_id and the
    // row on documentId.
    final String _sql = "SELECT documentId, statusName, imageUrl, isSelected, status.status_type AS statusType, time, timeUnit, ringOptions.id AS renvaZaId, ringOptions.image AS ringImage, ringOptions.title AS ringTitle FROM status_information status JOIN status_ring_option statusRing ON statusRing.status_information_id = ? JOIN ring_options_table ringOptions ON ringOptions.id ==  statusRing.ring_option_id WHERE documentId = ?";
    // Two bind slots, which must match the two ? in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes are 1-based, matching SQLite's numbering of the ? placeholders from left to
    // right.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Slot 2 repeats slot 1. A null id binds NULL to both, and since NULL never equals anything in
    // SQL, no rows come back.
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The query runs on subscribe, not here. Since call() never returns null, a subscriber always
    // gets a list, possibly empty, and never an empty completion.
    return Maybe.fromCallable(new Callable<List<StatusAndRingOption>>() {
      // Released on collection rather than after call(), so the Callable can still run the bound
      // statement later.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<StatusAndRingOption> call() throws Exception {
        // Every run uses the statement as bound above, so repeated subscriptions query the same
        // id.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDocumentId = _cursor.getColumnIndexOrThrow("documentId");
          final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final int _cursorIndexOfStatusType = _cursor.getColumnIndexOrThrow("statusType");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTimeUnit = _cursor.getColumnIndexOrThrow("timeUnit");
          final int _cursorIndexOfRingOptionId = _cursor.getColumnIndexOrThrow("renvaZaId");
          final int _cursorIndexOfRingImage = _cursor.getColumnIndexOrThrow("ringImage");
          final int _cursorIndexOfRingTitle = _cursor.getColumnIndexOrThrow("ringTitle");
          // No matching rows yields an empty list.
          final List<StatusAndRingOption> _result = new ArrayList<StatusAndRingOption>(_cursor.getCount());
          // Each joined row becomes one item, so a status with several status_ring_option rows
          // yields several items that share one documentId.
          while (_cursor.moveToNext()) {
            final StatusAndRingOption _item;
            final String _tmpDocumentId;
            _tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
            final String _tmpStatusName;
            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsSelected;
            // Same integer-to-boolean rule as the full list: 0 reads as false, anything else as
            // true.
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            final String _tmpStatusType;
            _tmpStatusType = _cursor.getString(_cursorIndexOfStatusType);
            final int _tmpTime;
            _tmpTime = _cursor.getInt(_cursorIndexOfTime);
            final String _tmpTimeUnit;
            _tmpTimeUnit = _cursor.getString(_cursorIndexOfTimeUnit);
            final String _tmpRingOptionId;
            _tmpRingOptionId = _cursor.getString(_cursorIndexOfRingOptionId);
            final String _tmpRingImage;
            _tmpRingImage = _cursor.getString(_cursorIndexOfRingImage);
            final String _tmpRingTitle;
            _tmpRingTitle = _cursor.getString(_cursorIndexOfRingTitle);
            // Same positional constructor call as in getAllStatusAndRingOption. Both must change
            // together if the model's parameters change.
            _item = new StatusAndRingOption(_tmpDocumentId,_tmpStatusName,_tmpImageUrl,_tmpIsSelected,_tmpStatusType,_tmpTime,_tmpTimeUnit,_tmpRingOptionId,_tmpRingImage,_tmpRingTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
