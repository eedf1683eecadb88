/*
 * Mutable record of one contact; only isInAppUser and isFavorite among the flags lack defaults, so
 * callers must always pass them.
 */
package com.welvarex.data.model

data class MyContactsModel(
    var id: String,
    var name: String,
    var mobileNumber: String,
    var isInAppUser: Boolean,
    var isFavorite: Boolean,
    var statusId: String? = null,
    var isLoggedOut: Boolean = false,
    var isDeleted: Boolean = false,
    var is_battery_low: Boolean = false
)
