/*
 * Room contract for in_app_users: a live Flowable of all rows, a full table delete, and a bulk
 * insert that replaces rows clashing on a key.
 */
package com.welvarex.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welvarex.data.model.entity.InAppUsers;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface InAppUsersDao {

    @Query("SELECT * FROM in_app_users")
    Flowable<List<InAppUsers>> getAllInAppContacts();

    @Query("DELETE FROM in_app_users")
    void deleteInAppContacts();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveInAppContacts(List<InAppUsers> inAppUsers);
}
