/*
 * Holds a blocked entry's name and a phone number that may be absent.
 */
package com.welvarex.data.model

data class BlockedUserModel(
    var number:String?,
    var name:String)
