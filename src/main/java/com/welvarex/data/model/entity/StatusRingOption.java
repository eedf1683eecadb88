/*
 * A Room row that ties one status to its chosen ring option and holds the SMS message and a
 * duration, given as a count plus a unit. The fields statusInformationId, ringOptionId and
 * statusType have getters that throw while the field is null and setters that refuse null, so each
 * must be set before it is read. The message, time, time unit and display text have plain
 * accessors with defaults of "", 1, "hour/s" and null. Every field except ringOptionText maps to
 * the column named in its annotation.
 */
package com.welvarex.data.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model for status ring option.
 */
@Entity(indices = {@Index(
        value = {"status_information_id"}
), @Index(
        value = {"ring_option_id"}
)}, tableName = "status_ring_option")
public final class StatusRingOption {

    // The primary key is status_information_id, so the table holds at most one ring option per
    // status. The extra index on ring_option_id serves lookups by ring option.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "status_information_id")
    public String statusInformationId;
    // Has no default, so like statusInformationId its getter throws until a value is set.
    @ColumnInfo(name = "ring_option_id")
    public String ringOptionId;
    // Stored under the column sms_message, which is the same name the remote users document uses.
    @ColumnInfo(name = "sms_message")
    public String message = "";
    // A new instance holds time 1 with unit "hour/s". For example, setting time to 3 gives 3
    // "hour/s" until the unit is changed.
    @ColumnInfo(name = "time")
    public int time = 1;
    // The column name keeps the field's camel case, unlike the snake_case columns around it.
    @ColumnInfo(name = "timeUnit")
    public String timeUnit = "hour/s";
    // Not persisted. It is null after a load until set, and nothing here checks it.
    @Ignore
    public String ringOptionText;
    // No default and not ignored by Room. The getter throws until a value is set, so set it on
    // every new or loaded instance before reading.
    @ColumnInfo(name = "status_type")
    public String statusType;

    /**
     * Returns statusType.
     *
     * @return statusType
     */
    public final String getStatusType() {
        // A null here means the property was never set, and the Kotlin runtime helper throws
        // UninitializedPropertyAccessException naming the field instead of returning null.
        if (statusType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusType");
        }
        return statusType;
    }

    /**
     * Sets statusType.
     *
     * @param statusType statusType
     */
    public final void setStatusType(String statusType) {
        // Null is refused with an exception, so once set, the field cannot return to null through
        // this setter.
        Intrinsics.checkParameterIsNotNull(statusType, "<set-?>");
        this.statusType = statusType;
    }

    /**
     * Returns message.
     *
     * @return message
     */
    public final String getMessage() {
        return message;
    }

    /**
     * Sets message.
     *
     * @param message message
     */
    public final void setMessage(String message) {
        // Unlike the id setters, this accepts null, so getMessage may return null despite the ""
        // default.
        this.message = message;
    }

    /**
     * Returns statusInformationId.
     *
     * @return statusInformationId
     */
    public final String getStatusInformationId() {
        // A new instance throws here until setStatusInformationId runs, even though the column is
        // marked @NonNull.
        if (statusInformationId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusInformationId");
        }
        return statusInformationId;
    }

    /**
     * Sets statusInformationId.
     *
     * @param statusInformationId statusInformationId
     */
    public final void setStatusInformationId(String statusInformationId) {
        Intrinsics.checkParameterIsNotNull(statusInformationId, "<set-?>");
        this.statusInformationId = statusInformationId;
    }

    /**
     * Returns time.
     *
     * @return time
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
        // No range check, so zero or negative values are stored as given.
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
        // Accepts null, which replaces the "hour/s" default and lets getTimeUnit return null.
        this.timeUnit = timeUnit;
    }

    /**
     * Returns ringOptionId.
     *
     * @return ringOptionId
     */
    public final String getRingOptionId() {
        // Uses the same check as the other id getters: it throws while the field is still null.
        if (ringOptionId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ringOptionId");
        }
        return ringOptionId;
    }

    /**
     * Sets ringOptionId.
     *
     * @param ringOptionId ringOptionId
     */
    public final void setRingOptionId(String ringOptionId) {
        // Refuses null in the same way as setStatusInformationId.
        Intrinsics.checkParameterIsNotNull(ringOptionId, "<set-?>");
        this.ringOptionId = ringOptionId;
    }

    /**
     * Returns ringOptionText.
     *
     * @return ringOptionText
     */
    public final String getRingOptionText() {
        return ringOptionText;
    }

    /**
     * Sets ringOptionText.
     *
     * @param ringOptionText ringOptionText
     */
    public final void setRingOptionText(final String ringOptionText) {
        // Accepts null and stores it without a check.
        this.ringOptionText = ringOptionText;
    }
}
