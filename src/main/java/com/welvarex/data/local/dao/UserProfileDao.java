/*
 * Declares the Room operations on user_information_table, keyed by the id column: a
 * replace-on-conflict save, a live lookup and a one-shot lookup, a delete, and two partial
 * updates.
 */
package com.welvarex.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welvarex.data.model.entity.UserProfile;

import io.reactivex.Flowable;
import io.reactivex.Single;

@Dao
public interface UserProfileDao {
    /**
     * A conflicting row is replaced whole rather than merged, so every column takes the passed
     * object's value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveUserProfileInformation(UserProfile userProfile);

    @Query("SELECT * FROM user_information_table WHERE id = :userId")
    Flowable<UserProfile> getUserProfileInformation(String userId);

    @Query("SELECT * FROM user_information_table WHERE id = :userId")
    Single<UserProfile> getUserProfileInformationOnce(String userId);

    @Query("DELETE FROM user_information_table WHERE id = :userId")
    void deleteUserProfileInformation(String userId);

    @Query("UPDATE user_information_table SET name = :userName WHERE id = :userId")
    void updateUserProfileName(final String userName, final String userId);

    /**
     * Changes only the six listed columns; name, phone number, token and the flag columns keep
     * their stored values.
     */
    @Query("UPDATE user_information_table SET selected_status_id = :statusDocumentId, selected_status_type = :statusType, sms_message = :message, time = :time, timeUnit = :timeUnit, default_user_ring_option = :selectedRenvaZaId WHERE id = :userId")
    void updateUserProfileInformation(String message, int time, String timeUnit, String selectedRenvaZaId, String statusDocumentId, String statusType, String userId);
}
