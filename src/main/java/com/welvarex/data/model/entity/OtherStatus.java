package com.welvarex.data.model.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model for Other status.
 */
public final class OtherStatus extends StatusInformation {

    /**
     * Hides the parent's statusType field. The overrides below use this copy, which starts as
     * "Other".
     */
    public String statusType = "Other";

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
     * @param statusType statusType
     */
    @Override
    public void setStatusType(final String statusType) {
        Intrinsics.checkParameterIsNotNull(statusType, "<set-?>");
        this.statusType = statusType;
    }
}
