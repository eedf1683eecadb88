package com.welvarex.data.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model class for user profile.
 */
@Entity(tableName = "user_information_table")
public final class UserProfile {
    @PrimaryKey
    @NonNull
    public String id;
    /**
     * The column is fcm_token but the JSON key is fcmToken, because only Room is given a name.
     */
    @ColumnInfo(name = "fcm_token")
    public String fcmToken;
    /**
     * smsMessage and fcmToken have no default, and their accessors do no null checks, so both may
     * be null.
     */
    @SerializedName("sms_message")
    @ColumnInfo(name = "sms_message")
    public String smsMessage;
    /**
     * These flags use the same JSON keys as InAppUsers and stay false unless set. This class has
     * no is_battery_low field.
     */
    @SerializedName("is_blocked")
    @ColumnInfo(name = "is_blocked")
    public boolean isBlocked;
    @SerializedName("is_deleted")
    @ColumnInfo(name = "is_deleted")
    public boolean isDeleted;
    @SerializedName("is_logged_out")
    @ColumnInfo(name = "is_logged_out")
    public boolean isLoggedOut;
    @SerializedName("is_user_busy")
    @ColumnInfo(name = "is_user_busy")
    public boolean isUserBusy;
    /**
     * Strings from here on start as "", so their getters return "" when no value was ever given. A
     * JSON null still gets through, because Gson writes the public fields directly.
     */
    @SerializedName("selected_status_id")
    @ColumnInfo(name = "selected_status_id")
    public String selectedStatusId = "";
    @SerializedName("selected_status_type")
    @ColumnInfo(name = "selected_status_type")
    public String selectedStatusType = "";
    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String name = "";
    /**
     * Stored and parsed as default_user_ring_option although the Java name is defaultRingOptions.
     * This matches VersionConfiguration's mapping of the same key.
     */
    @SerializedName("default_user_ring_option")
    @ColumnInfo(name = "default_user_ring_option")
    public String defaultRingOptions = "";
    @SerializedName("phone_number")
    @ColumnInfo(name = "phone_number")
    public String phoneNumber = "";
    /**
     * Same defaults as StatusRingOption: time 1 with unit "hour/s".
     */
    @ColumnInfo(name = "time")
    public int time = 1;
    @ColumnInfo(name = "timeUnit")
    public String timeUnit = "hour/s";

    /**
     * Returns id.
     *
     * @return id
     */
    public final String getId() {
        if (id == null) {
            // Throws while id is unset, so every profile needs its id before this getter is used.
            Intrinsics.throwUninitializedPropertyAccessException("id");
        }
        return id;
    }

    /**
     * Sets id.
     *
     * @param id id
     */
    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    /**
     * Returns fcmToken.
     *
     * @return fcmToken
     */
    public final String getFcmToken() {
        return fcmToken;
    }

    /**
     * Sets fcmToken.
     *
     * @param fcmToken fcmToken
     */
    public final void setFcmToken(String fcmToken) {
        // Accepts null. There is no check here, unlike setId.
        this.fcmToken = fcmToken;
    }

    /**
     * Returns smsMessage.
     *
     * @return smsMessage
     */
    public final String getSmsMessage() {
        return smsMessage;
    }

    /**
     * Sets smsMessage.
     *
     * @param smsMessage smsMessage
     */
    public final void setSmsMessage(String smsMessage) {
        this.smsMessage = smsMessage;
    }

    /**
     * Returns isBlocked.
     *
     * @return isBlocked
     */
    public final boolean isBlocked() {
        return isBlocked;
    }

    /**
     * Sets isBlocked.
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
     * Sets isDeleted.
     *
     * @param deleted isDeleted
     */
    public final void setDeleted(boolean deleted) {
        isDeleted = deleted;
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
     * Sets isLoggedOut.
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
     * Sets isUserBusy.
     *
     * @param userBusy isUserBusy
     */
    public final void setUserBusy(boolean userBusy) {
        isUserBusy = userBusy;
    }

    /**
     * Returns selectedStatusId.
     *
     * @return selectedStatusId
     */
    public final String getSelectedStatusId() {
        return selectedStatusId;
    }

    /**
     * Sets selectedStatusId.
     *
     * @param selectedStatusId selectedStatusId
     */
    public final void setSelectedStatusId(String selectedStatusId) {
        Intrinsics.checkParameterIsNotNull(selectedStatusId, "<set-?>");
        this.selectedStatusId = selectedStatusId;
    }

    /**
     * Returns selectedStatusType.
     *
     * @return selectedStatusType
     */
    public final String getSelectedStatusType() {
        return selectedStatusType;
    }

    /**
     * Sets selectedStatusType.
     *
     * @param selectedStatusType selectedStatusType
     */
    public final void setSelectedStatusType(String selectedStatusType) {
        Intrinsics.checkParameterIsNotNull(selectedStatusType, "<set-?>");
        this.selectedStatusType = selectedStatusType;
    }

    /**
     * Returns name.
     *
     * @return name
     */
    public final String getName() {
        return name;
    }

    /**
     * Sets name.
     *
     * @param name name
     */
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    /**
     * Returns default RingOptions.
     *
     * @return defaultRingOptions
     */
    public final String getDefaultRingOptions() {
        return defaultRingOptions;
    }

    /**
     * Sets defaultRingOptions.
     *
     * @param defaultRingOptions defaultRingOptions
     */
    public final void setDefaultRingOptions(String defaultRingOptions) {
        Intrinsics.checkParameterIsNotNull(defaultRingOptions, "<set-?>");
        this.defaultRingOptions = defaultRingOptions;
    }

    /**
     * Returns phoneNumber.
     *
     * @return phoneNumber
     */
    public final String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Sets phoneNumber.
     *
     * @param phoneNumber phoneNumber
     */
    public final void setPhoneNumber(String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "<set-?>");
        this.phoneNumber = phoneNumber;
    }

    /**
     * Returns time.
     *
     * @return time.
     */
    public final int getTime() {
        return time;
    }

    /**
     * Sets time.
     *
     * @param time time
     */
    public final void setTime(int time) {
        // No range check, so 0 or negative values are stored as given.
        this.time = time;
    }

    /**
     * Returns timeUnit.
     *
     * @return timeUnit
     */
    public final String getTimeUnit() {
        return timeUnit;
    }

    /**
     * Sets timeUnit.
     *
     * @param timeUnit timeUnit
     */
    public final void setTimeUnit(String timeUnit) {
        // Accepts null, which replaces the "hour/s" default.
        this.timeUnit = timeUnit;
    }
}
