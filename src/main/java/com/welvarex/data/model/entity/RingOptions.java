/*
 * Describes one ring option as a row of ring_options_table, keyed by id, and as a Gson object.
 * String getters throw when their field was never set, and String setters reject null. The
 * isDefault flag is read and written without checks.
 */
package com.welvarex.data.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model Ring options.
 */
@Entity(tableName = "ring_options_table")
public final class RingOptions {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id;
    @ColumnInfo(name = "image")
    public String image;
    @ColumnInfo(name = "title")
    public String title;
    @SerializedName("is_default")
    public boolean isDefault;

    /**
     * Returns id.
     *
     * @return id
     */
    public final String getId() {
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
        }
        return id;
    }

    /**
     * Sets Id.
     *
     * @param id id
     */
    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    /**
     * Returns image.
     *
     * @return image
     */
    public final String getImage() {
        // image has no default, so an object built from a row or JSON without it makes this getter
        // throw rather than return null.
        if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image");
        }
        return image;
    }

    /**
     * Sets Image.
     *
     * @param image image
     */
    public final void setImage(String image) {
        Intrinsics.checkParameterIsNotNull(image, "<set-?>");
        this.image = image;
    }

    /**
     * Returns title.
     *
     * @return title
     */
    public final String getTitle() {
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        return title;
    }

    /**
     * Sets title.
     *
     * @param title title
     */
    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    /**
     * Returns isDefault.
     *
     * @return isDefault
     */
    public final boolean isDefault() {
        return isDefault;
    }

    /**
     * Sets isDefault.
     *
     * @param isDefault isDefault
     */
    public final void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
