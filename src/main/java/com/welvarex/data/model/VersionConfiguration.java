/*
 * Holds a set of version numbers and default values that Gson reads from JSON, with each
 * @SerializedName giving the JSON key for its field. The three int fields carry versions for
 * important statuses, other statuses and ring options. The four String fields carry defaults for
 * the user's status, its type, the ring option and a message. Getters return the fields as stored;
 * the String setters reject null, and the int setters accept any value.
 */
package com.welvarex.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model class for Version Configuration.
 */
public final class VersionConfiguration {
    /**
     * Versions are plain ints with no range check. The class has a no-argument constructor, so
     * Gson keeps the initial values for keys that are absent, and a missing key leaves the field
     * at 0.
     */
    @SerializedName("important_status_version")
    public int importantStatusVersion;
    @SerializedName("other_status_version")
    public int otherStatusVersion;
    @SerializedName("ring_option_version")
    public int ringOptionVersion;
    /**
     * String defaults start as empty text, so a fresh instance, or one parsed from JSON without
     * this key, returns an empty string here rather than null.
     */
    @SerializedName("default_user_status")
    public String defaultUserStatus = "";
    @SerializedName("default_user_status_type")
    public String defaultUserStatusType = "";
    /**
     * The field name differs from its JSON key: the value arrives under default_user_ring_option.
     * Renaming the field does not affect Gson, but changing the annotation does.
     */
    @SerializedName("default_user_ring_option")
    public String defaultRingOptions = "";
    @SerializedName("default_message")
    public String defaultMessage = "";

    /**
     * Returns importantStatusVersion.
     *
     * @return importantStatusVersion
     */
    public final int getImportantStatusVersion() {
        return importantStatusVersion;
    }

    /**
     * Sets importantStatusVersion.
     *
     * @param importantStatusVersion importantStatusVersion
     */
    public final void setImportantStatusVersion(final int importantStatusVersion) {
        this.importantStatusVersion = importantStatusVersion;
    }

    /**
     * Returns otherStatusVersion.
     *
     * @return otherStatusVersion
     */
    public final int getOtherStatusVersion() {
        return otherStatusVersion;
    }

    /**
     * Sets otherStatusVersion.
     *
     * @param otherStatusVersion otherStatusVersion
     */
    public final void setOtherStatusVersion(final int otherStatusVersion) {
        this.otherStatusVersion = otherStatusVersion;
    }

    /**
     * Returns ringOptionVersion.
     *
     * @return ringOptionVersion
     */
    public final int getRingOptionVersion() {
        return ringOptionVersion;
    }

    /**
     * Sets ringOptionVersion.
     *
     * @param ringOptionVersion ringOptionVersion
     */
    public final void setRingOptionVersion(final int ringOptionVersion) {
        this.ringOptionVersion = ringOptionVersion;
    }

    /**
     * Returns defaultRingOptions.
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
    public final void setDefaultRingOptions(final String defaultRingOptions) {
        // A null argument throws before the assignment, so the setter cannot replace the
        // empty-string default with null. Gson writes the public field directly and bypasses this
        // check.
        Intrinsics.checkParameterIsNotNull(defaultRingOptions, "<set-?>");
        this.defaultRingOptions = defaultRingOptions;
    }

    /**
     * Returns defaultMessage.
     *
     * @return defaultMessage
     */
    public final String getDefaultMessage() {
        return defaultMessage;
    }

    /**
     * Sets defaultMessage.
     *
     * @param defaultMessage defaultMessage
     */
    public final void setDefaultMessage(final String defaultMessage) {
        // The same null rule applies as in the other String setters; a failed call leaves the
        // previous message in place.
        Intrinsics.checkParameterIsNotNull(defaultMessage, "<set-?>");
        this.defaultMessage = defaultMessage;
    }

    /**
     * Returns defaultUserStatus.
     *
     * @return defaultUserStatus
     */
    public final String getDefaultUserStatus() {
        return defaultUserStatus;
    }

    /**
     * Sets defaultUserStatus.
     *
     * @param defaultUserStatus defaultUserStatus
     */
    public final void setDefaultUserStatus(final String defaultUserStatus) {
        Intrinsics.checkParameterIsNotNull(defaultUserStatus, "<set-?>");
        this.defaultUserStatus = defaultUserStatus;
    }

    /**
     * Returns defaultUserStatusType.
     *
     * @return defaultUserStatusType
     */
    public final String getDefaultUserStatusType() {
        return defaultUserStatusType;
    }

    /**
     * Sets defaultUserStatusType.
     *
     * @param defaultUserStatusType defaultUserStatusType
     */
    public final void setDefaultUserStatusType(final String defaultUserStatusType) {
        Intrinsics.checkParameterIsNotNull(defaultUserStatusType, "<set-?>");
        this.defaultUserStatusType = defaultUserStatusType;
    }
}
