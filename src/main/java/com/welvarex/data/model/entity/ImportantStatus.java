/*
 * Keeps its own copy of the status type, starting as "Important", and points both accessors at
 * that copy rather than the one in StatusInformation.
 */
package com.welvarex.data.model.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model for Important status.
 */
public final class ImportantStatus extends StatusInformation {
    /**
     * This field hides StatusInformation.statusType. The overrides below read and write this copy,
     * which starts as "Important".
     */
    public String statusType = "Important";

    /**
     * Returns statusType.
     *
     * @return statusType
     */
    @Override
    public String getStatusType() {
        return statusType;
    }

    /**
     * Sets statusType.
     *
     * @param statusType status type
     */
    @Override
    public void setStatusType(final String statusType) {
        // Throws on null, so the setter can never make this copy null.
        Intrinsics.checkParameterIsNotNull(statusType, "<set-?>");
        this.statusType = statusType;
    }
}
