/*
 * Describes another app user both as a Room row in in_app_users and as a Gson object, keyed by
 * phone number. Flags that carry both @ColumnInfo and @SerializedName use one snake_case name for
 * the column and the JSON key. The unannotated fields use their own names for both. String getters
 * throw if their field was never set, String setters throw on null, and boolean accessors read and
 * write the flags directly.
 */
package com.welvarex.data.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model class for InApp Users.
 */
@Entity(tableName = "in_app_users")
public final class InAppUsers {
    /**
     * The phone number, not id, is the primary key, so two objects with the same phone_number
     * address the same row. Room requires this key to be non-null.
     */
    @PrimaryKey
    @NonNull
    public String phone_number;
    /**
     * id and name have no initial value, so they stay null until they are set. Their getters throw
     * in that case rather than return null.
     */
    public String id;
    public String name;
    /**
     * Each flag starts as false. The column name and JSON key are given explicitly because they
     * differ from the field name, for example is_blocked against isBlocked.
     */
    @ColumnInfo(name = "is_blocked")
    @SerializedName("is_blocked")
    public boolean isBlocked;
    @ColumnInfo(name = "is_deleted")
    @SerializedName("is_deleted")
    public boolean isDeleted;
    @ColumnInfo(name = "is_logged_out")
    @SerializedName("is_logged_out")
    public boolean isLoggedOut;
    @ColumnInfo(name = "is_battery_low")
    @SerializedName("is_battery_low")
    public boolean isBatteryLow;
    @ColumnInfo(name = "is_user_busy")
    @SerializedName("is_user_busy")
    public boolean isUserBusy;
    /**
     * These three fields keep their snake_case names, and Room and Gson use those names unchanged
     * as the column name and JSON key.
     */
    public String selected_status_id;
    public String selected_status_type;
    public String default_user_ring_option;

    /**
     * Returns id.
     *
     * @return id
     */
    public final String getId() {
        // A null field throws UninitializedPropertyAccessException naming id. Callers must set id,
        // or load it from a row or JSON that supplies it, before reading it.
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
        }
        return id;
    }

    /**
     * sets id.
     *
     * @param id id
     */
    public final void setId(String id) {
        // A null argument throws before the assignment, so a failed call keeps the old id.
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    /**
     * Returns phone_number.
     *
     * @return phone_number
     */
    public final String getPhone_number() {
        if (phone_number == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phone_number");
        }
        return phone_number;
    }

    /**
     * sets phone_number.
     *
     * @param phone_number phone_number
     */
    public final void setPhone_number(String phone_number) {
        Intrinsics.checkParameterIsNotNull(phone_number, "<set-?>");
        this.phone_number = phone_number;
    }

    /**
     * Returns name.
     *
     * @return name
     */
    public final String getName() {
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
        }

        return name;
    }

    /**
     * sets name.
     *
     * @param name name
     */
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    /**
     * Returns selected_status_id.
     *
     * @return selected_status_id
     */
    public final String getSelected_status_id() {
        // Nothing gives this field a default. A row or JSON object that lacks it leaves the field
        // null, and reading it then throws.
        if (selected_status_id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selected_status_id");
        }

        return selected_status_id;
    }

    /**
     * sets selected_status_id.
     *
     * @param selected_status_id selected_status_id
     */
    public final void setSelected_status_id(String selected_status_id) {
        Intrinsics.checkParameterIsNotNull(selected_status_id, "<set-?>");
        this.selected_status_id = selected_status_id;
    }

    /**
     * Returns default_user_ring_option.
     *
     * @return default_user_ring_option
     */
    public final String getDefault_user_ring_option() {
        if (default_user_ring_option == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default_user_ring_option");
        }

        return default_user_ring_option;
    }

    /**
     * sets default_user_ring_option.
     *
     * @param default_user_ring_option default_user_ring_option
     */
    public final void setDefault_user_ring_option(String default_user_ring_option) {
        Intrinsics.checkParameterIsNotNull(default_user_ring_option, "<set-?>");
        this.default_user_ring_option = default_user_ring_option;
    }

    /**
     * Returns selected_status_type.
     *
     * @return selected_status_type
     */
    public final String getSelected_status_type() {
        if (selected_status_type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selected_status_type");
        }

        return selected_status_type;
    }

    /**
     * sets selected_status_type.
     *
     * @param selected_status_type selected_status_type
     */
    public final void setSelected_status_type(String selected_status_type) {
        Intrinsics.checkParameterIsNotNull(selected_status_type, "<set-?>");
        this.selected_status_type = selected_status_type;
    }

    /**
     * Returns isBlocked true/false.
     *
     * @return isBlocked true/false
     */
    public final boolean isBlocked() {
        // Boolean getters never throw; a flag that was never set reads as false.
        return isBlocked;
    }

    /**
     * sets isBlocked.
     *
     * @param blocked isBlocked
     */
    public final void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    /**
     * Returns isDeleted.
     *
     * @return isDeleted
     */
    public final boolean isDeleted() {
        return isDeleted;
    }

    /**
     * sets isDeleted.
     *
     * @param deleted isDeleted
     */
    public final void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * Returns isBatteryLow.
     *
     * @return isBatteryLow
     */
    public final boolean isBatteryLow() {
        return isBatteryLow;
    }

    /**
     * sets isBatteryLow.
     *
     * @param batteryLow isBatteryLow
     */
    public final void setBatteryLow(boolean batteryLow) {
        isBatteryLow = batteryLow;
    }

    /**
     * Returns isLoggedOut.
     *
     * @return isLoggedOut
     */
    public final boolean isLoggedOut() {
        return isLoggedOut;
    }

    /**
     * sets isLoggedOut.
     *
     * @param loggedOut isLoggedOut
     */
    public final void setLoggedOut(boolean loggedOut) {
        isLoggedOut = loggedOut;
    }

    /**
     * Returns isUserBusy.
     *
     * @return isUserBusy
     */
    public final boolean isUserBusy() {
        return isUserBusy;
    }

    /**
     * sets isUserBusy.
     *
     * @param userBusy isUserBusy
     */
    public final void setUserBusy(boolean userBusy) {
        isUserBusy = userBusy;
    }
}
