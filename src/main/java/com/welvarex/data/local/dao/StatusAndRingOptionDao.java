/*
 * Room DAO that declares two read queries joining status_information, status_ring_option and
 * ring_options_table into flat StatusAndRingOption rows. getAllStatusAndRingOption returns a
 * Flowable, which emits the list again when the joined tables change. getStatusAndRingOption
 * returns a Maybe for one status id, read once per subscription. The SQL here must stay identical
 * to the copies in StatusAndRingOptionDao_Impl, which reads columns by these alias names.
 */
package com.welvarex.data.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.welvarex.data.model.StatusAndRingOption;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface StatusAndRingOptionDao {

    /**
     * The aliases make result columns match StatusAndRingOption field names, which Room maps by
     * name. Renaming an alias breaks that mapping.
     */
    @Query(
            "SELECT documentId, statusName, imageUrl, isSelected, status.status_type AS statusType, time, timeUnit," +
                    " ringOptions.id AS renvaZaId, ringOptions.image AS ringImage," +
                    " ringOptions.title AS ringTitle FROM status_information status JOIN status_ring_option statusRing JOIN ring_options_table ringOptions ")
    Flowable<List<StatusAndRingOption>> getAllStatusAndRingOption();

    /**
     * statusId is used twice: once to pick the link rows and once to pick the status row. No match
     * yields an empty list.
     */
    @Query(
            "SELECT documentId, statusName, imageUrl, isSelected, status.status_type AS statusType, time, timeUnit, " +
                    "ringOptions.id AS renvaZaId, ringOptions.image AS ringImage, ringOptions.title AS ringTitle " +
                    "FROM status_information status JOIN status_ring_option statusRing ON statusRing.status_information_id = :statusId JOIN ring_options_table ringOptions ON " +
                    "ringOptions.id ==  statusRing.ring_option_id WHERE documentId = :statusId")
    Maybe<List<StatusAndRingOption>> getStatusAndRingOption(String statusId);
}
