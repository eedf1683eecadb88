/*
 * Room contract for ring_options_table: a Flowable of all options, a bulk save that replaces rows
 * clashing on a key, and a delete of every row.
 */
package com.welvarex.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welvarex.data.model.entity.RingOptions;

import io.reactivex.Flowable;

import java.util.List;

@Dao public interface RingOptionsDao {

    @Query("SELECT * FROM ring_options_table")
    Flowable<List<RingOptions>> getRingOptions();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRingOptions(List<RingOptions> ringOptions);

    @Query("DELETE FROM ring_options_table")
    void deleteRingOptions();
}
