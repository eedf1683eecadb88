/*
 * Room data-access contract for one row per user id in favorite_blocked_users, storing a favorite
 * list and a blocked list as single text columns. The updates only change an existing row, so
 * createFavoriteBlockedListEntry must run first for a user or they match nothing.
 */
package com.welvarex.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welvarex.data.model.entity.FavoriteBlockedList;

import io.reactivex.Maybe;

@Dao public interface FavoriteBlockedListDao {

    @Query("SELECT favorite_list FROM favorite_blocked_users WHERE id = :userId")
    Maybe<String> getFavoriteUserList(String userId);

    @Query("SELECT blocked_list FROM favorite_blocked_users WHERE id = :userId")
    Maybe<String> getBlockedUserList(String userId);

    /**
     * IGNORE leaves an existing row, lists included, untouched when the id clashes.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void createFavoriteBlockedListEntry(FavoriteBlockedList favoriteBlockedList);

    @Query("UPDATE favorite_blocked_users SET favorite_list = :favoriteListSeparated WHERE id = :userId")
    void updateUserProfileFavoriteList(String userId, String favoriteListSeparated);

    @Query("UPDATE favorite_blocked_users SET blocked_list = :blockedListSeparated WHERE id = :userId")
    void updateUserProfileBlockedList(String userId, String blockedListSeparated);

    /**
     * Returns the number of rows deleted, 0 when no row has that id.
     */
    @Query("DELETE FROM favorite_blocked_users WHERE id = :userId")
    int removeFavoriteBlockedList(String userId);

}
