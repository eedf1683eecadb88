/*
 * Room DAO for status_ring_option rows. It reads all rows, the rows of one status type, or the row
 * for one linked status id. It also bulk-saves rows with replace-on-conflict and updates the
 * message, time, time unit and ring option for a status. Reads return Maybe, so each query runs on
 * subscribe. The save and update return nothing and run when called.
 */
package com.welvarex.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welvarex.data.model.entity.StatusRingOption;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Room DAO for status_ring_option, which links a status to its ring option and holds its message
 * and timing.
 */
@Dao
public interface StatusRingOptionDao {

    /**
     * Returns every row with no filter. The Maybe carries an empty list when the table has no
     * rows.
     */
    @Query("SELECT * FROM status_ring_option")
    Maybe<List<StatusRingOption>> getAllStatusRingOption();

    /**
     * A row with a matching key is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveStatusRingOptions(List<StatusRingOption> statusRingOptions);

    /**
     * Looks up by the linked status id, not the row's own id. Only a single row is mapped.
     */
    @Query("SELECT * FROM status_ring_option WHERE status_information_id = :statusDocumentId")
    Maybe<StatusRingOption> getStatusRingOptionById(String statusDocumentId);

    /**
     * Filters on the status_type column and returns a list, because many rows may share one
     * status_type.
     */
    @Query("SELECT * FROM status_ring_option WHERE status_type = :statusType")
    Maybe<List<StatusRingOption>> getStatusRingOption(String statusType);

    /**
     * Updates every row linked to statusDocumentId. If no row matches, nothing changes and nothing
     * is reported.
     */
    @Query("UPDATE status_ring_option SET sms_message = :message, time = :duration," +
            " timeUnit = :timeUnit, ring_option_id = :selectedRenvaZaId " +
            "WHERE status_information_id = :statusDocumentId")
    void updateUserProfileRingOption(String message, double duration, String timeUnit, String selectedRenvaZaId, String statusDocumentId);
}
