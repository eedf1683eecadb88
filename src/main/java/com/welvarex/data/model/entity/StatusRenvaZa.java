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
public final class StatusRenvaZa {

    // The primary key is status_information_id, so the table holds at most one ring option per
    // status. The extra index on ring_option_id serves lookups by ring option.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "status_information_id")
    public String statusInformationId;
    @ColumnInfo(name = "ring_option_id")
    public String renvaZaId;
    @ColumnInfo(name = "sms_message")
    public String message = "";
    // A new instance holds time 1 with unit "hour/s". For example, setting time to 3 gives 3
    // "hour/s" until the unit is changed.
    @ColumnInfo(name = "time")
    public int time = 1;
    @ColumnInfo(name = "timeUnit")
    public String timeUnit = "hour/s";
    // Not persisted. It is null after a load until set, and nothing here checks it.
    @Ignore
    public String renvaZaText;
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
     * Returns renvaZaId.
     *
     * @return renvaZaId
     */
    public final String getRenvaZaId() {
        if (renvaZaId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("renvaZaId");
        }
        return renvaZaId;
    }

    /**
     * Sets renvaZaId.
     *
     * @param renvaZaId renvaZaId
     */
    public final void setRenvaZaId(String renvaZaId) {
        Intrinsics.checkParameterIsNotNull(renvaZaId, "<set-?>");
        this.renvaZaId = renvaZaId;
    }

    /**
     * Returns renvaZaText.
     *
     * @return renvaZaText
     */
    public final String getRenvaZaText() {
        return renvaZaText;
    }

    /**
     * Sets renvaZaText.
     *
     * @param renvaZaText renvaZaText
     */
    public final void setRenvaZaText(final String renvaZaText) {
        this.renvaZaText = renvaZaText;
    }
}
