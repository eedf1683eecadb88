package com.welvarex.data.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model to save the favorite and blocked list.
 */
@Entity(tableName = "favorite_blocked_users")
public final class FavoriteBlockedList {

    /**
     * Room primary key, stored in column "id". It has no default, so it must be set before the row
     * is inserted or getUserId is called.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String userId;
    /**
     * Each list is kept as one string column, and both start empty rather than null.
     */
    @ColumnInfo(name = "favorite_list")
    public String favoriteList = "";
    @ColumnInfo(name = "blocked_list")
    public String blockedList = "";

    /**
     * Returns userId.
     *
     * @return userId
     */
    public final String getUserId() {
        if (userId == null) {
            // Reached only while userId was never set. It throws instead of returning null.
            Intrinsics.throwUninitializedPropertyAccessException("userId");
        }
        return userId;
    }

    /**
     * Sets userId
     *
     * @param userId userId
     */
    public final void setUserId(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "<set-?>");
        this.userId = userId;
    }

    /**
     * Returns favoriteList.
     *
     * @return favoriteList
     */
    public final String getFavoriteList() {
        return favoriteList;
    }

    /**
     * Sets favoriteList.
     *
     * @param favoriteList favoriteList
     */
    public final void setFavoriteList(String favoriteList) {
        Intrinsics.checkParameterIsNotNull(favoriteList, "<set-?>");
        this.favoriteList = favoriteList;
    }

    /**
     * Returns blockedList.
     *
     * @return blockedList
     */
    public final String getBlockedList() {
        return blockedList;
    }

    /**
     * Sets blockedList
     *
     * @param blockedList blockedList
     */
    public final void setBlockedList(String blockedList) {
        Intrinsics.checkParameterIsNotNull(blockedList, "<set-?>");
        this.blockedList = blockedList;
    }
}
