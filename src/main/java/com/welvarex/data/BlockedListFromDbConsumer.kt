/*
 * Splits a comma-separated database string into a mutable list for the callback.
 */
package com.welvarex.data

import io.reactivex.functions.Consumer

class BlockedListFromDbConsumer(private val handler: AppCallBack<List<String>>) : Consumer<String> {
    override fun accept(t: String) {
        // An empty string gives a list with one empty element.
        handler.onSuccess(t.split(",").toMutableList())
    }
}
