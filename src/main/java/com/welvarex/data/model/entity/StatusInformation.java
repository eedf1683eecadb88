/*
 * Describes one status as a row of status_information, keyed by documentId, with its name, image
 * URL, selection flag and type. The class is not final and its status type accessors are not
 * final, so a subclass such as OtherStatus can override them. The other accessors are final. The
 * ring option is attached in memory only and is never stored.
 */
package com.welvarex.data.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model class for Status.
 */
@Entity(tableName = "status_information")
public class StatusInformation {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "documentId")
    public String documentId;
    @ColumnInfo(name = "statusName")
    public String statusName;
    @ColumnInfo(name = "imageUrl")
    public String imageUrl;
    @ColumnInfo(name = "isSelected")
    public boolean isSelected;
    @Ignore
    public StatusRingOption ringOption;

    /**
     * Starts as an empty string, so getStatusType returns empty text, not null, until a value is
     * set.
     */
    @ColumnInfo(name = "status_type")
    public String statusType = "";

    /**
     * Returns documentId.
     *
     * @return documentId
     */
    public final String getDocumentId() {
        // documentId has no default. Reading it before it is set, either directly or through Room,
        // throws UninitializedPropertyAccessException.
        if (documentId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("documentId");
        }
        return documentId;
    }

    /**
     * Sets documentId.
     *
     * @param documentId documentId
     */
    public final void setDocumentId(String documentId) {
        Intrinsics.checkParameterIsNotNull(documentId, "<set-?>");
        this.documentId = documentId;
    }

    /**
     * Returns statusName.
     *
     * @return statusName
     */
    public final String getStatusName() {
        if (statusName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusName");
        }
        return statusName;
    }

    /**
     * Sets statusName.
     *
     * @param statusName statusName
     */
    public final void setStatusName(String statusName) {
        Intrinsics.checkParameterIsNotNull(statusName, "<set-?>");
        this.statusName = statusName;
    }

    /**
     * Returns imageUrl.
     *
     * @return imageUrl
     */
    public final String getImageUrl() {
        if (imageUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageUrl");
        }
        return imageUrl;
    }

    /**
     * Sets imageUrl.
     *
     * @param imageUrl imageUrl
     */
    public final void setImageUrl(String imageUrl) {
        Intrinsics.checkParameterIsNotNull(imageUrl, "<set-?>");
        this.imageUrl = imageUrl;
    }

    /**
     * Returns isSelected true/false.
     *
     * @return isSelected true/false
     */
    public final boolean isSelected() {
        return isSelected;
    }

    /**
     * Sets isSelected.
     *
     * @param selected isSelected
     */
    public final void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns ringOption.
     *
     * @return ringOption
     */
    public final StatusRingOption getRingOption() {
        return ringOption;
    }

    /**
     * Sets ringOption.
     *
     * @param ringOption ringOption
     */
    public final void setRingOption(final StatusRingOption ringOption) {
        // Unlike the String setters, this accepts null, which clears the attached option.
        this.ringOption = ringOption;
    }

    /**
     * Returns statusType.
     *
     * @return statusType
     */
    public String getStatusType() {
        // OtherStatus overrides this getter to return its own field, which starts as Other. On
        // such an object, a call through a StatusInformation reference returns that value instead
        // of this field.
        return statusType;
    }

    /**
     * Sets statusType.
     *
     * @param statusType statusType
     */
    public void setStatusType(final String statusType) {
        Intrinsics.checkParameterIsNotNull(statusType, "<set-?>");
        this.statusType = statusType;
    }
}
