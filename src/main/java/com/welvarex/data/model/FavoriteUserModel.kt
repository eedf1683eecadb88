/*
 * Mutable record of a favorite contact: nullable number, name, and app-membership flags.
 */
package com.welvarex.data.model

data class FavoriteUserModel(
    var number: String?,
    var name: String,
    var isInAppUser: Boolean,
    var statusId: String? = null,
    var isLoggedOut: Boolean,
    var isDeleted: Boolean
)
