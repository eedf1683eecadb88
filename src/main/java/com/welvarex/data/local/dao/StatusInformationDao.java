/*
 * Declares reads and writes on the status_information table. The list queries return Flowables
 * that callers keep observing, the single-row lookup returns a Maybe, and saves replace any row
 * that already has the same key.
 */
package com.welvarex.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welvarex.data.model.entity.StatusInformation;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface StatusInformationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveStatusInformation(List<? extends StatusInformation> statusInformation);
    /**
     * The statement has no WHERE clause, so every row in the table is removed.
     */
    @Query("DELETE FROM status_information")
    void deleteOtherStatuses();
    @Query("SELECT * FROM status_information WHERE status_type = :statusType")
    Flowable<List<StatusInformation>> getStatusInformationByType(String statusType);
    @Query("SELECT * FROM status_information WHERE documentId = :statusId")
    Maybe<StatusInformation> getStatusInformationById(String statusId);

    @Query("SELECT * FROM status_information")
    Flowable<List<StatusInformation>> getAllStatusInformation();
}
