/*
 * Speed-dial entry with a fixed id and editable number and name.
 */
package com.welvarex.data.model

data class SpeedDial(val id: Int, var number: String, var displayName: String) {
    /**
     * A number of only spaces, such as "  ", trims to empty and fails.
     */
    fun isValid() = number.trim().isNotEmpty()
}
