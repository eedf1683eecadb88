/*
 * Holds one user's record. Only phone_number is non-null, and the four trailing flags default to
 * false so that callers may leave them out.
 */
package com.welvarex.data.model

data class UserData (
    var phone_number: String,
    var is_blocked: Boolean ?,
    var default_user_ring_option : String ?,
    var name: String?,
    var selected_status_id: String ?,
    var selected_status_type: String?,
    var id: String ?,
    var isLoggedOut: Boolean = false,
    var isDeleted: Boolean = false,
    var isUserBusy: Boolean = false,
    var is_battery_low: Boolean = false
)
