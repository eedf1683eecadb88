package com.welvarex.data.model

/**
 * One letter of the contacts alphabet index: the letter and the position of the first contact
 * whose name starts with it.
 */
data class AlphabetItem(
    var position: Int,
    var word: String,
    var isActive: Boolean
)
