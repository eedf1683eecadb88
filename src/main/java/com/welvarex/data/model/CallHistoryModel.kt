/*
 * Holds one call-log row, where the status id and favorite flag default to null and the deleted
 * and logged-out flags start false.
 */
package com.welvarex.data.model

data class CallHistoryModel(
    var name:String?,
    var dateTime:String?,
    var simNumber:String?,
    var callType:String?,
    var statusType:String?,
    var number:String?,
    var isInAppuser: Boolean,
    var statusId: String? = null,
    var isFavorite: Boolean? = null,
    var isDeleted: Boolean = false,
    var isLoggedOut: Boolean = false
)
