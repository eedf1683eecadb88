/*
 * Immutable record pairing a telecom PhoneAccountHandle with an id, label and number.
 */
package com.welvarex.data.model

import android.telecom.PhoneAccountHandle

data class SIMAccount(
    val id: Int,
    val handle: PhoneAccountHandle,
    val label: String,
    val phoneNumber: String
) {
}
